package oracle.dbtools.plugin.api.resource.jdbc;

import java.sql.ResultSet;

import oracle.dbtools.plugin.api.resource.ItemResource;

/**
 * A {@code JDBCItemResource} is a {@code ItemResource} in the JDBC layer.
 *
 * <p>Like all {@code ItemResource}s, a JDBC item resource represents a single item
 * ({@link #generate generate}).
 *
 * <p>JDBC item resources are generated from the {@code ResultSet} {@code data} provided to a call
 * to {@link #generate generate}.
 *
 * @see JDBCCollectionResources#item
 */
public interface JDBCItemResource extends ItemResource<ResultSet> {
    /**
     * Returns the JDBC builder, so itemFilter and build are reachable in a chain.
     */
    JDBCItemResource.Builder modify();

    /**
     * The {@code Builder} interface allows JDBC item resources to be created or modified.
     *
     * @see #build
     */
    interface Builder extends ItemResource.Builder {
        /**
         * Creates a new JDBC item resource using the settings of this builder.
         *
         * @return a JDBC item resource
         */
        JDBCItemResource build();

        /**
         * Narrowed so a chain keeps build and itemFilter; ignoreFields(Iterable) is not narrowed
         * here, so a chain through it returns an ItemResource.Builder.
         */
        JDBCItemResource.Builder editable(final boolean editable);

        JDBCItemResource.Builder hasMetadata(boolean hasMetadata);

        JDBCItemResource.Builder ignoreFields(String... fields);

        JDBCItemResource.Builder includeKeyFields(boolean includeKeyFields);

        /**
         * The filter's ignore, filterColumns and filterLinks decide which rows, columns and links
         * are written.
         */
        JDBCItemResource.Builder itemFilter(ItemFilter filter);

        JDBCItemResource.Builder keyFields(Iterable<String> fields);

        JDBCItemResource.Builder keyFields(String... fields);

        JDBCItemResource.Builder parent(String parent);
    }
}

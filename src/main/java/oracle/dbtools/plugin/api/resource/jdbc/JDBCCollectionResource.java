package oracle.dbtools.plugin.api.resource.jdbc;

import java.io.IOException;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.pagination.PaginationState;
import oracle.dbtools.plugin.api.resource.CollectionResource;

/**
 * A {@code JDBCCollectionResource} is a {@code CollectionResource} in the JDBC layer.
 *
 * <p>Like all {@code CollectionResource}s, a JDBC collection resource represents a list of items
 * ({@link #generate generate}).
 *
 * <p>JDBC collection resources are generated from some {@code ResultSet} {@code data}; when a
 * pagination state is supplied, generation is limited to the rows of the current page.
 *
 * @see #startPagination
 * @see #generate
 */
public interface JDBCCollectionResource extends CollectionResource<ResultSet> {
    /**
     * Generates this resource.
     *
     * @param request an HTTP servlet request
     * @param response an HTTP servlet response
     * @param data a result set
     * @throws IOException if an IO error occurs while writing the resource
     */
    void generate(HttpServletRequest request, HttpServletResponse response, ResultSet data)
            throws IOException;

    /**
     * Generates this resource using the specified pagination.
     *
     * @param request an HTTP servlet request
     * @param response an HTTP servlet response
     * @param data a result set
     * @param pagination a pagination state
     * @throws IOException if an IO error occurs while writing the resource
     * @see #startPagination
     */
    void generate(
            HttpServletRequest request,
            HttpServletResponse response,
            ResultSet data,
            PaginationState pagination)
            throws IOException;

    /**
     * Returns the JDBC builder, so itemFilter, pageSize and build are reachable in a chain.
     */
    JDBCCollectionResource.Builder modify();

    /**
     * The returned state is what the four-argument generate takes, limiting output to the rows of
     * the current page.
     */
    PaginationState startPagination(HttpServletRequest request);

    /**
     * The {@code Builder} interface allows JDBC collection resources to be created or modified.
     *
     * @see #build
     */
    interface Builder extends CollectionResource.Builder {
        /**
         * Creates a new JDBC collection resource using the settings of this builder.
         *
         * @return a JDBC collection resource
         */
        JDBCCollectionResource build();

        /**
         * Narrowed so a chain keeps build, itemFilter and pageSize; ignoreFields(Iterable) is not
         * narrowed here, so a chain through it returns a CollectionResource.Builder.
         */
        JDBCCollectionResource.Builder editable(final boolean editable);

        JDBCCollectionResource.Builder hasMetadata(boolean hasMetadata);

        JDBCCollectionResource.Builder ignoreFields(String... fields);

        JDBCCollectionResource.Builder includeKeyFields(boolean includeKeyFields);

        /**
         * The filter is called per fetched row: ignore can skip the row, filterColumns picks the
         * columns written and filterLinks replaces its links.
         */
        JDBCCollectionResource.Builder itemFilter(ItemFilter filter);

        JDBCCollectionResource.Builder keyFields(Iterable<String> fields);

        JDBCCollectionResource.Builder keyFields(String... fields);

        /**
         * Takes a long, so the page size is not limited to the int range.
         */
        JDBCCollectionResource.Builder pageSize(long pageSize);

        JDBCCollectionResource.Builder parent(String parent);
    }
}

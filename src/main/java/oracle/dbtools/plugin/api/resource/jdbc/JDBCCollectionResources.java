package oracle.dbtools.plugin.api.resource.jdbc;

import java.sql.ResultSet;

import oracle.dbtools.plugin.api.resource.CollectionResources;

/**
 * The {@code JDBCCollectionResources} interface contains a number of factory methods for creating
 * JDBC resources.
 *
 * <ul>
 *   <li>{@link #item()}: {@code JDBCItemResource.Builder}</li>
 *   <li>{@link #collection()}: {@code JDBCCollectionResource.Builder}</li>
 * </ul>
 */
public interface JDBCCollectionResources extends CollectionResources<ResultSet> {
    /**
     * Creates a {@code JDBCItemResource.Builder} that can be used to construct JDBC item
     * resources.
     *
     * @return a new {@code JDBCItemResource.Builder}
     */
    JDBCItemResource.Builder item();

    /**
     * Creates a {@code JDBCCollectionResource.Builder} that can be used to construct JDBC collection
     * resources.
     *
     * @return a new {@code JDBCCollectionResource.Builder}
     */
    JDBCCollectionResource.Builder collection();
}

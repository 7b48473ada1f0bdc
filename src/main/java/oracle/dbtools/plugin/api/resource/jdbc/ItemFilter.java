package oracle.dbtools.plugin.api.resource.jdbc;

import java.util.Map;

import oracle.dbtools.plugin.api.resource.HyperlinkSet;

/**
 * An {@code ItemFilter} can be used to filter items from a {@link JDBCCollectionResource} based on
 * their JDBC row.
 *
 * @see JDBCCollectionResource#modify
 */
public interface ItemFilter {
    /**
     * Called with each row fetched by a {@code JDBCResource} whose builder was configured to include
     * this item filter.
     *
     * @param row a row
     * @return {@code true} if the item should not be written to the response; {@code false} if it
     * should be written to the response
     */
    boolean ignore(Map<String, Object> row);

    /**
     * Called with each row written as an item by a {@code JDBCResource} whose builder was configured
     * to include this item filter.
     *
     * @param columns the columns of a row
     * @return the columns to write for the item
     */
    Map<String, Object> filterColumns(Map<String, Object> columns);

    /**
     * Called with each set of hypermedia links built by the {@code JDBCCollectionResource} whose
     * builder was configured to include this item filter.
     *
     * @param links a set of hypermedia links
     * @return a hyperlink set
     */
    HyperlinkSet filterLinks(HyperlinkSet links);
}

package oracle.dbtools.plugin.api.pagination;

/**
 * A {@code PaginationState} describes the page of a collection resource being generated.
 *
 * @see oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResource#startPagination
 */
public interface PaginationState {
    /**
     * Returns the number of items skipped before the page.
     *
     * @return the offset of the page
     */
    long offset();

    /**
     * Returns the most items that the page writes.
     *
     * @return the limit of the page
     */
    long limit();
}

package oracle.dbtools.plugin.api.resource;

/**
 * The {@code CollectionResources} interface contains a number of factory methods for creating
 * resource builders.
 *
 * <ul>
 *   <li>{@link #item()}: {@code ItemResource.Builder}</li>
 *   <li>{@link #collection()}: {@code CollectionResource.Builder}</li>
 * </ul>
 */
public interface CollectionResources<T> {
    /**
     * Creates a {@code ItemResource.Builder} that can be used to construct item resources.
     *
     * @return a new {@code ItemResource.Builder}
     */
    ItemResource.Builder item();

    /**
     * Creates a {@code CollectionResource.Builder} that can be used to construct list resources.
     *
     * @return a new {@code CollectionResource.Builder}
     */
    CollectionResource.Builder collection();
}

package oracle.dbtools.plugin.api.resource;

/**
 * An {@code ItemResource} is a resource that represents a single item.
 *
 * <p>Item resources typically support {@code GET} requests to fetch the item representation.
 */
public interface ItemResource<T> extends Resource<T> {
    /**
     * Narrows the builder type so chained calls keep the item-level setters.
     */
    Builder modify();

    /**
     * The {@code Builder} interface allows parts of an item resource to be modified.
     *
     * @see ItemResource#modify
     */
    interface Builder extends Resource.Builder {
        /**
         * Each setter repeats a Resource.Builder method with a narrower return type, so a chain
         * stays an ItemResource.Builder.
         */
        Builder editable(boolean editable);

        Builder hasMetadata(boolean hasMetadata);

        Builder ignoreFields(String... fields);

        Builder ignoreFields(Iterable<String> fields);

        Builder includeKeyFields(boolean includeKeyFields);

        Builder keyFields(String... fields);

        Builder keyFields(Iterable<String> fields);

        Builder parent(String parent);
    }
}

package oracle.dbtools.plugin.api.resource;

/**
 * A {@code CollectionResource} is a resource that represents a list of items.
 *
 * <p>Collection resources typically support {@code GET} requests to fetch the list of associated
 * items (see {@link #generate generate}).
 */
public interface CollectionResource<T> extends Resource<T> {
    /**
     * Narrows the builder type so chained calls keep the collection-level setters.
     */
    Builder modify();

    /**
     * The {@code Builder} interface allows parts of a collection resource to be modified.
     *
     * @see CollectionResource#modify
     */
    interface Builder extends Resource.Builder {
        /**
         * Each setter repeats a Resource.Builder method with a narrower return type, so a chain
         * stays a CollectionResource.Builder.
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

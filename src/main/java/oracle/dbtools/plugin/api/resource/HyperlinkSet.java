package oracle.dbtools.plugin.api.resource;

import java.util.Collection;

/**
 * A {@code HyperlinkSet} contains zero or more {@link Hyperlink}s.
 *
 * <p>In HAL, hyperlinks are associated with relations; those relations are represented in this
 * interface by {@code String} values.
 *
 * @see Hyperlink
 */
public interface HyperlinkSet {
    /**
     * Returns a value indicating whether the set contains the specified relation.
     *
     * @param rel a relation
     * @return {@code true} if the set contains the specified relation; {@code false} if not
     */
    boolean containsKey(Object rel);

    /**
     * Returns the hyperlink associated with the specified relation.
     *
     * @param rel a relation
     * @return the hyperlink associated with the specified relation, or {@code null} if this
     *     hyperlink does not exist
     */
    Hyperlink get(Object rel);

    /**
     * Returns a value indicating whether the set is empty.
     *
     * @return {@code true} if the set contains no elements; {@code false} otherwise
     */
    boolean isEmpty();

    /**
     * Creates a builder that can modify this hypermedia entry set.
     *
     * @return a hypermedia set builder that can be used to make changes to this set
     */
    Builder modify();

    /**
     * Returns the number of relations in this set.
     *
     * @return the number of relations in the set
     */
    int size();

    /**
     * Returns a collection view of the hyperlinks contained in this set.
     *
     * @return a collection view of the hyperlinks in this set
     */
    Collection<Hyperlink> values();

    /**
     * The {@code Builder} interface allows hyperlink sets to be created or modified.
     *
     * @see #build
     */
    interface Builder {
        /**
         * Adds the specified hyperlink to this hypermedia entry set.
         *
         * @param hyperlink a hyperlink
         * @return this builder
         */
        Builder add(Hyperlink hyperlink);

        /**
         * Adds the specified hyperlinks to this hypermedia entry set.
         *
         * @param hyperlinks source of additional {@code hyperlinks}
         * @return this builder
         */
        Builder add(Iterable<Hyperlink> hyperlinks);

        /**
         * Adds the specified relation to this hypermedia entry set.
         *
         * @param rel a relationship
         * @param href an HREF value
         * @return this builder
         */
        Builder add(String rel, String href);

        /**
         * Adds the specified relation to this hypermedia entry set.
         *
         * @param rel a relationship
         * @param href an HREF value
         * @param mediaType a media type value
         * @return this builder
         */
        Builder add(String rel, String href, String mediaType);

        /**
         * Adds the specified relation(s) to this hypermedia entry set.
         *
         * @param rel a relationship
         * @param href an HREF value
         * @param mediaTypes 0 or more media type values
         * @return this builder
         */
        Builder add(String rel, String href, String... mediaTypes);

        /**
         * Creates a new hypermedia entry set using the relations added to this builder.
         *
         * @return a hyperlink set
         */
        HyperlinkSet build();

        /**
         * Removes all relations from this builder.
         *
         * @return this builder
         */
        Builder clear();

        /**
         * Removes the specified relation from this builder.
         *
         * @param rel a relationship
         * @return this builder
         */
        Builder remove(Object rel);
    }
}

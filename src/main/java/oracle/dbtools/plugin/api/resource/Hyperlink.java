package oracle.dbtools.plugin.api.resource;

import java.util.Map;
import java.util.Set;

/**
 * A {@code Hyperlink} describes a hyperlink in a HAL list.
 *
 * @see HyperlinkSet
 */
public interface Hyperlink {
    /** A string value denoting an {@link #href()} hyperlink property. */
    String HREF = "href";

    /** A string value denoting a {@link #mediaType()} hyperlink property. */
    String MEDIA_TYPE = "mediaType";

    /** A string value denoting a {@link #rel()} hyperlink property. */
    String REL = "rel";

    /**
     * Returns a value indicating whether this hyperlink contains the specified key.
     *
     * @param key a key
     * @return {@code true} if this hyperlink contains the specified key; {@code false} if not
     */
    boolean containsKey(Object key);

    /**
     * Keys are relation names such as HREF, REL and MEDIA_TYPE; each entry pairs a key with its
     * string value.
     */
    Set<Map.Entry<String, String>> entrySet();

    /**
     * Returns the value associated with the specified key.
     *
     * @param key a key
     * @return the value associated with the specified key or {@code null} if no such value exists
     */
    String get(Object key);

    /**
     * Returns the value of the {@code href} relation in this hyperlink.
     *
     * @return the HREF value for this hyperlink or {@code null} if no such value exists
     */
    String href();

    /**
     * When this is true, href(), rel() and mediaType() return null, since no key holds a value.
     */
    boolean isEmpty();

    /**
     * Holds the same keys that containsKey reports true for, and its size matches size().
     */
    Set<String> keySet();

    /**
     * Returns the value of the {@code mediaType} relation in this hyperlink.
     *
     * @return the media type value for this hyperlink or {@code null} if no such value exists
     */
    String mediaType();

    /**
     * Creates a builder that can modify this hyperlink.
     *
     * @return a hyperlink builder that can be used to make changes to this hyperlink
     */
    Builder modify();

    /**
     * Returns the value of the {@code rel} relation in this hyperlink.
     *
     * @return the REL value for this hyperlink or {@code null} if no such value exists
     */
    String rel();

    /**
     * Counts keys, not hyperlinks; a link holding rel, href and mediaType has size 3.
     */
    int size();

    /**
     * The {@code Builder} interface allows hyperlinks to be created or modified.
     *
     * @see #build
     */
    interface Builder {
        /**
         * Adds the specified relations to this hyperlink.
         *
         * @param values relations values
         * @return this builder
         */
        Builder add(Map<String, String> values);

        /**
         * Adds the specified relation to this hyperlink.
         *
         * @param rel a relationship
         * @param href an HREF value
         * @return this builder
         */
        Builder add(String rel, String href);

        /**
         * Creates a new hyperlink using the relations added to this builder.
         *
         * @return a hyperlink
         */
        Hyperlink build();

        /**
         * Returns a value indicating whether this builder contains the specified relation.
         *
         * @param key a key
         * @return {@code true} if this builder contains the specified relation; {@code false} if not
         */
        boolean containsKey(Object key);

        /**
         * Returns the value associated with the specified key in this builder.
         *
         * @param key a key
         * @return the value associated with the specified key, or {@code null} if this relation does
         *     not exist
         */
        String get(Object key);

        /**
         * Sets the {@code href} relation in this builder to the specified value.
         *
         * @param value the value to set the {@code href} relation to
         * @return this builder
         */
        Builder href(String value);

        /**
         * Reflects relations added so far, before build is called.
         */
        boolean isEmpty();

        /**
         * Sets the {@code mediaType} relation in this builder to the specified value.
         *
         * @param value the value to set the {@code mediaType} relation to
         * @return this builder
         */
        Builder mediaType(String value);

        /**
         * Sets the {@code rel} relation in this builder to the specified value.
         *
         * @param value the value to set the {@code rel} relation to
         * @return this builder
         */
        Builder rel(String value);

        /**
         * Takes an Object key, as get and containsKey do, so any key type may be passed.
         */
        Builder remove(Object key);

        /**
         * Counts relations currently held by the builder; add(rel, href) may raise it by up to
         * two.
         */
        int size();
    }
}

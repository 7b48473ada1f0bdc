/*
 * Factory for hyperlink builders started from a relation and href, and for empty-or-new
 * hyperlink-set builders.
 */
package oracle.dbtools.plugin.api.resource;

public interface Hyperlinks {
    Hyperlink.Builder linkBuilder(String rel, String href);

    HyperlinkSet.Builder setBuilder();
}

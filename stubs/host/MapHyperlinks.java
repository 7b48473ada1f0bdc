// A stand-in for the server that loads plug-ins and hands this Hyperlinks implementation, with the
// hyperlinks and hyperlink sets it builds, to them.
package host;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.dbtools.plugin.api.resource.Hyperlink;
import oracle.dbtools.plugin.api.resource.HyperlinkSet;
import oracle.dbtools.plugin.api.resource.Hyperlinks;

/** {@code MapHyperlinks} builds hyperlinks and hyperlink sets backed by insertion-ordered maps. */
public final class MapHyperlinks implements Hyperlinks {
    @Override
    public Hyperlink.Builder linkBuilder(String rel, String href) {
        return new LinkBuilder(new LinkedHashMap<>()).add(rel, href);
    }

    @Override
    public HyperlinkSet.Builder setBuilder() {
        return new LinkSetBuilder(new LinkedHashMap<>());
    }

    /** A hyperlink: its keys mapped to their values. */
    private final class Link implements Hyperlink {
        private final Map<String, String> keys;

        Link(Map<String, String> keys) {
            this.keys = keys;
        }

        @Override
        public boolean containsKey(Object key) {
            return keys.containsKey(key);
        }

        @Override
        public Set<Map.Entry<String, String>> entrySet() {
            return keys.entrySet();
        }

        @Override
        public String get(Object key) {
            return keys.get(key);
        }

        @Override
        public String href() {
            return get(HREF);
        }

        @Override
        public boolean isEmpty() {
            return keys.isEmpty();
        }

        @Override
        public Set<String> keySet() {
            return keys.keySet();
        }

        @Override
        public String mediaType() {
            return get(MEDIA_TYPE);
        }

        @Override
        public Hyperlink.Builder modify() {
            return new LinkBuilder(new LinkedHashMap<>(keys));
        }

        @Override
        public String rel() {
            return get(REL);
        }

        @Override
        public int size() {
            return keys.size();
        }
    }

    /** Builds a hyperlink from the keys it holds. */
    private final class LinkBuilder implements Hyperlink.Builder {
        private final Map<String, String> keys;

        LinkBuilder(Map<String, String> keys) {
            this.keys = keys;
        }

        @Override
        public Hyperlink.Builder add(Map<String, String> values) {
            keys.putAll(values);
            return this;
        }

        @Override
        public Hyperlink.Builder add(String rel, String href) {
            return rel(rel).href(href);
        }

        @Override
        public Hyperlink build() {
            return new Link(new LinkedHashMap<>(keys));
        }

        @Override
        public boolean containsKey(Object key) {
            return keys.containsKey(key);
        }

        @Override
        public String get(Object key) {
            return keys.get(key);
        }

        @Override
        public Hyperlink.Builder href(String value) {
            keys.put(Hyperlink.HREF, value);
            return this;
        }

        @Override
        public boolean isEmpty() {
            return keys.isEmpty();
        }

        @Override
        public Hyperlink.Builder mediaType(String value) {
            keys.put(Hyperlink.MEDIA_TYPE, value);
            return this;
        }

        @Override
        public Hyperlink.Builder rel(String value) {
            keys.put(Hyperlink.REL, value);
            return this;
        }

        @Override
        public Hyperlink.Builder remove(Object key) {
            keys.remove(key);
            return this;
        }

        @Override
        public int size() {
            return keys.size();
        }
    }

    /** A hyperlink set: each rel mapped to its hyperlink. */
    private final class LinkSet implements HyperlinkSet {
        private final Map<String, Hyperlink> links;

        LinkSet(Map<String, Hyperlink> links) {
            this.links = links;
        }

        @Override
        public boolean containsKey(Object rel) {
            return links.containsKey(rel);
        }

        @Override
        public Hyperlink get(Object rel) {
            return links.get(rel);
        }

        @Override
        public boolean isEmpty() {
            return links.isEmpty();
        }

        @Override
        public HyperlinkSet.Builder modify() {
            return new LinkSetBuilder(new LinkedHashMap<>(links));
        }

        @Override
        public int size() {
            return links.size();
        }

        @Override
        public Collection<Hyperlink> values() {
            return links.values();
        }
    }

    /** Builds a hyperlink set from the hyperlinks it holds. */
    private final class LinkSetBuilder implements HyperlinkSet.Builder {
        private final Map<String, Hyperlink> links;

        LinkSetBuilder(Map<String, Hyperlink> links) {
            this.links = links;
        }

        @Override
        public HyperlinkSet.Builder add(Hyperlink hyperlink) {
            links.put(hyperlink.rel(), hyperlink);
            return this;
        }

        @Override
        public HyperlinkSet.Builder add(Iterable<Hyperlink> hyperlinks) {
            hyperlinks.forEach(this::add);
            return this;
        }

        @Override
        public HyperlinkSet.Builder add(String rel, String href) {
            return add(linkBuilder(rel, href).build());
        }

        @Override
        public HyperlinkSet.Builder add(String rel, String href, String mediaType) {
            return add(linkBuilder(rel, href).mediaType(mediaType).build());
        }

        @Override
        public HyperlinkSet.Builder add(String rel, String href, String... mediaTypes) {
            return mediaTypes.length == 0
                    ? add(rel, href)
                    : add(rel, href, String.join(",", mediaTypes));
        }

        @Override
        public HyperlinkSet build() {
            return new LinkSet(new LinkedHashMap<>(links));
        }

        @Override
        public HyperlinkSet.Builder clear() {
            links.clear();
            return this;
        }

        @Override
        public HyperlinkSet.Builder remove(Object rel) {
            links.remove(rel);
            return this;
        }
    }
}

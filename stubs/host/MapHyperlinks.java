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

    /** Answers for a hyperlink, a hyperlink set or a hyperlink builder from the map behind it. */
    private abstract static class Keyed<V> {
        final Map<String, V> keys;

        Keyed(Map<String, V> keys) {
            this.keys = keys;
        }

        public boolean containsKey(Object key) {
            return keys.containsKey(key);
        }

        public V get(Object key) {
            return keys.get(key);
        }

        public boolean isEmpty() {
            return keys.isEmpty();
        }

        public int size() {
            return keys.size();
        }
    }

    /** A hyperlink: its keys mapped to their values. */
    private final class Link extends Keyed<String> implements Hyperlink {
        Link(Map<String, String> keys) {
            super(keys);
        }

        @Override
        public Set<Map.Entry<String, String>> entrySet() {
            return keys.entrySet();
        }

        @Override
        public String href() {
            return get(HREF);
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
    }

    /** Builds a hyperlink from the keys it holds. */
    private final class LinkBuilder extends Keyed<String> implements Hyperlink.Builder {
        LinkBuilder(Map<String, String> keys) {
            super(keys);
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
        public Hyperlink.Builder href(String value) {
            keys.put(Hyperlink.HREF, value);
            return this;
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
    }

    /** A hyperlink set: each rel mapped to its hyperlink. */
    private final class LinkSet extends Keyed<Hyperlink> implements HyperlinkSet {
        LinkSet(Map<String, Hyperlink> links) {
            super(links);
        }

        @Override
        public HyperlinkSet.Builder modify() {
            return new LinkSetBuilder(new LinkedHashMap<>(keys));
        }

        @Override
        public Collection<Hyperlink> values() {
            return keys.values();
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

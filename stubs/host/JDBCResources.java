// A stand-in for the server that loads plug-ins and hands this JDBCCollectionResources
// implementation, with the resources and pagination states it makes, to them.
package host;

import java.io.IOException;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.json.JSONWriter;
import oracle.dbtools.plugin.api.pagination.PaginationState;
import oracle.dbtools.plugin.api.resource.Hyperlink;
import oracle.dbtools.plugin.api.resource.HyperlinkSet;
import oracle.dbtools.plugin.api.resource.Hyperlinks;
import oracle.dbtools.plugin.api.resource.ResourceIdentifiers;
import oracle.dbtools.plugin.api.resource.jdbc.ItemFilter;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResource;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResources;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCItemResource;

/** {@code JDBCResources} renders the rows of a result set as JSON items and collections. */
public final class JDBCResources implements JDBCCollectionResources {
    private final Hyperlinks hyperlinks;
    private final ResourceIdentifiers identifiers;

    /**
     * Creates resources that build their links and identifiers through the specified factories.
     *
     * @param hyperlinks builds the hyperlinks of items and collections
     * @param identifiers encodes the key values of an item's self link
     */
    public JDBCResources(Hyperlinks hyperlinks, ResourceIdentifiers identifiers) {
        this.hyperlinks = hyperlinks;
        this.identifiers = identifiers;
    }

    @Override
    public JDBCItemResource.Builder item() {
        return new ItemBuilder();
    }

    @Override
    public JDBCCollectionResource.Builder collection() {
        return new CollectionBuilder();
    }

    /** The settings of a builder, copied into each resource it builds. */
    private abstract class Settings<B extends Settings<B>> implements Cloneable {
        boolean editable;
        boolean hasMetadata;
        boolean includeKeyFields;
        List<String> ignoreFields = Collections.emptyList();
        List<String> keyFields = Collections.emptyList();
        String parent;
        ItemFilter filter;
        long pageSize = 25;

        @SuppressWarnings("unchecked")
        B copy() {
            try {
                return (B) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @SuppressWarnings("unchecked")
        B set(Runnable setting) {
            setting.run();
            return (B) this;
        }

        public B editable(boolean editable) {
            return set(() -> this.editable = editable);
        }

        public B hasMetadata(boolean hasMetadata) {
            return set(() -> this.hasMetadata = hasMetadata);
        }

        public B ignoreFields(String... fields) {
            return ignoreFields(Arrays.asList(fields));
        }

        public B ignoreFields(Iterable<String> fields) {
            return set(() -> ignoreFields = list(fields));
        }

        public B includeKeyFields(boolean includeKeyFields) {
            return set(() -> this.includeKeyFields = includeKeyFields);
        }

        public B itemFilter(ItemFilter filter) {
            return set(() -> this.filter = filter);
        }

        public B keyFields(String... fields) {
            return keyFields(Arrays.asList(fields));
        }

        public B keyFields(Iterable<String> fields) {
            return set(() -> keyFields = list(fields));
        }

        public B parent(String parent) {
            return set(() -> this.parent = parent);
        }

        /** Reads the next row that the item filter does not ignore, or null when none is left. */
        Map<String, Object> next(ResultSet data) throws SQLException {
            ResultSetMetaData columns = data.getMetaData();
            while (data.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= columns.getColumnCount(); i++) {
                    row.put(columns.getColumnLabel(i).toLowerCase(Locale.ROOT), data.getObject(i));
                }
                if (filter == null || !filter.ignore(row)) {
                    return row;
                }
            }
            return null;
        }

        /** Writes a row as one item: its columns, then its links. */
        void write(JSONWriter json, Map<String, Object> row) throws IOException, SQLException {
            HyperlinkSet.Builder links = hyperlinks.setBuilder();
            if (parent != null && !keyFields.isEmpty()) {
                List<Object> keys = new ArrayList<>();
                keyFields.forEach(field -> keys.add(row.get(field)));
                String self = parent + identifiers.encode(keys);
                links.add("self", self);
                if (editable) {
                    links.add("edit", self);
                }
            }
            if (hasMetadata) {
                links.add("describedby", parent + "metadata");
            }
            Map<String, Object> columns = new LinkedHashMap<>(row);
            columns.keySet().removeAll(ignoreFields);
            if (!includeKeyFields) {
                columns.keySet().removeAll(keyFields);
            }
            if (filter != null) {
                columns = filter.filterColumns(columns);
            }
            json.startObject();
            for (Map.Entry<String, Object> column : columns.entrySet()) {
                Object value = column.getValue();
                json.propertyName(column.getKey());
                if (value == null) {
                    json.nullValue();
                } else if (value instanceof Number) {
                    json.value((Number) value);
                } else if (value instanceof Boolean) {
                    json.value((Boolean) value);
                } else if (value instanceof Clob) {
                    json.value(((Clob) value).getCharacterStream());
                } else {
                    json.value(value.toString());
                }
            }
            json.propertyName("links");
            HyperlinkSet set = links.build();
            JDBCResources.write(json, filter == null ? set : filter.filterLinks(set));
            json.endObject();
        }
    }

    private static List<String> list(Iterable<String> fields) {
        List<String> list = new ArrayList<>();
        fields.forEach(list::add);
        return list;
    }

    /** Writes each hyperlink of a set as an object holding its keys. */
    private static void write(JSONWriter json, HyperlinkSet links) throws IOException {
        json.startArray();
        for (Hyperlink link : links.values()) {
            json.startObject();
            for (Map.Entry<String, String> key : link.entrySet()) {
                json.property(key.getKey(), key.getValue());
            }
            json.endObject();
        }
        json.endArray();
    }

    private static JSONWriter open(HttpServletResponse response) throws IOException {
        response.setContentType("application/json");
        return new JacksonJSONWriter(response.getWriter());
    }

    /** Builds item resources. */
    private final class ItemBuilder extends Settings<ItemBuilder>
            implements JDBCItemResource.Builder {
        @Override
        public JDBCItemResource build() {
            return new Item(copy());
        }
    }

    /** A resource over a copy of its builder's settings; modify starts from another copy. */
    private abstract static class Built<B extends Settings<B>> {
        final B settings;

        Built(B settings) {
            this.settings = settings;
        }

        public B modify() {
            return settings.copy();
        }
    }

    /** An item resource over the settings of its builder. */
    private static final class Item extends Built<ItemBuilder> implements JDBCItemResource {
        Item(ItemBuilder settings) {
            super(settings);
        }

        @Override
        public void generate(
                HttpServletRequest request, HttpServletResponse response, ResultSet data)
                throws IOException {
            try {
                Map<String, Object> row = settings.next(data);
                if (row == null) {
                    response.sendError(404);
                    return;
                }
                try (JSONWriter json = open(response)) {
                    settings.write(json, row);
                }
            } catch (SQLException e) {
                throw new IOException(e);
            }
        }
    }

    /** Builds collection resources. */
    private final class CollectionBuilder extends Settings<CollectionBuilder>
            implements JDBCCollectionResource.Builder {
        @Override
        public CollectionBuilder pageSize(long pageSize) {
            return set(() -> this.pageSize = pageSize);
        }

        @Override
        public JDBCCollectionResource build() {
            return new Collection(copy());
        }
    }

    /** A collection resource over the settings of its builder. */
    private final class Collection extends Built<CollectionBuilder>
            implements JDBCCollectionResource {
        Collection(CollectionBuilder settings) {
            super(settings);
        }

        @Override
        public PaginationState startPagination(HttpServletRequest request) {
            long offset = parameter(request, "offset", 0, 0);
            long limit = parameter(request, "limit", settings.pageSize, 1);
            return new PaginationState() {
                @Override
                public long offset() {
                    return offset;
                }

                @Override
                public long limit() {
                    return limit;
                }
            };
        }

        @Override
        public void generate(
                HttpServletRequest request, HttpServletResponse response, ResultSet data)
                throws IOException {
            generate(request, response, data, null);
        }

        /** Generates every item where {@code page} is null, else the items of that page. */
        @Override
        public void generate(
                HttpServletRequest request,
                HttpServletResponse response,
                ResultSet data,
                PaginationState page)
                throws IOException {
            long offset = page == null ? 0 : page.offset();
            long limit = page == null ? Long.MAX_VALUE : page.limit();
            String url = request.getRequestURL().toString();
            try (JSONWriter json = open(response)) {
                Map<String, Object> row = settings.next(data);
                for (long skipped = 0; skipped < offset && row != null; skipped++) {
                    row = settings.next(data);
                }
                json.startObject().propertyName("items").startArray();
                for (long written = 0; written < limit && row != null; written++) {
                    settings.write(json, row);
                    row = settings.next(data);
                }
                json.endArray();
                String query = request.getQueryString();
                String self = query == null ? url : url + "?" + query;
                HyperlinkSet.Builder links = hyperlinks.setBuilder().add("self", self);
                if (page != null) {
                    json.propertyName("offset").value(offset).propertyName("limit").value(limit);
                    json.propertyName("hasMore").value(row != null);
                    if (row != null) {
                        links.add("next", url + "?offset=" + (offset + limit) + "&limit=" + limit);
                    }
                }
                json.propertyName("links");
                write(json, links.build());
                json.endObject();
            } catch (SQLException e) {
                throw new IOException(e);
            }
        }
    }

    /** Reads a whole number, or the default where it is missing, not a number or below least. */
    private static long parameter(
            HttpServletRequest request, String name, long fallback, long least) {
        try {
            long value = Long.parseLong(request.getParameter(name));
            return value < least ? fallback : value;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.dbtools.plugin.api.resource.HyperlinkSet;
import oracle.dbtools.plugin.api.resource.Resource;
import oracle.dbtools.plugin.api.resource.jdbc.ItemFilter;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResource;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResources;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCItemResource;

class JDBCResourcesTest {
    /**
     * Ordering by id fixes the row sequence that the expected items A, B and C rely on.
     */
    private static final String ALL = "select * from t order by id";
    private static final String A = "{'id':1,'name':'a','ok':true,'note':'x','links':[]}";
    /**
     * Row 2 has a null note, which is written as a JSON null rather than left out.
     */
    private static final String B = "{'id':2,'name':'b','ok':false,'note':null,'links':[]}";
    private static final String C = "{'id':3,'name':'c','ok':true,'note':'z','links':[]}";
    /**
     * An unnamed H2 in-memory database belongs to this one connection, which createTable opens
     * once for all tests.
     */
    private static Connection db;

    private final JDBCCollectionResources resources =
            new JDBCResources(new MapHyperlinks(), new URLResourceIdentifiers());
    /**
     * JUnit creates a test instance per method by default, so each test has its own response mock
     * and verify sees only that test's calls.
     */
    private final HttpServletResponse response = mock(HttpServletResponse.class);

    @BeforeAll
    static void createTable() throws SQLException {
        db = DriverManager.getConnection("jdbc:h2:mem:");
        // H2 reports unquoted column labels in upper case and JDBCResources lowercases them, so
        // items carry id, name, ok and note. note is a clob, so its value reaches the writer as a
        // character stream.
        db.createStatement().execute("create table t (id int, name char, ok boolean, note clob)");
        Object[][] rows = {{1, "a", true, "x"}, {2, "b", false, null}, {3, "c", true, "z"}};
        try (PreparedStatement insert = db.prepareStatement("insert into t values (?, ?, ?, ?)")) {
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    insert.setObject(i + 1, row[i]);
                }
                insert.executeUpdate();
            }
        }
    }

    private static String json(String quoted) {
        // Works only while no expected value contains a quote of its own.
        return quoted.replace('\'', '"');
    }

    /** Generates the resource from a query, for a request to http://h/t/ with a query string. */
    private String get(String sql, String query, Resource<ResultSet> resource) throws Exception {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getRequestURL()).thenReturn(new StringBuffer("http://h/t/"));
        when(request.getQueryString()).thenReturn(query);
        // A null query string yields no parameters; otherwise every parameter must have the form
        // name=value for pair[1] to exist.
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            String[] pair = parameter.split("=");
            when(request.getParameter(pair[0])).thenReturn(pair[1]);
        }
        StringWriter out = new StringWriter();
        // getWriter is stubbed afresh on each call, so a test that calls get twice gets two
        // separate outputs.
        when(response.getWriter()).thenReturn(new PrintWriter(out));
        try (ResultSet data = db.createStatement().executeQuery(sql)) {
            resource.generate(request, response, data);
        }
        return out.toString();
    }

    @Test
    void collectionWritesEveryRow() throws Exception {
        JDBCCollectionResource collection = resources.collection().build();
        // The four-argument generate without pagination writes every row, adds no offset, limit or
        // hasMore fields, and keeps the query string in the self link.
        assertEquals(json("{'items':[" + A + "," + B + "," + C + "],"
                + "'links':[{'rel':'self','href':'http://h/t/?x=1'}]}"),
                get(ALL, "x=1", collection));
        verify(response).setContentType("application/json");
    }

    @Test
    void pagesHoldTheirItemsAndLinkTheNext() throws Exception {
        JDBCCollectionResource collection = resources.collection().pageSize(2).build();
        Resource<ResultSet> paged = (request, response, data) ->
                collection.generate(request, response, data, collection.startPagination(request));
        // offset=x is not a number and falls back to 0, and limit=0 is below the least value 1 and
        // falls back to the page size 2. Rows 1 and 2 fill the page and row 3 remains, so hasMore
        // is true and next points at offset 0 + 2 = 2.
        assertEquals(json("{'items':[" + A + "," + B + "],'offset':0,'limit':2,'hasMore':true,"
                + "'links':[{'rel':'self','href':'http://h/t/?offset=x&limit=0'},"
                + "{'rel':'next','href':'http://h/t/?offset=2&limit=2'}]}"),
                get(ALL, "offset=x&limit=0", paged));
        // The missing limit again gives 2. Skipping two rows leaves only C, so hasMore is false,
        // no next link appears, and self repeats the query as sent.
        assertEquals(json("{'items':[" + C + "],'offset':2,'limit':2,'hasMore':false,"
                + "'links':[{'rel':'self','href':'http://h/t/?offset=2'}]}"),
                get(ALL, "offset=2", paged));
    }

    @Test
    void itemWritesTheFirstRowOrNotFound() throws Exception {
        JDBCItemResource item = resources.item().build();
        // With no key fields and no parent there is no self link, so links is empty; only the
        // first row becomes the item.
        assertEquals(json(A), get(ALL, null, item));
        // An empty result writes no body and sends 404 instead.
        assertEquals("", get("select * from t where false", null, item));
        verify(response).sendError(404);
    }

    @Test
    void keyAndIgnoredFieldsShapeItemsAndModifyCopiesSettings() throws Exception {
        JDBCItemResource item = resources.item().keyFields("id", "name").ignoreFields("note")
                .parent("http://h/t/").editable(true).hasMetadata(true).build();
        // The key values 1 and a are encoded as 1,a and appended to the parent.
        String self = "{'rel':'self','href':'http://h/t/1,a'},";
        String described = "{'rel':'describedby','href':'http://h/t/metadata'}]}";
        // modify starts from a copy of the built item's settings, so these changes leave item
        // unchanged.
        JDBCItemResource modified = item.modify().includeKeyFields(true).editable(false).build();
        // Both key fields and the ignored note are dropped. editable adds edit beside self, and
        // hasMetadata adds describedby at the parent plus metadata.
        assertEquals(json("{'ok':true,'links':[" + self + "{'rel':'edit','href':'http://h/t/1,a'},"
                + described), get(ALL, null, item));
        // includeKeyFields brings id and name back and editable false drops the edit link, while
        // note stays ignored because the copy kept that setting.
        assertEquals(json("{'id':1,'name':'a','ok':true,'links':[" + self + described),
                get(ALL, null, modified));
    }

    @Test
    void itemFilterSkipsRowsAndReplacesColumnsAndLinks() throws Exception {
        ItemFilter filter = new ItemFilter() {
            @Override
            public boolean ignore(Map<String, Object> row) {
                // getObject yields an Integer for the int column, so equals(2) matches only row 2,
                // which is skipped.
                return row.get("id").equals(2);
            }

            @Override
            public Map<String, Object> filterColumns(Map<String, Object> columns) {
                // Replaces all columns with one property naming those still present, which shows
                // the key field id was removed before the filter ran.
                return Collections.singletonMap("got", columns.keySet().toString());
            }

            @Override
            public HyperlinkSet filterLinks(HyperlinkSet links) {
                // Swaps self for an up link with the same href, so items 1 and 3 link up to p/1
                // and p/3.
                return links.modify().remove("self").add("up", links.get("self").href()).build();
            }
        };
        JDBCCollectionResource collection =
                resources.collection().keyFields("id").parent("p/").itemFilter(filter).build();
        String item = "{'got':'[name, ok, note]','links':[{'rel':'up','href':'p/";
        // Only rows 1 and 3 appear; the collection's own self link is not passed through
        // filterLinks.
        assertEquals(json("{'items':[" + item + "1'}]}," + item + "3'}]}],"
                + "'links':[{'rel':'self','href':'http://h/t/'}]}"),
                get(ALL, null, collection));
    }
}

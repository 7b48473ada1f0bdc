/*
 * Answers GET requests under its mount point with JSON built from table emp. An empty path lists
 * every row, ordered by empno, as a collection paged two at a time. A path such as /7839 selects
 * one row by its decoded key and writes it as an item. Both shapes derive self and edit links from
 * the collection URL, and SQL failures surface as IOException.
 */
package example;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.resource.ResourceIdentifiers;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResource;
import oracle.dbtools.plugin.api.resource.jdbc.JDBCCollectionResources;

/** A plug-in servlet that serves the rows of table emp as a collection and as items. */
public class EmpServlet extends HttpServlet {
    private static final String SELECT = "select empno, ename, job, sal from emp";

    private final transient JDBCCollectionResources resources;
    private final transient ResourceIdentifiers identifiers;
    private final transient Connection connection;

    /**
     * Creates the servlet with what the server hands to its plug-ins.
     *
     * @param resources makes the JDBC resources
     * @param identifiers decodes the identifier of an item
     * @param connection the database of table emp
     */
    public EmpServlet(
            JDBCCollectionResources resources,
            ResourceIdentifiers identifiers,
            Connection connection) {
        this.resources = resources;
        this.identifiers = identifiers;
        this.connection = connection;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        // With no path info, as for a request to /emp, the path is empty and the request is
        // treated as one for the collection.
        String path = request.getPathInfo() == null ? "" : request.getPathInfo();
        String url = request.getRequestURL().toString();
        String parent = url.substring(0, url.length() - path.length()) + "/";
        String id = path.isEmpty() ? "" : path.substring(1);
        String sql = id.isEmpty() ? SELECT + " order by empno" : SELECT + " where empno = ?";
        try (PreparedStatement select = connection.prepareStatement(sql)) {
            if (!id.isEmpty()) {
                // Only the first decoded key is bound, because empno is the single key field.
                select.setString(1, identifiers.decode(id).iterator().next());
            }
            try (ResultSet data = select.executeQuery()) {
                if (id.isEmpty()) {
                    // startPagination takes offset and limit from the request, and pageSize(2)
                    // supplies the limit when the request names none.
                    JDBCCollectionResource collection = resources.collection().keyFields("empno")
                            .parent(parent).editable(true).pageSize(2).build();
                    collection.generate(
                            request, response, data, collection.startPagination(request));
                } else {
                    resources.item().keyFields("empno").parent(parent).editable(true).build()
                            .generate(request, response, data);
                }
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }
}

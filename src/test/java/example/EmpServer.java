package example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import host.JDBCResources;
import host.MapHyperlinks;
import host.URLResourceIdentifiers;

/** Does the server's part for the example: a database, the stand-ins and Jetty on /emp/*. */
public final class EmpServer {
    private EmpServer() {}

    /**
     * Opens an in-memory database holding table emp and its rows.
     *
     * @return a connection to the database
     * @throws SQLException if the database cannot be made
     */
    static Connection database() throws SQLException {
        // An H2 in-memory database lasts only while a connection to it stays open, so the returned
        // connection must stay open for as long as the servlet reads from it.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:emp");
        connection.createStatement().execute(
                "create table emp (empno int, ename varchar(10), job varchar(9), sal int)");
        Object[][] rows = {
            {7369, "SMITH", "CLERK", 800}, {7499, "ALLEN", "SALESMAN", 1600},
            {7566, "JONES", "MANAGER", 2975}, {7839, "KING", "PRESIDENT", 5000},
            {7902, "FORD", "ANALYST", 3000}
        };
        String sql = "insert into emp values (?, ?, ?, ?)";
        try (PreparedStatement insert = connection.prepareStatement(sql)) {
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    // JDBC parameters are numbered from 1, hence i + 1.
                    insert.setObject(i + 1, row[i]);
                }
                insert.executeUpdate();
            }
        }
        return connection;
    }

    /**
     * Starts the example.
     *
     * @param args the port, 8080 by default
     * @throws Exception if the database or Jetty cannot start
     */
    public static void main(String[] args) throws Exception {
        Connection connection = database();
        URLResourceIdentifiers identifiers = new URLResourceIdentifiers();
        JDBCResources resources = new JDBCResources(new MapHyperlinks(), identifiers);
        ServletContextHandler context = new ServletContextHandler();
        EmpServlet servlet = new EmpServlet(resources, identifiers, connection);
        context.addServlet(new ServletHolder(servlet), "/emp/*");
        // The first argument gives the port; if it is not a number, parseInt throws before the
        // server starts.
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.setHandler(context);
        server.start();
        // join blocks the main thread until Jetty stops.
        server.join();
    }
}

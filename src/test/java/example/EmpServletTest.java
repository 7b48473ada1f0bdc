/*
 * Drives EmpServlet against the example database, using mocked request and response objects, and
 * checks the exact JSON written for one item.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import host.JDBCResources;
import host.MapHyperlinks;
import host.URLResourceIdentifiers;

class EmpServletTest {
    @Test
    void servesTheItemThatItsPathNames() throws Exception {
        URLResourceIdentifiers identifiers = new URLResourceIdentifiers();
        JDBCResources resources = new JDBCResources(new MapHyperlinks(), identifiers);
        EmpServlet servlet = new EmpServlet(resources, identifiers, EmpServer.database());
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getPathInfo()).thenReturn("/7839");
        when(request.getRequestURL()).thenReturn(new StringBuffer("http://h/emp/7839"));
        HttpServletResponse response = mock(HttpServletResponse.class);
        StringWriter out = new StringWriter();
        when(response.getWriter()).thenReturn(new PrintWriter(out));
        servlet.doGet(request, response);
        // empno is a key field and is not included, so it is absent from the body. editable adds
        // an edit link equal to self, and the whole writer output is compared as one string.
        assertEquals("{\"ename\":\"KING\",\"job\":\"PRESIDENT\",\"sal\":5000,\"links\":["
                + "{\"rel\":\"self\",\"href\":\"http://h/emp/7839\"},"
                + "{\"rel\":\"edit\",\"href\":\"http://h/emp/7839\"}]}", out.toString());
    }
}

/*
 * Checks JacksonJSONWriter, the JSONWriter that JDBCResources uses. One test checks the exact text
 * written for each kind of value and token; the other checks how a failing Writer is reported.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.junit.jupiter.api.Test;

import oracle.dbtools.plugin.api.json.JSONIOException;
import oracle.dbtools.plugin.api.json.JSONToken;
import oracle.dbtools.plugin.api.json.JSONWriter;

class JSONWriterTest {
    @Test
    void writesEachKindOfValueAndToken() throws IOException {
        StringWriter out = new StringWriter();
        try (JSONWriter json = new JacksonJSONWriter(out)) {
            // The embedded quote must come out escaped, the reader's text is written as a string,
            // and a null Number is written as null.
            json.startObject().property("s", "a\"b").propertyName("n").value(12.5)
                    .propertyName("r").value(new StringReader("read")).propertyName("t").value(true)
                    .propertyName("x").value((Number) null).propertyName("a").startArray()
                    .append(JSONToken.TRUE).append(JSONToken.FALSE).append(JSONToken.NULL)
                    .append(JSONToken.START_OBJECT).append(JSONToken.END_OBJECT)
                    .append(JSONToken.START_ARRAY).append(JSONToken.END_ARRAY)
                    .nullValue().endArray().endObject();
        }
        // The appended tokens give true, false, null, an empty object and an empty array, followed
        // by the null from nullValue.
        assertEquals("{\"s\":\"a\\\"b\",\"n\":12.5,\"r\":\"read\",\"t\":true,\"x\":null,"
                + "\"a\":[true,false,null,{},[],null]}", out.toString());
    }

    @Test
    void anIOErrorBecomesAJSONIOException() throws IOException {
        Writer broken = new Writer() {
            @Override
            public void write(char[] chars, int offset, int length) throws IOException {
                throw new IOException("broken");
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        };
        // Starting the array does not fail here; the failure is expected from flush, when the text
        // reaches write and the IOException must arrive wrapped as JSONIOException.
        JSONWriter json = new JacksonJSONWriter(broken).startArray();
        assertThrows(JSONIOException.class, json::flush);
    }
}

// A stand-in for the server that loads plug-ins and hands this JSONWriter implementation to them.
package host;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import oracle.dbtools.plugin.api.json.JSONIOException;
import oracle.dbtools.plugin.api.json.JSONToken;
import oracle.dbtools.plugin.api.json.JSONWriter;

/** A {@code JacksonJSONWriter} writes JSON to a {@code Writer} through Jackson's generator. */
public final class JacksonJSONWriter implements JSONWriter {
    private final JsonGenerator json;

    /**
     * Creates a writer over the specified characters.
     *
     * @param out where the JSON is written
     * @throws IOException if the generator cannot be created
     */
    public JacksonJSONWriter(Writer out) throws IOException {
        json = new JsonFactory().createGenerator(out);
    }

    /** One generator call. */
    private interface Step {
        void run() throws IOException;
    }

    private JSONWriter write(Step step) throws JSONIOException {
        try {
            step.run();
        } catch (IOException e) {
            throw new JSONIOException(e);
        }
        return this;
    }

    @Override
    public JSONWriter append(JSONToken token) throws JSONIOException {
        switch (token) {
            case START_OBJECT:
                return startObject();
            case END_OBJECT:
                return endObject();
            case START_ARRAY:
                return startArray();
            case END_ARRAY:
                return endArray();
            case TRUE:
                return value(true);
            case FALSE:
                return value(false);
            default:
                return nullValue();
        }
    }

    @Override
    public JSONWriter endObject() throws JSONIOException {
        return write(json::writeEndObject);
    }

    @Override
    public JSONWriter endArray() throws JSONIOException {
        return write(json::writeEndArray);
    }

    @Override
    public JSONWriter propertyName(String value) throws JSONIOException {
        return write(() -> json.writeFieldName(value));
    }

    @Override
    public JSONWriter property(String name, CharSequence value) throws JSONIOException {
        return propertyName(name).value(value);
    }

    @Override
    public JSONWriter startObject() throws JSONIOException {
        return write(json::writeStartObject);
    }

    @Override
    public JSONWriter startArray() throws JSONIOException {
        return write(json::writeStartArray);
    }

    @Override
    public JSONWriter value(Boolean value) throws JSONIOException {
        return value == null ? nullValue() : write(() -> json.writeBoolean(value));
    }

    @Override
    public JSONWriter value(CharSequence value) throws JSONIOException {
        return value == null ? nullValue() : write(() -> json.writeString(value.toString()));
    }

    @Override
    public JSONWriter value(Number value) throws JSONIOException {
        return value == null ? nullValue() : write(() -> json.writeNumber(value.toString()));
    }

    @Override
    public JSONWriter value(Reader value) throws JSONIOException {
        return value == null ? nullValue() : write(() -> json.writeString(value, -1));
    }

    @Override
    public JSONWriter nullValue() throws JSONIOException {
        return write(json::writeNull);
    }

    @Override
    public void flush() throws JSONIOException {
        write(json::flush);
    }

    @Override
    public void close() throws JSONIOException {
        write(json::close);
    }
}

package oracle.dbtools.plugin.api.json;

import java.io.Closeable;
import java.io.Flushable;
import java.io.Reader;

/** A {@code JSONWriter} is a consumable resource for writing JSON resources. */
public interface JSONWriter extends Flushable, Closeable {
    /**
     * Appends a JSON token.
     *
     * @param token a token
     * @return this writer
     * @throws JSONIOException if an IO error occurs while appending the token.
     */
    JSONWriter append(JSONToken token) throws JSONIOException;

    /** Writes the characters for an object-end token. */
    JSONWriter endObject() throws JSONIOException;

    /** Writes the characters for an array-end token. */
    JSONWriter endArray() throws JSONIOException;

    /**
     * Writes the specified property name.
     *
     * @param value a property name
     * @return this writer
     * @throws JSONIOException if an IO error occurs while writing any character.
     */
    JSONWriter propertyName(String value) throws JSONIOException;

    /**
     * Like append, returns a JSONWriter so calls can be chained, and throws JSONIOException on an
     * IO failure.
     */
    JSONWriter property(String name, CharSequence value) throws JSONIOException;

    /**
     * Must be balanced by a later endObject, as startArray must be by endArray.
     */
    JSONWriter startObject() throws JSONIOException;

    JSONWriter startArray() throws JSONIOException;

    /**
     * The value overloads take boxed or interface types, so one writer call covers each kind of
     * JSON scalar.
     */
    JSONWriter value(Boolean value) throws JSONIOException;

    JSONWriter value(CharSequence value) throws JSONIOException;

    JSONWriter value(Number value) throws JSONIOException;

    JSONWriter value(Reader value) throws JSONIOException;

    JSONWriter nullValue() throws JSONIOException;
}

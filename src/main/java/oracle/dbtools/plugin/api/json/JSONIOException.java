/*
 * Wraps an IOException raised while writing JSON, so writer failures get their own subtype that
 * IOException handlers still catch.
 */
package oracle.dbtools.plugin.api.json;

import java.io.IOException;

/** A {@code JSONIOException} is thrown by a {@link JSONWriter} when an IO error occurs. */
public class JSONIOException extends IOException {
    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception wrapping the specified IO error.
     *
     * @param cause an IO error
     */
    public JSONIOException(IOException cause) {
        super(cause);
    }
}

/*
 * Names the JSON tokens that carry no value: the object and array brackets and the three literals.
 */
package oracle.dbtools.plugin.api.json;

/** A {@code JSONToken} is a JSON token that carries no value, as {@link JSONWriter#append} takes. */
public enum JSONToken {
    START_OBJECT,
    END_OBJECT,
    START_ARRAY,
    END_ARRAY,
    TRUE,
    FALSE,
    NULL
}

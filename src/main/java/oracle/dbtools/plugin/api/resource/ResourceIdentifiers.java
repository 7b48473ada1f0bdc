/*
 * Turns key values into an entity-tag string and decodes an entity tag back into a collection of
 * key strings.
 */
package oracle.dbtools.plugin.api.resource;

import java.util.Collection;

public interface ResourceIdentifiers {
    String encode(Object... keys);

    String encode(Iterable<?> keys);

    Collection<String> decode(String entityTag);

    Collection<String> decode(boolean weak, String entityTag);
}

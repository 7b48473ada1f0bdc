/*
 * Checks URLResourceIdentifiers: keys containing commas or spaces survive encode then decode, the
 * number 7 comes back as the string 7, and an empty identifier decodes to no keys.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import oracle.dbtools.plugin.api.resource.ResourceIdentifiers;

class ResourceIdentifiersTest {
    @Test
    void keysComeBackFromEncodeAndDecode() {
        ResourceIdentifiers ids = new URLResourceIdentifiers();
        assertEquals(Arrays.asList("a,b", "c d", "7"), ids.decode(ids.encode("a,b", "c d", 7)));
        assertEquals(Arrays.asList("x", "y"), ids.decode(true, "W/\"x,y\""));
        assertEquals(Collections.emptyList(), ids.decode(""));
    }
}

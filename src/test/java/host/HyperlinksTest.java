/*
 * Checks that hyperlink sets built by MapHyperlinks behave as values. Modifying a set, modifying a
 * link taken from it, or clearing and reusing its builder afterwards all leave the set already
 * built unchanged.
 */
package host;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.dbtools.plugin.api.resource.Hyperlink;
import oracle.dbtools.plugin.api.resource.HyperlinkSet;
import oracle.dbtools.plugin.api.resource.Hyperlinks;

class HyperlinksTest {
    /**
     * Lists each link's rel in the order values gives them, so the assertions check order as well
     * as membership.
     */
    private static List<String> rels(HyperlinkSet set) {
        return set.values().stream().map(Hyperlink::rel).collect(toList());
    }

    @Test
    void builtSetsStayWhenModifiedOrTheirBuilderGoesOn() {
        Hyperlinks hyperlinks = new MapHyperlinks();
        HyperlinkSet.Builder builder = hyperlinks.setBuilder().add("self", "/a")
                .add("alt", "/b", "text/html", "application/json").add("none", "/n", new String[0])
                .add(Collections.singletonList(hyperlinks.linkBuilder("up", "/").build()));
        HyperlinkSet first = builder.build();
        HyperlinkSet second = first.modify().remove("alt").add("self", "/c", "text/plain").build();
        Hyperlink moved = first.get("up").modify().href("/z").build();
        builder.clear().add("x", "/x");

        assertEquals(Arrays.asList("self", "alt", "none", "up"), rels(first));
        assertEquals("/a", first.get("self").href());
        // Several media types are joined with commas, while an empty media type array leaves
        // mediaType null.
        assertEquals("text/html,application/json", first.get("alt").mediaType());
        assertNull(first.get("none").mediaType());
        assertEquals("/", first.get("up").href());
        assertEquals("/z", moved.href());
        // alt is gone from second, and the replaced self link keeps its first position with the
        // new href and media type.
        assertEquals(Arrays.asList("self", "none", "up"), rels(second));
        assertEquals("/c", second.get("self").href());
        assertEquals("text/plain", second.get("self").mediaType());
    }
}

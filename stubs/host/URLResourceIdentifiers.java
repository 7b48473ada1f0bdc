// A stand-in for the server that loads plug-ins and hands this ResourceIdentifiers implementation
// to them.
package host;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;

import oracle.dbtools.plugin.api.resource.ResourceIdentifiers;

/** {@code URLResourceIdentifiers} joins URL-encoded keys with commas. */
public final class URLResourceIdentifiers implements ResourceIdentifiers {
    @Override
    public String encode(Object... keys) {
        return encode(Arrays.asList(keys));
    }

    @Override
    public String encode(Iterable<?> keys) {
        StringJoiner joined = new StringJoiner(",");
        for (Object key : keys) {
            joined.add(url(true, String.valueOf(key)));
        }
        return joined.toString();
    }

    @Override
    public Collection<String> decode(String entityTag) {
        return decode(false, entityTag);
    }

    @Override
    public Collection<String> decode(boolean weak, String entityTag) {
        String tag = weak && entityTag.startsWith("W/") ? entityTag.substring(2) : entityTag;
        if (tag.length() > 1 && tag.startsWith("\"") && tag.endsWith("\"")) {
            tag = tag.substring(1, tag.length() - 1);
        }
        List<String> keys = new ArrayList<>();
        for (String part : tag.isEmpty() ? new String[0] : tag.split(",", -1)) {
            keys.add(url(false, part));
        }
        return keys;
    }

    private static String url(boolean encode, String text) {
        try {
            return encode ? URLEncoder.encode(text, "UTF-8") : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Google's data transport event: a payload and its metadata.
package h2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class n_2 {
    public final String payload;
    public final Map<String, String> metadata;

    public n_2(String payload) {
        this(payload, Collections.emptyMap());
    }

    private n_2(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    /** A copy of this event with one more metadata entry. */
    public n_2 with(String key, String value) {
        Map<String, String> copy = new LinkedHashMap<>(metadata);
        copy.put(key, value);
        return new n_2(payload, copy);
    }
}

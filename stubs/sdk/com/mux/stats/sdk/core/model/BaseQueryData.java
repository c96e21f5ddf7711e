// Stand-in for the Mux analytics SDK: the key-value section every data model is built on.
package com.mux.stats.sdk.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseQueryData {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String get(String key) {
        return values.get(key);
    }

    /** Copies every value of the other section over this one. */
    public void update(BaseQueryData other) {
        if (other != null) {
            values.putAll(other.values);
        }
    }

    public Map<String, String> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}

// Stand-in for PlayerBase 3.x GroupValue: settings shared by the covers of one ReceiverGroup (minified names as the callers use them).
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class GroupValue {
    private final Map<String, Boolean> values = new HashMap<>();

    /** Minified putBoolean. */
    public void h(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }
}

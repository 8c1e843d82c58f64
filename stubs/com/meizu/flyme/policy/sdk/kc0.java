// Stand-in for the maker's usage-statistics proxy (analytics): one instance that records nothing.
package com.meizu.flyme.policy.sdk;

public class kc0 {
    private static final kc0 INSTANCE = new kc0();

    public static kc0 g() {
        return INSTANCE;
    }
}

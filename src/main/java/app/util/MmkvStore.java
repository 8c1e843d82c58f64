/*
 * Holds one shared wrapper around the default MMKV instance; the holder class delays creating it
 * until getInstance is first called.
 */
package app.util;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private MMKV mmkv = MMKV.defaultMMKV();

    private static class InstanceHolder {
        private static final MmkvStore instance = new MmkvStore();
    }

    public static MmkvStore getInstance() {
        return InstanceHolder.instance;
    }

    public MMKV getMmkv() {
        return this.mmkv;
    }

}

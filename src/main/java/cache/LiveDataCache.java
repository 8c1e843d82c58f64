package cache;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide MutableLiveData objects kept by key, so screens that ask for the same key share one
 * LiveData and see each other's values.
 */
public class LiveDataCache {

    private static final Map<String, MutableLiveData<?>> CACHE = new HashMap<>();

    /**
     * The LiveData held under key, created on the first request. type names the kind of item the
     * value carries; it is part of the key, so one key used for two kinds gives two LiveData.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MutableLiveData<T> get(String key, Class<?> type) {
        String cacheKey = key + "/" + type.getName();
        MutableLiveData<?> liveData = CACHE.get(cacheKey);
        if (liveData == null) {
            liveData = new MutableLiveData<T>();
            CACHE.put(cacheKey, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }
}

/*
 * Lazily created shared helper around Gson for turning objects and lists to and from JSON. Null
 * input gives null, and the parsers print and swallow any exception so the caller gets null
 * instead. ParameterizedTypeImpl describes List<elementClass>, so Gson knows the element type that
 * erasure would otherwise hide.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {
    private static GsonUtils instance = null;

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class rawType;
        private final Type[] typeArguments;

        public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
            this.rawType = rawType;
            // A null argument array becomes an empty one, so getActualTypeArguments never returns
            // null.
            this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
        }

        public Type[] getActualTypeArguments() {
            return this.typeArguments;
        }

        public Type getOwnerType() {
            // No owner type: the described type is a top-level generic such as List.
            return null;
        }

        public Type getRawType() {
            return this.rawType;
        }
    }

    public <T> List<T> fromJsonList(String json, Class<T> elementClass) {
        if (json == null) {
            return null;
        }
        try {
            // The built List<elementClass> type makes Gson create elements of elementClass instead
            // of its default mapping for untyped lists.
            return new Gson().fromJson(json, new ParameterizedTypeImpl(List.class, new Class[]{elementClass}));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> T fromJson2(String json, Class<T> targetClass) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, targetClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson2(Object value) {
        if (value == null) {
            return null;
        }
        // Unlike the parsers, serialization errors are not caught here.
        return new Gson().toJson(value);
    }
}

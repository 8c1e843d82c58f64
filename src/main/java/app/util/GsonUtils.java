package app.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static GsonUtils instance = null;

    /**
     * Lazy creation without locking; concurrent first calls may build separate instances, which
     * hold no state.
     */
    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    /**
     * Describes List<T> at runtime so Gson builds elements of the given class instead of generic
     * maps.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class rawType;
        private final Type[] typeArguments;

        public ParameterizedTypeImpl(Class cls, Type[] typeArr) {
            this.rawType = cls;
            // A null array becomes empty, so getActualTypeArguments never returns null.
            this.typeArguments = typeArr == null ? new Type[0] : typeArr;
        }

        public Type[] getActualTypeArguments() {
            return this.typeArguments;
        }

        public Type getOwnerType() {
            return null;
        }

        public Type getRawType() {
            return this.rawType;
        }
    }

    /**
     * Null input or any parse failure gives null.
     */
    public <T> List<T> fromJsonList(String str, Class<T> cls) {
        if (str == null) {
            return null;
        }
        List<T> arrayList = new ArrayList();
        try {
            return (List) new Gson().fromJson(str, new ParameterizedTypeImpl(List.class, new Class[]{cls}));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> T fromJson2(String str, Class<T> cls) {
        if (str == null) {
            return null;
        }
        try {
            return new Gson().fromJson(str, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null gives null, not the string "null".
     */
    public String toJson2(Object obj) {
        if (obj == null) {
            return null;
        }
        return new Gson().toJson(obj);
    }
}

/*
 * Converts between objects and JSON with a new Gson for each call, reached through a lazily
 * created shared instance. Null input gives null in both directions, and the two parse methods
 * print any failure and return null. parseJson2List builds a List type around class c with
 * ParameterizedTypeImpl, so Gson knows the element class that erasure would otherwise hide.
 */
package cn.talmeno.library.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static JsonUtils mJsonUtils;

    public static JsonUtils shareJsonUtils() {
        if (mJsonUtils == null) {
            mJsonUtils = new JsonUtils();
        }
        return mJsonUtils;
    }

    /**
     * 解析对象转换成String类型
     */
    public String parseObj2Json(Object bean) {
        if (bean == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(bean);
        }
    }

    /**
     * 解析json成对象
     */
    public <T> T parseJson2Obj(String jsonStr, Class<T> c) {
        T result = null;
        try {
            if (jsonStr == null) {
                return null;
            }
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把JSON数据转换成T为模板的对象
     */
    public <T> List<T> parseJson2List(String json, Class<T> c) {
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        try {
            //构造返回类型为List<T>的type
            Type listType = new ParameterizedTypeImpl(List.class, new Class[]{c});
            list = gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * 模板适配器
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null args array becomes an empty one, so getActualTypeArguments never returns
            // null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // Null owner type, as for a top-level type such as List.
            return null;
        }
    }
}

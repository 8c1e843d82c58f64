// Stand-in for the maker's reflection helper: reads a declared field and calls a public method by name.
package com.meizu.reflect;

import java.lang.reflect.Field;

public class ReflectHelper {

    /** The value of the field that cls declares, read on target; throws when there is no such field. */
    public static Object getField(Object target, Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Calls target's public method of that name and parameter types; throws when there is none. */
    public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        return target.getClass().getMethod(name, types).invoke(target, args);
    }
}

/*
 * Calls a public method on a class looked up by name, keeping Class and Method lookups in two
 * static maps. invokeByName resolves the class through its cache and hands it to invokeMethod.
 * invokeMethod keys each Method by class name, method name and the runtime classes of the
 * arguments, looks it up with getMethod on a miss, stores it and invokes it with the Class object
 * as receiver. For a static method Method.invoke ignores that receiver.
 */
package com.meizu.statsapp.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

  private static Map<String, Object> mMethodCache = new HashMap<String, Object>();

  private static Map<String, Class<?>> mClassCache = new HashMap<String, Class<?>>();

  public static Object invokeByName(String className, String methodName, Object[] args)
      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    Class<?> cls = null;
    // Class.forName never returns null, so a null lookup always means the name is not cached yet.
    if (mClassCache.get(className) != null) {
      cls = mClassCache.get(className);
    } else {
      cls = Class.forName(className);
      mClassCache.put(className, cls);
    }
    // the Class object itself is passed as the receiver
    return invokeMethod(cls, cls, methodName, args);
  }

  private static Object invokeMethod(Class<?> cls, Object receiver, String methodName, Object[] args)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // No separator is used: class a.B, method get, args ("x", 1) give the key
    // a.Bgetjava.lang.Stringjava.lang.Integer.
    String methodKey = cls.getName() + methodName;
    Object ret = null;
    if (args == null || args.length == 0) {
      Object method = mMethodCache.get(methodKey);
      if (method != null && method instanceof Method) {
        ret = ((Method) method).invoke(receiver);
      } else {
        // getMethod finds only public methods, including inherited ones; a missing one throws
        // NoSuchMethodException before anything is cached.
        Method toInvoke = cls.getMethod(methodName);
        toInvoke.setAccessible(true);
        mMethodCache.put(methodKey, toInvoke);
        ret = toInvoke.invoke(receiver);
      }
    } else {
      Class<?>[] parameterTypes = getParamTypes(args);
      if (parameterTypes != null) {
        for (Class<?> parameterType : parameterTypes) {
          methodKey += parameterType.getName();
        }
      }
      Object method = mMethodCache.get(methodKey);
      if (method != null && method instanceof Method) {
        ret = ((Method) method).invoke(receiver, args);
      } else {
        Method toInvoke = cls.getMethod(methodName, parameterTypes);
        toInvoke.setAccessible(true);
        mMethodCache.put(methodKey, toInvoke);
        ret = toInvoke.invoke(receiver, args);
      }
    }
    return ret;
  }

  /**
   * Uses each argument's runtime class, so an Integer argument yields Integer.class and will not
   * match a method declared with int or a supertype; a null element throws NullPointerException.
   */
  private static Class<?>[] getParamTypes(Object[] args) {
    Class<?>[] paramTypes = new Class<?>[args.length];
    for (int i = 0; i < paramTypes.length; i++) {
      paramTypes[i] = args[i].getClass();
    }
    return paramTypes;
  }
}

/*
 * Builds a WebView provider instance by reflection on android.webkit.WebViewFactory and writes it
 * into that class's static sProviderInstance field. The API level picks one of four construction
 * paths. Each path resolves the provider or factory class through a private static getter on
 * WebViewFactory, and where one is needed it passes in a WebViewDelegate made through its
 * no-argument constructor. Any reflective failure is caught, logged and printed, and the field is
 * left untouched. No state is kept here, so each successful call writes a fresh instance.
 */
package com.meizu.feedbacksdk.utils;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookUtils {
    private static final String SUB_TAG = "HookUtils";

    public static void hookWebView() {
        // The API level read here selects the branch: 27 and up, 24 to 26, exactly 22, or exactly
        // 21. At 23, or below 21, no branch runs, o stays null and nothing is written.
        int sdkInt = Build.VERSION.SDK_INT;
        Utils.log("HookUtils", "hookWebView Build.VERSION.SDK_INT=" + sdkInt);
        try {
            Class<?> WebViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Object o = null;
            // From API 27 the instance comes from the provider class's public static
            // create(WebViewDelegate) method, invoked with a null receiver, rather than from a
            // constructor.
            if (sdkInt >= Build.VERSION_CODES.O_MR1) {
                Method getProviderClassMethod2 = WebViewFactoryClass.getDeclaredMethod("getProviderClass");
                getProviderClassMethod2.setAccessible(true);
                // The Class object is passed as the receiver, but Method.invoke ignores the
                // receiver for a static method.
                Class<?> factoryClass2 = (Class) getProviderClassMethod2.invoke(WebViewFactoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Method nsMethod = factoryClass2.getMethod("create", new Class[]{delegateClass});
                // getDeclaredConstructor followed by setAccessible reaches the no-argument
                // constructor even when it is not public.
                Constructor cons = delegateClass.getDeclaredConstructor(new Class[0]);
                cons.setAccessible(true);
                o = nsMethod.invoke(null, new Object[]{cons.newInstance(new Object[0])});
            } else if (sdkInt > 23) {
                Method getProviderClassMethod3 = WebViewFactoryClass.getDeclaredMethod("getProviderClass");
                getProviderClassMethod3.setAccessible(true);
                Class<?> factoryClass3 = (Class) getProviderClassMethod3.invoke(WebViewFactoryClass);
                Class<?> delegateClass2 = Class.forName("android.webkit.WebViewDelegate");
                Constructor cons2 = factoryClass3.getConstructor(new Class[]{delegateClass2});
                // getConstructor throws NoSuchMethodException rather than returning null, so a
                // missing constructor ends in the catch block below.
                if (cons2 != null) {
                    cons2.setAccessible(true);
                    Constructor cons3 = delegateClass2.getDeclaredConstructor(new Class[0]);
                    cons3.setAccessible(true);
                    Object sProviderInstance2 = cons2.newInstance(new Object[]{cons3.newInstance(new Object[0])});
                    Utils.log("HookUtils", "hookWebView sProviderInstance=" + sProviderInstance2);
                    o = sProviderInstance2;
                }
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                Method getFactoryClassMethod = WebViewFactoryClass.getDeclaredMethod("getFactoryClass");
                getFactoryClassMethod.setAccessible(true);
                Class<?> factoryClass4 = (Class) getFactoryClassMethod.invoke(WebViewFactoryClass);
                Class<?> delegateClass3 = Class.forName("android.webkit.WebViewDelegate");
                Constructor cons4 = factoryClass4.getConstructor(new Class[]{delegateClass3});
                if (cons4 != null) {
                    cons4.setAccessible(true);
                    Constructor cons5 = delegateClass3.getDeclaredConstructor(new Class[0]);
                    cons5.setAccessible(true);
                    Object sProviderInstance3 = cons4.newInstance(new Object[]{cons5.newInstance(new Object[0])});
                    Utils.log("HookUtils", "hookWebView sProviderInstance=" + sProviderInstance3);
                    o = sProviderInstance3;
                }
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
                Method getFactoryClassMethod = WebViewFactoryClass.getDeclaredMethod("getFactoryClass");
                getFactoryClassMethod.setAccessible(true);
                o = ((Class) getFactoryClassMethod.invoke(WebViewFactoryClass)).newInstance();
            }
            if (o != null) {
                Utils.log("HookUtils", o.toString());
                Field sProviderInstanceField = WebViewFactoryClass.getDeclaredField("sProviderInstance");
                sProviderInstanceField.setAccessible(true);
                // sProviderInstance is static, so Field.set ignores the string given as its first
                // argument and writes o into the class-wide field.
                sProviderInstanceField.set("sProviderInstance", o);
            }
        } catch (Exception e) {
            Utils.log("HookUtils", "Error Exception =" + e.toString());
            e.printStackTrace();
        }
    }
}

package com.meizu.mcare;

/**
 * Ids of the bindable variables, as DataBinderMapperImpl names them: "_all" and "handler".
 */
public class BR {
    public static final int _all = 0;
    public static final int handler = 1;
}

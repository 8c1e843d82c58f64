package com.meizu.mcare;

/**
 * Id of the bindable variable "handler", as DataBinderMapperImpl names it (its id 0 is "_all").
 */
public class BR {
    public static final int handler = 1;
}

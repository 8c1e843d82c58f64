/*
 * Empty Serializable base, so every subclass is Java-serializable without declaring it.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

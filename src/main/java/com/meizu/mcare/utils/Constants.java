/*
 * Declares an empty final class with no members at all.
 */
package com.meizu.mcare.utils;

public final class Constants
{
}

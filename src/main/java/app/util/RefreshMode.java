/*
 * Enumerates three modes, New, Refresh and More, which carry no data or behavior of their own.
 */
package app.util;

public enum RefreshMode {
    New,
    Refresh,
    More
}

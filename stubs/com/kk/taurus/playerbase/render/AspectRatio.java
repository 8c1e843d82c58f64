// Stand-in for PlayerBase 3.x AspectRatio (only the ratio the callers ask for).
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    AspectRatio_FIT_PARENT
}

/*
 * Throttles repeated actions using static timestamps. Each check returns true while the time since
 * its last accepted call is below its window: 600 ms for clicks and blocks, 1000 ms for token and
 * 10003 requests, 2000 ms for submits. Otherwise it records the current time and returns false.
 * Rejected calls leave the timestamp alone, so the window counts from the last accepted call.
 */
package com.meizu.feedbacksdk.utils;

public class AntiShakeUtils {
    private static final String SUB_TAG = AntiShakeUtils.class.getSimpleName();
    private static final long mBlockSpaceTime = 600;
    private static final long mGetTokenSpaceTime = 1000;
    private static final long mSubmitSpaceTime = 2000;
    private static long mClickSpaceTime = 600;
    private static long mGet10003 = 400;
    private static long mLastBlockTime;
    private static long mLastClickTime=0;
    private static long mLastSubmitTime;
    private static long mLastGetTokenTime;

    public static boolean interceptTouch() {
        long time = System.currentTimeMillis();
        // Reads the click timestamp shared with isFastDoubleClick and isKeepFastDoubleClick, but
        // never updates it.
        return 0L < time - mLastClickTime && time - mLastClickTime < mClickSpaceTime;
    }

    public static boolean isBlockClick() {
        long time = System.currentTimeMillis();
        if (0L < time - mLastBlockTime && time - mLastBlockTime < mBlockSpaceTime) {
            return true;
        }
        mLastBlockTime = time;
        return false;
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The 0 < test lets through a call in the same millisecond or after the clock steps back.
        // Example: accepted at 1000, blocked at 1300, accepted at 1650.
        if (0 < time - mLastClickTime && time - mLastClickTime < mClickSpaceTime) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public static boolean isGet10003Fast() {
        long time = System.currentTimeMillis();
        if (0 < time - mGet10003 && time - mGet10003 < mGetTokenSpaceTime) {
            return true;
        }
        mGet10003 = time;
        return false;
    }

    public static boolean isGetTokenFast() {
        long time = System.currentTimeMillis();
        if (0 < time - mLastGetTokenTime && time - mLastGetTokenTime < mGetTokenSpaceTime) {
            return true;
        }
        mLastGetTokenTime = time;
        return false;
    }


    public static boolean isKeepFastDoubleClick(long time) {
        long currentTime = System.currentTimeMillis();
        long spaceTime = currentTime - mLastClickTime;
        // Unlike the other checks, this stores every call's time, so a steady run of taps each
        // closer than time stays flagged.
        mLastClickTime = currentTime;
        return 0 < spaceTime && spaceTime < time;
    }

    public static boolean isSubmitFast() {
        long time = System.currentTimeMillis();
        if (0 < time - mLastSubmitTime && time - mLastSubmitTime < mSubmitSpaceTime) {
            return true;
        }
        mLastSubmitTime = time;
        return false;
    }
}

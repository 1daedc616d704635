package com.wkq.base.utils;

/**
 * Detects a double press: the first call arms it and returns false; a second call within 2000 ms
 * returns true and disarms it, so a third press starts over.
 */
public class DoublePressed {

    private static final long INTERVAL = 2000;

    private static long lastPressedTime = 0;

    public static boolean onDoublePressed() {
        long now = System.currentTimeMillis();
        if (lastPressedTime != 0 && now - lastPressedTime < INTERVAL) {
            lastPressedTime = 0;
            return true;
        }
        lastPressedTime = now;
        return false;
    }
}

/*
 * Static time helper that returns wall-clock milliseconds, so two calls within the same
 * millisecond give the same value.
 */
package com.prisanex.gallery.utils;

public final class VTBTimeUtils {
    private VTBTimeUtils() {
    }

    /** The current time in milliseconds, used to name saved images. */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}

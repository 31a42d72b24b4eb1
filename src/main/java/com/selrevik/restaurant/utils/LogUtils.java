/*
 * Thin static wrappers over the libGDX application logger at debug, log and error levels, each
 * taking any object as the tag, with a plain message, a format string with arguments, or an
 * exception.
 */
package com.selrevik.restaurant.utils;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class LogUtils {
    /**
     * Turns a tag into text: null gives "null", a String is used as is, a Class gives its simple
     * name, and any other object gives its class's simple name, so passing an instance tags by its
     * type.
     */
    private static String tag(Object obj) {
        if (obj == null) {
            return "null";
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Class) {
            return ((Class<?>) obj).getSimpleName();
        }
        return obj.getClass().getSimpleName();
    }

    public static void debug(Object tag, String message) {
        Gdx.app.debug(tag(tag), message);
    }

    public static void debug(Object tag, String format, Object... args) {
        // Formats with Locale.US so numbers such as 1.5 keep a dot separator whatever the device
        // locale.
        debug(tag, String.format(Locale.US, format, args));
    }

    public static void debug(Object tag, String message, Exception exception) {
        Gdx.app.debug(tag(tag), message, exception);
    }

    public static void log(Object tag, String message) {
        Gdx.app.log(tag(tag), message);
    }

    public static void log(Object tag, String format, Object... args) {
        log(tag, String.format(Locale.US, format, args));
    }

    public static void log(Object tag, String message, Exception exception) {
        Gdx.app.log(tag(tag), message, exception);
    }

    public static void error(Object tag, String message) {
        Gdx.app.error(tag(tag), message);
    }

    public static void error(Object tag, String format, Object... args) {
        error(tag, String.format(Locale.US, format, args));
    }

    public static void error(Object tag, String message, Exception exception) {
        Gdx.app.error(tag(tag), message, exception);
    }
}

/*
 * Static one-line wrappers. concat uses Java string conversion, so a null value appends "null".
 */
package app.util.text.helper;

/**
 * String and clock helpers shared by the ad plumbing and the data-binding mapper.
 */
public class StringBuilderHelper {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

/*
 * Blank tests matching EmptyChecks' string checks: null or whitespace-only text is blank.
 */
package app.util;

public class TextChecks {
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() != 0;
    }
}

/*
 * Null-tolerant emptiness tests: a string counts as empty when null or whitespace-only, and a list
 * when null or of size zero.
 */
package app.util;

import java.util.List;

public class EmptyChecks {
    public static boolean isStringEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isStringNotEmpty(String input) {
        return input != null && input.trim().length() > 0;
    }

    public static boolean isListNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }
}

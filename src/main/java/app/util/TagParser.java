package app.util;

/**
 * Content markers of articles: a marker is 9 characters, '#', a 7-character name and '&', for
 * example "#CAL_PAR&" (paragraph), "#CAL_IMG&" (image) and "#CAL_NOT&" (note).
 */
public class TagParser {

    /**
     * The marker's name ("CAL_PAR" for "#CAL_PAR&"), or null when the text is not a marker.
     */
    public static String parseTag(String tag) {
        if (tag == null || tag.length() != 9 || tag.charAt(0) != '#' || tag.charAt(8) != '&') {
            return null;
        }
        String name = tag.substring(1, 8);
        LogUtils.log("TagParser--tag=" + name);
        return name;
    }

    public static String parse(String tag) {
        return parseTag(tag);
    }
}

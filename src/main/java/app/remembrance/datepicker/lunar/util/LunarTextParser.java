/* Reads date texts: the numbers of a "2024年3月15日" text, and a date from text and pattern. */
package app.remembrance.datepicker.lunar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LunarTextParser {
    /** The pattern used when the caller gives none: "2024.3.15". */
    private static final String DEFAULT_PATTERN = "yyyy.M.d";

    /** Part 0, 1 or 2 (year, month, day) of a text such as "2024年3月15日". */
    public static String getPart(String text, int index) {
        return text.split("[年月日]")[index];
    }

    /** The date the text gives in the pattern (an empty pattern means "yyyy.M.d"), at local midnight. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern.isEmpty() ? DEFAULT_PATTERN : pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

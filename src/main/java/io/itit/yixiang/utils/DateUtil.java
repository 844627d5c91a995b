package io.itit.yixiang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * Parses date with pattern and returns it as "yyyy-MM-dd". Null stays "", and text that does
     * not parse is returned unchanged.
     */
    public static String parseToYMD(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }
}

package com.melvirio.fifa.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {
    // Rewrites a date from one pattern to another; a value that does not match is returned as it is
    public static String convertStringFormat(String value, String fromPattern, String toPattern) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.US)
                    .format(new SimpleDateFormat(fromPattern, Locale.US).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}

package com.lanteza.game.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Date formatting and small random helpers. */
public class CommonUtil {

    private static final Random RANDOM = new Random();

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A random lower-case letter a-z. */
    public static char randomLetter() {
        return (char) ('a' + RANDOM.nextInt(26));
    }

    /** Unix time in seconds as yyyy-MM-dd. */
    public static String formatTimestamp(Long seconds) {
        return formatDate(new Date(seconds * 1000L), "yyyy-MM-dd");
    }

    public static long hoursToMillis(long hours) {
        return hours * 60L * 60L * 1000L;
    }
}

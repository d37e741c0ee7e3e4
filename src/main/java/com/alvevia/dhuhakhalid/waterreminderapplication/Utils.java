package com.alvevia.dhuhakhalid.waterreminderapplication;

public class Utils {
    /**
     * Whether the text reads as a number, as the weight fields must before Float.parseFloat.
     */
    public static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Pads single digits, so 7 and 5 give "07:05".
     */
    public static String formatTime(int hours, int minutes) {
        return (hours > 9 ? hours : "0" + hours) + ":" + (minutes > 9 ? minutes : "0" + minutes);
    }
    /**
     * Expects "HH:MM" with two-digit hours; "09:45" gives 9.
     */
    public int parseHours(String formattedTime) {
        // formatted time is assumed to be properly formatted string
        char h1 = formattedTime.charAt(0);
        char h2 = formattedTime.charAt(1);

        int h1num = h1 - '0';
        int h2num = h2 - '0';

        return h1num*10 + h2num;
    }

    /**
     * Reads the two characters after the colon; "09:45" gives 45.
     */
    public int parseMinutes( String formattedTime) {
        // formatted time is assumed to be properly formatted string
        char m1 = formattedTime.charAt(3);
        char m2 = formattedTime.charAt(4);

        int m1num = m1 - '0';
        int m2num = m2 - '0';

        return m1num*10 + m2num;
    }
}

package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * formatTime pads hour and minute to two digits, so 7 and 5 give 07:05, and parseHours and
 * parseMinutes read those numbers back.
 */
public class UtilsTest {

    @Test
    public void formatsPaddedTimeAndReadsItBack() {
        String time = Utils.formatTime(7, 5);
        assertEquals("07:05", time);
        assertEquals(7, new Utils().parseHours(time));
        assertEquals(5, new Utils().parseMinutes(time));
        assertEquals("13:45", Utils.formatTime(13, 45));
    }
}

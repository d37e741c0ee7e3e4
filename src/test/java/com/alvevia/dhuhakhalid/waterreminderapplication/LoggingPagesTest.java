package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the bottle and cup pages the way a user would. Each tap must store one tracking row with
 * that button's amount and start UserHome. At the end, Home's static total must equal the sum of
 * the taps. Both tests share tapEach and differ only in the page, the button ids and the litre
 * values, which are paired by index.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingPagesTest {

    /** Taps each button in turn: it stores its amount dated today and opens Home, which counts it. */
    private static void tapEach(Class<? extends Activity> page, int[] buttons, float[] litres) {
        // A need of 9 keeps both sums, 3.13 for bottles and 1.5 for cups, below it, so Home shows
        // the total message that contains the number rather than the goal-met one.
        TestSupport.source().insertUser("Ali", 70, "1", "", "", 9f);
        Activity activity = Robolectric.buildActivity(page).setup().get();
        float total = 0;
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();

            // The row count rises by one per tap; this relies on the tracking table starting empty
            // in each test.
            assertEquals(i + 1, TestSupport.source().getRecords("select * from tracking").size());
            assertEquals(litres[i], TestSupport.source().last(), 0.0001f);
            assertEquals(UserHome.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            total += litres[i];
        }
        Activity home = Robolectric.buildActivity(UserHome.class).setup().get();
        assertEquals(total, UserHome.totalamount, 0.001f);
        assertTrue(((TextView) home.findViewById(R.id.textView3)).getText().toString()
                .contains(String.valueOf(UserHome.totalamount)));
    }

    @Test
    public void eachBottleLogsItsAmountForToday() {
        tapEach(BottlesPage.class,
                new int[]{R.id.bottle1, R.id.imageButton4, R.id.imageButton3, R.id.imageButton5, R.id.imageButton6},
                new float[]{0.2f, 0.33f, 0.5f, 0.6f, 1.5f});
    }

    @Test
    public void eachCupLogsItsAmountForToday() {
        tapEach(CupsPage.class,
                new int[]{R.id.imageButton4, R.id.imageButton7, R.id.imageButton8, R.id.imageButton9, R.id.imageButton10},
                new float[]{0.16f, 0.24f, 0.28f, 0.35f, 0.47f});
    }
}

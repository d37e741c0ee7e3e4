package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks what UserHome shows and opens for a signed-up user whose daily need is 2.0, inserted
 * before each test. home() builds a fresh activity each time, so it reads the database as it
 * stands at that moment. Records dated other than today are planted to show that they are left out
 * of the day's list and total.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Before
    public void signedUp() {
        TestSupport.source().insertUser("Ali", 70, "1", "", "", 2.0f);
    }

    private static UserHome home() {
        return Robolectric.buildActivity(UserHome.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDailyNeedAndTodaysDrinks() {
        TestSupport.source().insertRecord(TestSupport.today(), 0.5f);
        TestSupport.source().insertRecord(TestSupport.today(), 0.25f);
        // This record is dated 2000-01-01, so it must not count. Today's total is 0.5 + 0.25 =
        // 0.75, and the list joins today's amounts with a comma and two tabs.
        TestSupport.source().insertRecord("2000-01-01", 1.5f);

        UserHome home = home();

        assertEquals("حاجتك اليومية من الماء: 2.0 لتر ", text(home, R.id.textView));
        assertTrue(text(home, R.id.textView1).contains("0.5,\t\t0.25"));
        assertEquals("اجمالي شربك للماء : 0.75 لتر ", text(home, R.id.textView3));
    }

    @Test
    public void saysTheGoalIsMetOnceTheTotalReachesTheNeed() {
        // 1.5 + 0.5 = 2.0 equals the need of 2.0, so reaching the need exactly already counts as
        // met.
        TestSupport.source().insertRecord(TestSupport.today(), 1.5f);
        TestSupport.source().insertRecord(TestSupport.today(), 0.5f);

        assertTrue(text(home(), R.id.textView3).startsWith("لقد شربت كامل حاجتك اليومية للماء اليوم"));
    }

    @Test
    public void buttonsOpenBottlesCupsAndSettings() {
        UserHome home = home();
        int[] buttons = {R.id.imageButton, R.id.imageButton2, R.id.button2};
        Class<?>[] pages = {BottlesPage.class, CupsPage.class, UserSettingsPage.class};
        // getNextStartedActivity removes the intent it returns, so each pass checks only the page
        // its own button opened.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutOpensFromHomeAndShowsItsText() {
        UserHome home = home();
        home.findViewById(R.id.button8).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutTheApp.class.getName(), started.getComponent().getClassName());

        // Builds the about page from the intent Home sent; its layout root is expected to be a
        // TextView holding the app description.
        Activity about = Robolectric.buildActivity(AboutTheApp.class, started).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString()
                .startsWith("يذكّرك هذا التطبيق بشرب الماء"));
    }

    @Test
    public void deleteItemsClearsEveryDrinkRecord() {
        TestSupport.source().insertRecord(TestSupport.today(), 0.5f);
        TestSupport.source().insertRecord("2000-01-01", 1.5f);

        // This clears records of every date, and a new Home built afterwards shows a total of 0.0.
        home().deleteItems();

        assertTrue(TestSupport.source().getRecords("select * from tracking").isEmpty());
        assertEquals("اجمالي شربك للماء : 0.0 لتر ", text(home(), R.id.textView3));
    }
}

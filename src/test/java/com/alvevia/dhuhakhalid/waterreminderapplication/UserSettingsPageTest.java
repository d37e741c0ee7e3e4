package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Opens the settings page over a stored user with weight 70, spinner value "0", reminders from
 * 08:00 to 20:00 and a need of 2.61. It checks that the form shows those values and that update
 * saves edits, recomputes the need, and reschedules or cancels the reminder. It also checks that
 * bad weights are refused and that the navigation buttons work. The setup drains the main looper
 * so the spinner's selection callback has run before any test reads the buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsPageTest {
    private UserSettingsPage page;
    private EditText weight;

    @Before
    public void openSettings() {
        TestSupport.source().insertUser("Ali", 70, "0", "08:00", "20:00", 2.61f);
        page = Robolectric.buildActivity(UserSettingsPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        weight = page.findViewById(R.id.editText7);
    }

    private String buttonText(int id) {
        return ((Button) page.findViewById(id)).getText().toString();
    }

    @Test
    public void updateSavesWeightReminderTimesAndNeed() {
        assertEquals("70", weight.getText().toString());
        // Position 0 matches the stored "0", and the time buttons show the stored times as their
        // text.
        assertEquals(0, ((Spinner) page.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("08:00", buttonText(R.id.button3));
        assertEquals("20:00", buttonText(R.id.button4));

        weight.setText("60");
        TestSupport.pickTime(page.findViewById(R.id.button3), 9, 15);
        // Update reads the edited weight and the picked 09:15, while the end time keeps its stored
        // 20:00.
        page.findViewById(R.id.button).performClick();

        MyDatabaseSource source = TestSupport.source();
        assertEquals("60", source.getUserWeight());
        assertEquals(0, source.getUsernotify());
        assertEquals("09:15", source.getStartTime());
        assertEquals("20:00", source.getEndTime());
        // Weight 60 at position 0 must give a need of 1.96, against the 2.61 stored for 70.
        assertEquals(1.96f, source.getUserAmount(), 0.01f);
        assertEquals("تم تحديث بياناتك بنجاح", ShadowToast.getTextOfLatestToast());
        ScheduledAlarm alarm = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(2 * 60 * 60 * 1000L, alarm.getIntervalMs());

        // No update click follows, so picking the time by itself must reschedule the reminder, and
        // a time already past today must first ring on a later day.
        TestSupport.pickAnHourAgo(page.findViewById(R.id.button3));
        assertTrue(shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().getTriggerAtMs() > Calendar.getInstance().getTimeInMillis());
    }

    @Test
    public void reminderOffDisablesTheTimesCancelsTheReminderAndSavesThemAsMidnight() {
        TestSupport.pickTime(page.findViewById(R.id.button3), 9, 15);
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.findViewById(R.id.button3).isEnabled());
        assertFalse(page.findViewById(R.id.button4).isEnabled());
        assertEquals("00:00", buttonText(R.id.button3));
        assertEquals("00:00", buttonText(R.id.button4));

        page.findViewById(R.id.button).performClick();
        // The list is empty after update even though a start time was picked earlier, so update
        // cancels the repeating reminder, and the off state saves as 1.
        assertTrue(shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().isEmpty());
        assertEquals(1, TestSupport.source().getUsernotify());
        assertEquals("00:00", TestSupport.source().getStartTime());
        assertEquals("00:00", TestSupport.source().getEndTime());
    }

    @Test
    public void updateRefusesAnEmptyOrNonNumericWeight() {
        weight.setText(".");
        page.findViewById(R.id.button).performClick();
        assertEquals("أدخل الوزن من فضلك", weight.getError().toString());

        // An empty weight is refused just like "."; the stored weight stays 70, so neither click
        // saved.
        weight.setText("");
        page.findViewById(R.id.button).performClick();

        assertEquals("أدخل الوزن من فضلك", weight.getError().toString());
        assertEquals("70", TestSupport.source().getUserWeight());
    }

    @Test
    public void buttonsGoBackHomeAndOpenAbout() {
        page.findViewById(R.id.button2).performClick();
        assertEquals(UserHome.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.button8).performClick();
        assertEquals(AboutTheApp.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

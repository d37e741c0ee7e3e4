package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

/**
 * Exercises the sign-up screen reached from the manifest's launcher entry. It checks that a user
 * is saved with the computed daily need, that a return visit skips straight to Home, that the
 * start-time picker schedules the repeating reminder, and the order of form errors. launch()
 * resolves and builds the launcher activity, then drains the main looper so that work posted
 * during startup, such as the hand-off to Home, has run before a test looks. Times are picked
 * through TestSupport so the real TimePickerDialog callbacks fire.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the host does: the manifest's launcher activity. */
    private Activity launch() throws Exception {
        // Resolving by ACTION_MAIN and CATEGORY_LAUNCHER also tests the manifest's declaration;
        // get(0) takes the first match and throws if none is declared.
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startsOnSignUpAndSavesTheUserWithTheDailyNeed() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);

        type(activity, R.id.editText5, "Ali");
        type(activity, R.id.editText3, "70");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button9).performClick();

        MyEntityUser saved = TestSupport.source().getUser();
        assertTrue(saved.toString().contains("name=Ali"));
        // Weight 70 with position 1 must give a stored need of 2.28, within 0.01.
        assertEquals(2.28f, TestSupport.source().getUserAmount(), 0.01f);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("user_logged_in", false));
        assertEquals(UserHome.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnVisitGoesStraightToHome() throws Exception {
        // The logged-in flag is set before launch, so the activity reads it during startup, hands
        // off to Home and finishes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("user_logged_in", true).apply();

        Activity activity = launch();

        assertEquals(UserHome.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startTimeSchedulesTheTwoHourReminderThatPostsTheNotification() throws Exception {
        Activity activity = launch();
        TestSupport.pickTime(activity.findViewById(R.id.button6), 8, 30);

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The interval is 2 * 60 * 60 * 1000 = 7,200,000 ms, and the first trigger lands at
        // 8:29:59, one second before the picked 8:30.
        assertEquals(2 * 60 * 60 * 1000L, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(29, at.get(Calendar.MINUTE));
        assertEquals(59, at.get(Calendar.SECOND));

        // Sending the PendingIntent does what AlarmManager would do at trigger time; the idle lets
        // its receiver post notification id 1, whose tap opens UserHome.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("تذكير بشرب الماء ", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(UserHome.class.getName(), shadowOf(posted.contentIntent).getSavedIntent()
                .getComponent().getClassName());
    }

    @Test
    public void aStartTimeAlreadyPastTodayFirstRingsTomorrow() throws Exception {
        Activity activity = launch();
        // A time an hour ago has already passed today, so the first trigger must move to a later
        // day. Just after midnight the picked time is still ahead today, and the check holds as
        // well.
        TestSupport.pickAnHourAgo(activity.findViewById(R.id.button6));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs()
                > Calendar.getInstance().getTimeInMillis());
    }

    @Test
    public void submitChecksNameThenWeightThenBothTimesWhenTheReminderIsOn() throws Exception {
        Activity activity = launch();
        EditText name = activity.findViewById(R.id.editText5);
        EditText weight = activity.findViewById(R.id.editText3);
        EditText startMarker = activity.findViewById(R.id.editText);
        EditText endMarker = activity.findViewById(R.id.editText2);

        // Each click is expected to report the next unfilled field in the order name, weight,
        // start time, end time, so the fields are filled one at a time between clicks.
        activity.findViewById(R.id.button9).performClick();
        assertEquals("أدخل الإسم من فضلك", name.getError().toString());

        type(activity, R.id.editText5, "Ali");
        activity.findViewById(R.id.button9).performClick();
        assertEquals("أدخل الوزن من فضلك", weight.getError().toString());

        // The over-150 error is set as the text changes, before any click; the next click then
        // reports the missing start time.
        type(activity, R.id.editText3, "200");
        assertEquals("لطفاً ادخل قيمة اقل من 150", weight.getError().toString());
        activity.findViewById(R.id.button9).performClick();
        assertEquals("أدخل وقت بداية التنبيه من فضلك", startMarker.getError().toString());

        TestSupport.pickTime(activity.findViewById(R.id.button6), 9, 0);
        activity.findViewById(R.id.button9).performClick();
        assertEquals("أدخل وقت نهاية التنبيه من فضلك", endMarker.getError().toString());

        TestSupport.pickTime(activity.findViewById(R.id.button7), 20, 0);
        // Once both times are set, a lone "." must count as no weight; the form stays open and no
        // user row exists.
        type(activity, R.id.editText3, ".");
        activity.findViewById(R.id.button9).performClick();
        assertEquals("أدخل الوزن من فضلك", weight.getError().toString());

        assertNull(TestSupport.source().getUser());
        assertFalse(activity.isFinishing());
    }
}

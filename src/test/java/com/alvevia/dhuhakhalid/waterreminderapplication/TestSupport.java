package com.alvevia.dhuhakhalid.waterreminderapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** What the tests share: the app's data source, today's date key, and picking a time as a user. */
final class TestSupport {
    private TestSupport() {
    }

    static MyDatabaseSource source() {
        return new MyDatabaseSource(RuntimeEnvironment.getApplication());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Taps the time button, sets the picker's time and confirms it. */
    static void pickTime(View timeButton, int hour, int minute) {
        timeButton.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the time of day an hour ago, already past today unless it is just after midnight. */
    static void pickAnHourAgo(View timeButton) {
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(timeButton, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
    }
}

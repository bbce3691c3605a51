package mo.gov.dsf.page.service.calculation.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Date;
import java.util.GregorianCalendar;

import org.robolectric.Robolectric;

import mo.gov.dsf.main.activity.CalendarActivity;

/** Drives the calculator screens: they compute after a 200 ms pause in typing, off the main thread. */
final class Screens {
    private Screens() {}

    static <T extends Activity> T start(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type))
                .setup().get();
        settle();
        return activity;
    }

    /** Lets the debounced calculations run and their results reach the views. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void type(Activity activity, int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, then answers the calendar it opens with the date, as the calendar screen does. */
    static void pickDate(Activity activity, int id, int year, int month, int day) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        Date date = new GregorianCalendar(year, month - 1, day).getTime();
        shadowOf(activity).receiveResult(calendar, CalendarActivity.SELECT_RESULT_CODE,
                new Intent().putExtra(CalendarActivity.SELECT_RESULT, date));
        settle();
    }
}

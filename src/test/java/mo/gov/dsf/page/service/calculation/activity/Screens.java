package mo.gov.dsf.page.service.calculation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.activity.CalendarActivity;

/** Drives the calculator screens: they compute after a 200 ms pause in typing, off the main thread. */
final class Screens {
    private Screens() {}

    /** Starts the screen with the intent its makeIntent builds, as the calculator menus start it. */
    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the debounced calculations run and their results reach the views. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a button as a finger does: pressed while the click runs (some listeners check that). */
    static void tap(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        settle();
    }

    static void type(Activity activity, int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    /**
     * Checks the views' texts once they show the expected ones, or after 10 s: the first
     * calculation of a run loads the Lua scripts, which a busy machine may take longer than
     * settle() for.
     */
    static void assertShows(Activity activity, int[] ids, String... expected) throws InterruptedException {
        for (int tries = 0; tries < 100 && !Arrays.equals(expected, texts(activity, ids)); tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(activity, ids[i]));
    }

    private static String[] texts(Activity activity, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(activity, ids[i]);
        return texts;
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

    /**
     * Taps the view and picks the date on the calendar screen it opens, as a user does: taps the
     * day, then the screen's 確定 in its toolbar (laid out on a phone's screen, where it must have
     * a width to be tapped), and answers the first screen with what the calendar returns.
     */
    static void pickDateOnCalendar(Activity activity, int id, int year, int month, int day) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        CalendarPickerView days = calendar.findViewById(R.id.calendar_view);
        days.setSelection(month - 1); // the calendar shows the months of the birth year
        layOut(calendar);
        Date date = new GregorianCalendar(year, month - 1, day).getTime();
        View cell = findDay(days, date);
        cell.performClick();
        Toolbar toolbar = calendar.findViewById(R.id.toolbar);
        layOut(calendar);
        TextView confirm = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && calendar.getString(R.string.confirm).contentEquals(((TextView) child).getText())) {
                confirm = (TextView) child;
            }
        }
        assertTrue("確定 shown in the toolbar", confirm != null && confirm.getWidth() > 0 && confirm.getRight() <= toolbar.getWidth());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calendar.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        settle();
    }

    private static void layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown day cell of the date (its tag, the calendar's own cell record, holds the date). */
    private static View findDay(View view, Date date) throws Exception {
        if (view instanceof CalendarCellView && view.isShown() && view.getTag() != null) {
            java.lang.reflect.Method getDate = view.getTag().getClass().getMethod("getDate");
            java.lang.reflect.Method inMonth = view.getTag().getClass().getMethod("isCurrentMonth");
            getDate.setAccessible(true);
            inMonth.setAccessible(true);
            if (date.equals(getDate.invoke(view.getTag())) && (Boolean) inMonth.invoke(view.getTag())) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package akf.clocktwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: a fresh process, the device clock, starting main and answering its dialogs. */
final class App {
    private App() {
    }

    /** Statics live as long as the process; Robolectric keeps them between tests, so each test starts a new "process". */
    static void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, cust.class, farben.class, akfsoftware.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "previousOne", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Sets the device clock to today at h:m:s. */
    static void clock(int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts main as Android would, in a new process at h:m, and lets its first layout pass run. */
    static ActivityController<main> startMain(int h, int m) throws Exception {
        newProcess();
        clock(h, m, 0);
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle(100);
        return c;
    }

    /** Answers the next modal dialog with the button (DialogInterface.BUTTON_*), or with the list item index if >= 0. */
    static void answer(final int which) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (which >= 0)
                shadowOf(d).clickOnItem(which);
            else
                d.getButton(which).performClick();
        });
    }

    /** The texts of all TextViews below v whose text colour is the colour given, in screen order. */
    static String lit(View v, int color) {
        StringBuilder sb = new StringBuilder();
        for (View t : all(v, new ArrayList<>()))
            if (t instanceof android.widget.TextView && ((android.widget.TextView) t).getCurrentTextColor() == color)
                sb.append(((android.widget.TextView) t).getText());
        return sb.toString();
    }

    static ArrayList<View> all(View v, ArrayList<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                all(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}

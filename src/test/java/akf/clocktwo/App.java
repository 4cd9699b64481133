/*
 * Test helpers that reset the activities' static state through reflection, set the device clock,
 * start activities under Robolectric and run the main looper. Each test begins with startMain or
 * newProcess, because processBA, mostCurrent and the other statics would otherwise carry over from
 * the previous test. Modal dialogs are answered by calling answer before the click that opens
 * them. answer posts a looper task that re-posts itself until a new dialog is showing, then
 * presses the given buttons or list items in turn.
 */
package akf.clocktwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.graphics.drawable.ColorDrawable;

import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.List;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.LabelWrapper;

/** Test helpers: a fresh process, the device clock, starting main and answering its dialogs. */
final class App {
    private App() {
    }

    /** Statics live as long as the process; Robolectric keeps them between tests, so each test starts a new "process". */
    static void newProcess() throws Exception {
        // The same five statics are reset in every activity class. getDeclaredField throws
        // NoSuchFieldException if a class lacks one.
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
        // setAccessible lets the private statics be written; passing null as the target works
        // because the fields are static.
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Sets the device clock to today at h:m:s. */
    static void clock(int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        // Keeps today's date and replaces only the time of day. Milliseconds are zeroed, so the
        // clock reads exactly h:m:s.
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, s);
        c.set(Calendar.MILLISECOND, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    static void idle(long ms) {
        // Runs the main-looper tasks due within ms of simulated time, such as WaitForLayout's 5 ms
        // retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts main as Android would, in a new process at h:m, and lets its first layout pass run. */
    static ActivityController<main> startMain(int h, int m, int s) throws Exception {
        newProcess();
        clock(h, m, s);
        return start(main.class);
    }

    /** Starts an activity as Android would and lets its first layout pass run. */
    static <T extends android.app.Activity> ActivityController<T> start(Class<T> activity) {
        // setup runs create, start, postCreate, resume and visible. The 100 ms idle lets
        // WaitForLayout fire and afterFirstLayout raise activity_create.
        ActivityController<T> c = Robolectric.buildActivity(activity).setup();
        idle(100);
        return c;
    }

    static final int CANCEL_DIALOG = 99;

    /**
     * Answers the coming modal dialogs in turn: a button (DialogInterface.BUTTON_*), a list item (index >= 0,
     * the next answer goes to the same dialog while it stays open) or CANCEL_DIALOG (back key).
     */
    static void answer(int... which) {
        answer(ShadowAlertDialog.getLatestAlertDialog(), which, 0, 0);
    }

    private static void answer(AlertDialog done, int[] which, int i, int tries) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // wait for the dialog to answer, and for its list (which shows the checked items) to be laid out
            if (d == null || d == done || !d.isShowing() || which[i] >= 0 && d.getListView().getChildCount() == 0) {
                if (tries < 1000)
                    answer(done, which, i, tries + 1);
                return;
            }
            if (which[i] == CANCEL_DIALOG)
                d.cancel();
            else if (which[i] >= 0)
                shadowOf(d).clickOnItem(which[i]);
            else
                d.getButton(which[i]).performClick();
            if (i + 1 < which.length)
                answer(which[i] >= 0 && d.isShowing() ? null : d, which, i + 1, 0);
        });
    }

    /** The letters of the cells whose text colour is the colour given, in grid order. */
    static String lit(LabelWrapper[] cells, int color) {
        StringBuilder sb = new StringBuilder();
        for (LabelWrapper l : cells)
            if (l.getObject().getCurrentTextColor() == color)
                sb.append(l.getText());
        return sb.toString();
    }

    static int background(View v) {
        // Throws ClassCastException when the background is not a plain colour drawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** The lines of a file of the app's folder. */
    static List<String> lines(String file) throws Exception {
        // Needs main._gv_app_dir, so main must have run.
        return Files.readAllLines(new java.io.File(main._gv_app_dir, file).toPath());
    }

    static java.util.ArrayList<View> all(View v, java.util.ArrayList<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                all(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Presses and releases the back key as the device does. */
    static void back(android.app.Activity a) {
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The 100 ms idle runs any key handling the activity posted for back.
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    /** The class name of the activity that a started next. */
    static String started(android.app.Activity a) {
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null and this throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }
}

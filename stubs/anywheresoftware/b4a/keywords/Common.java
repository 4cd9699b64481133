// Stand-in for the B4A runtime (anywheresoftware.b4a): the keywords a module calls (dialogs, files,
// time, colours, starting activities, calling subs), each doing its work on the real Android classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Stays 1 until BALayout.setDeviceScale sets it; B4A's Density gives the device's display
     * scale.
     */
    public static float Density = 1;
    public static final TypefaceWrapper Typeface = null;
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * (ba.vg != null ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * (ba.vg != null ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels));
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void DoEvents() {
        Msgbox.doEvents();
    }

    private static AlertDialog.Builder dialog(CharSequence message, CharSequence title, BA ba) {
        return new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title);
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.showModal(dialog(message, title, ba), null, "OK", "", "");
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            android.graphics.Bitmap icon, BA ba) {
        AlertDialog.Builder b = dialog(message, title, ba);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        return Msgbox.showModal(b, null, positive, cancel, negative);
    }

    /** Shows each key with its Boolean value as a check box; "OK" writes the answers back into the map. */
    public static void InputMap(Map map, CharSequence title, BA ba) {
        int n = map.getSize();
        String[] keys = new String[n];
        final boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            keys[i] = String.valueOf(map.GetKeyAt(i));
            checked[i] = BA.ObjectToBoolean(map.GetValueAt(i));
        }
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title)
                .setMultiChoiceItems(keys, checked, (d, which, isChecked) -> checked[which] = isChecked);
        if (Msgbox.showModal(b, null, "OK", "", "Abbrechen") == anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE)
            for (int i = 0; i < n; i++)
                map.Put(keys[i], checked[i]);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts the activity of a module (its class), or the Intent given. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context c = ba.currentActivity() != null ? ba.currentActivity() : ba.context;
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else
            i = new Intent(c, activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity)));
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /** Ends every activity of the app, then the process (Robolectric only records the kill). */
    public static void ExitApplication() {
        for (WeakReference<Activity> r : BA.activities) {
            Activity a = r.get();
            if (a != null && !a.isFinishing())
                a.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.open(dir, fileName)) {
            b.Initialize3(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    private static BA targetBA(Object module) throws ReflectiveOperationException {
        if (module instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) module).ba;
        return (BA) ((Class<?>) module).getField("processBA").get(null);
    }

    public static boolean SubExists(BA ba, Object module, String sub) throws ReflectiveOperationException {
        BA t = targetBA(module);
        return t != null && t.subExists(sub);
    }

    public static Object CallSubNew(BA ba, Object module, String sub) throws ReflectiveOperationException {
        return targetBA(module).raiseEvent2(null, false, sub, true);
    }

    /**
     * Here the call is only posted to the main thread, and it is dropped if the target's activity
     * is paused by then. B4A's CallSubDelayed first starts the target component when needed and
     * then calls the sub.
     */
    public static void CallSubDelayed3(BA ba, final Object module, final String sub, final Object arg1, final Object arg2) {
        BA.handler.post(() -> {
            try {
                targetBA(module).raiseEvent2(null, false, sub, true, arg1, arg2);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public static boolean getExternalWritable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        static InputStream open(String dir, String fileName) throws IOException {
            if (ASSETS.equals(dir))
                return BA.applicationContext.getAssets().open(fileName);
            return new java.io.FileInputStream(new java.io.File(dir, fileName));
        }

        public static boolean Exists(String dir, String fileName) {
            try (InputStream in = open(dir, fileName)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public static void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
            try (InputStream in = open(dir1, fileName1); OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2))) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;)
                    out.write(buf, 0, n);
            }
        }
    }

    public static class DateTime {
        /** The device's clock. */
        public static long getNow() {
            return System.currentTimeMillis();
        }

        private static int field(long ticks, int field) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ticks);
            return c.get(field);
        }

        public static int GetHour(long ticks) {
            return field(ticks, Calendar.HOUR_OF_DAY);
        }

        public static int GetMinute(long ticks) {
            return field(ticks, Calendar.MINUTE);
        }

        /** The app formats no dates or times as text, so the formats it sets are not kept. */
        public static void setDateFormat(String pattern) {
        }

        /**
         * Also ignored here; B4A keeps both patterns for DateTime.Date and DateTime.Time.
         */
        public static void setTimeFormat(String pattern) {
        }
    }

    public static class Colors {
        public static final int White = android.graphics.Color.WHITE;
        public static final int Transparent = android.graphics.Color.TRANSPARENT;
        public static final int Magenta = android.graphics.Color.MAGENTA;
        public static final int Gray = android.graphics.Color.GRAY;
        public static final int DarkGray = android.graphics.Color.DKGRAY;

        public static int RGB(int r, int g, int b) {
            return android.graphics.Color.rgb(r, g, b);
        }

        public static int ARGB(int a, int r, int g, int b) {
            return android.graphics.Color.argb(a, r, g, b);
        }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class Bit {
        public static int And(int a, int b) {
            return a & b;
        }

        public static int UnsignedShiftRight(int n, int shift) {
            return n >>> shift;
        }
    }
}

/*
 * Prints and saves what one activity of the app shows at the machine's current time. show sets
 * Robolectric's SystemClock to that time and sets up main. When another activity is named, it sets
 * that one up on top. It prints the view tree through dump and, for main, a letter grid of the
 * clock, then draws the decor view into a PNG file. dump walks the tree depth first and prints one
 * line per visible view.
 */
package akf.clocktwo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: `mvn -q test -Dtest=ShowClock` starts the launcher activity main under Robolectric
 * (the host) at the machine's current time, lets a second of the clock run, prints what the screen shows
 * and saves target/show/main.png. -Dshow.activity=akf.clocktwo.cust (or farben, akfsoftware) shows another screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowClock {
    @Test
    public void show() throws Exception {
        // A single reading of the machine clock feeds both Robolectric's SystemClock and the
        // printed HH:mm, so the header names the time the clock started from.
        long now = System.currentTimeMillis();
        android.os.SystemClock.setCurrentTimeMillis(now);
        // The value is a full class name; any name ending in .main counts as main and builds no
        // second activity.
        String name = System.getProperty("show.activity", "akf.clocktwo.main");
        App.newProcess();
        // main is always set up first, also when another screen is asked for; that screen is then
        // set up as a second activity and is the one printed and saved.
        Activity a = Robolectric.buildActivity(main.class).setup().get();
        App.idle(1000);
        if (!name.endsWith(".main")) {
            a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            App.idle(1000);
        }
        View decor = a.getWindow().getDecorView();
        System.out.println("Screen " + name + " at " + new java.text.SimpleDateFormat("HH:mm").format(now));
        dump(decor, "");
        if (a instanceof main) {
            System.out.println("The clock (lit letters, the others as '.'):");
            // The letters sit in main.mostCurrent._slbl as 10 rows of 11 in row order, so row r,
            // column c is index r*11+c; e.g. row 2, column 3 is 25. A letter counts as lit only
            // when its text colour equals main._gv_col_sakt exactly.
            for (int r = 0; r < 10; r++) {
                StringBuilder sb = new StringBuilder("  ");
                for (int c = 0; c < 11; c++) {
                    TextView t = main.mostCurrent._slbl[r * 11 + c].getObject();
                    sb.append(t.getCurrentTextColor() == main._gv_col_sakt ? t.getText() : ".").append(' ');
                }
                System.out.println(sb);
            }
        }
        // The file is named after the last part of the class name: akf.clocktwo.cust gives
        // cust.png, and a name without dots is used whole because lastIndexOf gives -1. If the
        // folder cannot be made, FileOutputStream throws.
        File f = new File("target/show/" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        f.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + f.getAbsolutePath());
    }

    /**
     * Each child is printed two spaces deeper than its parent. A view that is not VISIBLE is
     * skipped together with its whole subtree. Positions come from getLeft and getTop, so they are
     * relative to the parent.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        StringBuilder sb = new StringBuilder(indent + v.getClass().getSimpleName() + " @" + v.getLeft() + "," + v.getTop()
                + " " + v.getWidth() + "x" + v.getHeight());
        // Only a plain colour background is printed, as 8 hex digits in ARGB order, e.g. #FF000000
        // for opaque black; other drawables add nothing.
        if (v.getBackground() instanceof ColorDrawable)
            sb.append(String.format(" background #%08X", ((ColorDrawable) v.getBackground()).getColor()));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A TextView adds its text in quotes and its current text colour, e.g. "A" #FFFFFFFF
            // for white, then bold when its typeface is bold.
            sb.append(String.format(" \"%s\" #%08X", t.getText(), t.getCurrentTextColor()));
            if (t.getTypeface() != null && t.getTypeface().isBold())
                sb.append(" bold");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}

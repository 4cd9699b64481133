// Stand-in for the B4A runtime (anywheresoftware.b4a): what a designer script (LS_<layout>) calls
// after its layout is loaded.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double rate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double scaleRate) {
        rate = scaleRate;
    }

    /** Scales every view (place, size and text) by 1 + rate * (screen size / a 320 x 480 dip screen - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            DisplayMetrics dm = v.vw.getObject().getResources().getDisplayMetrics();
            float f = (float) (1 + rate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1));
            ViewWrapper<?> w = v.vw;
            w.SetLayout(Math.round(w.getLeft() * f), Math.round(w.getTop() * f), Math.round(w.getWidth() * f), Math.round(w.getHeight() * f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * f);
            }
        }
    }
}

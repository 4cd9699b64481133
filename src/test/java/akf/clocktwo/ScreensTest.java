/*
 * Robolectric tests of the colour picker activity and the about screen. Each picker run starts
 * main and pauses it, then sets the static fields the picker reads (main._gv_elem_txt for its
 * title, farben._gv_farbwahl for its colour) and starts farben. The assertions read the screen
 * through farben.mostCurrent and read the outcome back from the same statics,
 * farben._gv_col_changed and farben._gv_farbwahl. These statics are shared between tests, so
 * picker sets its two fields again before every start.
 */
package akf.clocktwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The colour picker farben and the about screen akfsoftware. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Both fields are set after main is running and before farben is created, because the
     * assertions expect the new picker to show them as soon as it starts.
     */
    private static ActivityController<farben> picker(int colour) throws Exception {
        App.startMain(10, 0, 0).pause();
        main._gv_elem_txt = "Schrift aktiv";
        farben._gv_farbwahl = colour;
        return App.start(farben.class);
    }

    @Test
    public void pickerShowsTheColourAndAcceptsTheChosenOne() throws Exception {
        // 0xFF336699 splits into red 0x33, green 0x66 and blue 0x99, so the green bar must show
        // 0x66 (102).
        ActivityController<farben> f = picker(0xFF336699);
        assertEquals("Schrift aktiv", farben.mostCurrent._titlelbl.getText());
        assertEquals(0x66, farben.mostCurrent._greenbar.getValue());
        assertEquals(0xFF336699, App.background(farben.mostCurrent._prevpnl.getObject()));
        ((SeekBar) farben.mostCurrent._redbar.getObject()).setProgress(255);
        // Moving the red bar to 255 changes only the red byte from 0x33 to 0xFF, so the preview
        // must show 0xFFFF6699 at once, before OK is pressed.
        assertEquals(0xFFFF6699, App.background(farben.mostCurrent._prevpnl.getObject()));
        // OK closes the picker and reports back through the statics: _gv_col_changed becomes true
        // and _gv_farbwahl takes the previewed colour.
        farben.mostCurrent._okbtn.getObject().performClick();
        assertTrue(f.get().isFinishing());
        assertTrue(farben._gv_col_changed);
        assertEquals(0xFFFF6699, farben._gv_farbwahl);
    }

    @Test
    public void cancelOrBackChangesNothing() throws Exception {
        ActivityController<farben> f = picker(0xFF336699);
        ((SeekBar) farben.mostCurrent._redbar.getObject()).setProgress(0);
        // Cancel must close the picker even after the red bar was moved to 0.
        farben.mostCurrent._cancelbtn.getObject().performClick();
        assertTrue(f.get().isFinishing());
        // picker sets _gv_farbwahl to 0xFF336699 again, so the final value check covers only the
        // back press; picker does not set _gv_col_changed.
        f = picker(0xFF336699);
        App.back(f.get());
        assertTrue(f.get().isFinishing());
        assertFalse(farben._gv_col_changed);
        assertEquals(0xFF336699, farben._gv_farbwahl);
    }

    @Test
    public void landscapeLoadsTheWideLayout() throws Exception {
        // The qualifier is set before picker creates farben, so the activity is created under the
        // landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        picker(0xFF000000);
        assertTrue(farben.mostCurrent._prevpnl.getLeft() < farben.mostCurrent._redbar.getLeft()); // side by side
        assertEquals(farben.mostCurrent._prevpnl.getTop(), farben.mostCurrent._redbar.getTop());
        // In the wide layout _pnlab must span the activity's full width and start at its top edge.
        assertEquals(farben.mostCurrent._activity.getWidth(), farben.mostCurrent._pnlab.getWidth());
        assertEquals(0, farben.mostCurrent._pnlab.getTop());
    }

    @Test
    public void aboutScreenShows() throws Exception {
        App.startMain(10, 0, 0).pause();
        ActivityController<akfsoftware> a = App.start(akfsoftware.class);
        StringBuilder texts = new StringBuilder();
        // The TextView texts are joined without separators, in the order App.all gives the views,
        // so the first texts must together begin with ClockTwo.
        for (android.view.View v : App.all(a.get().getWindow().getDecorView(), new java.util.ArrayList<>()))
            if (v instanceof TextView)
                texts.append(((TextView) v).getText());
        assertTrue(texts.toString().startsWith("ClockTwo"));
    }
}

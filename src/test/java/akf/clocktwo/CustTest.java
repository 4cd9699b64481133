/*
 * Robolectric tests of the cust settings screen. Each test starts a fresh main at 10:00, pauses it
 * and opens cust over it. They cover the preview of lit letters, the element radio buttons, the
 * colour round trip through farben, bold letters, loading the standard and default sets, the mail
 * intent, the extra-settings dialog, and what accept and cancel hand back to main. The dialogs are
 * modal, so their answers are queued with App.answer before the click that opens them.
 */
package akf.clocktwo;

import static akf.clocktwo.App.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustTest {
    /**
     * DialogInterface button codes, given to App.answer.
     */
    private static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

    /** main runs, then the settings open over it as from main's menu (with bold letters if bold). */
    private static ActivityController<cust> open() throws Exception {
        return open(false);
    }

    private static ActivityController<cust> open(boolean bold) throws Exception {
        // main is paused, as it would be under cust. _gv_akt_bold is set after main has run and
        // before cust is created, so cust picks it up on create.
        App.startMain(10, 0, 0).pause();
        main._gv_akt_bold = bold;
        return App.start(cust.class);
    }

    private static String preview() {
        // Letters drawn in cust's own active text colour.
        return App.lit(cust.mostCurrent._slbl, cust._lv_col_sakt);
    }

    private static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
    }

    private static RadioButton radio(String tag) {
        return (RadioButton) cust.mostCurrent._epnl.getObject().findViewWithTag(tag);
    }

    @Test
    public void opensWithThePreviewInMainsColours() throws Exception {
        ActivityController<cust> c = open(true);
        // The lit letters spell ESISTVIERTELVOR, and cust starts with main's colours.
        assertEquals("ESISTVIERTELVOR", preview());
        assertEquals(main._gv_col_sakt, cust._lv_col_sakt);
        assertEquals("Einstellungen", cust.mostCurrent._titlelbl.getText());
        assertTrue(cust.mostCurrent._boldchk.getObject().isChecked());
        assertTrue(cust.mostCurrent._slbl[0].getObject().getTypeface().isBold());
        assertEquals(main._gv_col_back, App.background(cust.mostCurrent._backpnl.getObject()));
        int h = cust.mostCurrent._slbl[0].getHeight();
        // The back panel must hold 11 cells across and 4 down plus margins: with h = 40 that is 20
        // + 440 = 460 wide and 30 + 160 = 190 high.
        assertTrue(20 + 11 * h <= cust.mostCurrent._backpnl.getWidth() && 30 + 4 * h <= cust.mostCurrent._backpnl.getHeight());
        assertTrue(cust.mostCurrent._vpnl.getTop() + cust.mostCurrent._vpnl.getHeight() <= c.get().getWindow().getDecorView().getHeight());
        // The queued YES is simply never used when no dialog opens; its looper task stops after
        // 1000 retries.
        answer(YES);
        click(cust.mostCurrent._cancelimg); // opening is no change: no question
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void radioButtonsChooseTheElement() throws Exception {
        open();
        // FH is the element chosen when cust opens.
        assertEquals("FH", cust._gv_elem_ind);
        radio("SA").performClick();
        assertEquals("SA", cust._gv_elem_ind);
        assertEquals("Schrift aktiv", main._gv_elem_txt);
        // The buttons form one group, so choosing one unchecks the previous one.
        assertFalse(radio("FH").isChecked());
        radio("MI").performClick();
        assertEquals("MI", cust._gv_elem_ind);
        assertFalse(radio("SA").isChecked());
    }

    @Test
    public void colourButtonPicksTheElementsColour() throws Exception {
        ActivityController<cust> c = open();
        radio("SA").performClick();
        click(cust.mostCurrent._colcmd);
        assertEquals(farben.class.getName(), App.started(c.get()));
        // cust passes the chosen element's colour to farben before starting it.
        assertEquals(cust._lv_col_sakt, farben._gv_farbwahl);
        // Robolectric doesn't switch activities itself: cust is paused, farben is started by hand,
        // and cust resumes after OK to read farben's result.
        c.pause();
        ActivityController<farben> f = App.start(farben.class);
        ((SeekBar) farben.mostCurrent._greenbar.getObject()).setProgress(0);
        // With green set to 0, OK yields 0xFFFF00FF, so the colour passed in had red and blue at
        // 255.
        click(farben.mostCurrent._okbtn);
        assertTrue(f.get().isFinishing());
        f.pause();
        c.resume();
        // The idle lets cust's resume handling apply farben's result.
        App.idle(100);
        assertEquals(0xFFFF00FF, cust._lv_col_sakt);
        assertEquals("ESISTVIERTELVOR", App.lit(cust.mostCurrent._slbl, 0xFFFF00FF));
        assertTrue(cust._lv_changes);
    }

    @Test
    public void theSameColourIsNoChange() throws Exception {
        ActivityController<cust> c = open();
        // Getting back the same background colour counts as no change, even with _gv_col_changed
        // true.
        farben._gv_farbwahl = cust._lv_col_back;
        farben._gv_col_changed = true;
        c.pause().resume();
        App.idle(100);
        assertFalse(cust._lv_changes);
        // A new background colour repaints both the back panel and the cells, checked here on cell
        // 5.
        farben._gv_farbwahl = 0xFF0000FF;
        farben._gv_col_changed = true;
        c.pause().resume();
        App.idle(100);
        assertTrue(cust._lv_changes);
        assertEquals(0xFF0000FF, App.background(cust.mostCurrent._backpnl.getObject()));
        assertEquals(0xFF0000FF, App.background(cust.mostCurrent._slbl[5].getObject()));
    }

    @Test
    public void boldBoxMakesTheLitLettersBold() throws Exception {
        open();
        click(cust.mostCurrent._boldchk);
        assertTrue(cust._lv_akt_bold && cust._lv_changes);
        assertTrue(cust.mostCurrent._slbl[0].getObject().getTypeface().isBold());
        // Cell 2 is not lit, so it stays regular. A null typeface counts as not bold.
        assertFalse(cust.mostCurrent._slbl[2].getObject().getTypeface() != null && cust.mostCurrent._slbl[2].getObject().getTypeface().isBold());
        click(cust.mostCurrent._boldchk);
        assertFalse(cust.mostCurrent._slbl[0].getObject().getTypeface().isBold());
        assertEquals(1, main._lt_elem.getSize()); // "FT" is collected once
    }

    @Test
    public void standardAndDefaultSetsLoadOnYes() throws Exception {
        open();
        int sakt = cust._lv_col_sakt;
        // NO at the download question keeps the current colours and marks no change.
        answer(NO);
        click(cust.mostCurrent._downloadimg);
        assertEquals(sakt, cust._lv_col_sakt);
        assertFalse(cust._lv_changes);
        answer(YES);
        click(cust.mostCurrent._downloadimg);
        assertEquals(main._gv_std_sakt, cust._lv_col_sakt);
        assertEquals(main._gv_std_mina, cust._lv_col_mina);
        assertEquals(main._gv_std_bold, cust.mostCurrent._boldchk.getObject().isChecked());
        assertEquals("ESISTVIERTELVOR", App.lit(cust.mostCurrent._slbl, main._gv_std_sakt));
        assertEquals("Standard-Farbset übernommen", ShadowToast.getTextOfLatestToast());
        // Changing the default set first shows that upload loads main's default values as they are
        // at that moment.
        main._gv_def_sakt = 0xFF112233;
        answer(YES);
        click(cust.mostCurrent._uploadimg);
        assertEquals(0xFF112233, cust._lv_col_sakt);
        assertEquals(main._gv_def_back, cust._lv_col_back);
        assertEquals(main._gv_def_bold, cust._lv_akt_bold);
        assertEquals("Default-Farbset übernommen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailSendsTheColoursAsRgb() throws Exception {
        ActivityController<cust> c = open();
        cust._lv_col_back = 0xFF336699;
        answer(NO);
        click(cust.mostCurrent._mailimg);
        // Answering NO starts no mail app.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        answer(YES);
        click(cust.mostCurrent._mailimg);
        Intent mail = shadowOf(c.get()).getNextStartedActivity();
        // Uri.decode turns the percent escapes back into text, so the body lines can be compared
        // directly.
        String body = Uri.decode(mail.getDataString());
        assertTrue(body.startsWith("mailto:muster@mail.example?subject=Farbset an Muster&body="));
        // 0xFF336699 splits into 0x33, 0x66 and 0x99, that is 51, 102 and 153, after a label
        // padded to a fixed width.
        assertTrue(body.contains("Fensterhintergrund:        51,102,153\n"));
        int s = main._gv_col_sakt;
        // The same split as farben's, done in Java, for the active text colour.
        assertTrue(body.contains("Schriftfarbe (aktiv):      " + (s >> 16 & 255) + "," + (s >> 8 & 255) + "," + (s & 255) + "\n"));
    }

    @Test
    public void moreSettingsChangeConfirmEnd() throws Exception {
        open();
        // Item 0 is the confirm-at-end option, which starts on. Toggling it and then pressing
        // NEGATIVE discards the change, so it stays on and nothing is marked.
        answer(0, DialogInterface.BUTTON_NEGATIVE);
        click(cust.mostCurrent._moreimg);
        assertTrue(cust._gv_conf_end);
        assertFalse(cust._lv_par_chg);
        answer(0, YES);
        click(cust.mostCurrent._moreimg);
        assertFalse(cust._gv_conf_end);
        assertTrue(cust._lv_par_chg);
    }

    @Test
    public void acceptHandsBackOnlyWhatChanged() throws Exception {
        ActivityController<cust> c = open();
        int sakt = main._gv_col_sakt;
        answer(0, YES);
        click(cust.mostCurrent._moreimg);
        cust._lv_col_sakt = 0xFF00FF00; // changed without a change being marked: not handed back
        // The menu image accepts. Only par_chg is handed back; refresh stays false and main keeps
        // its active colour.
        click(cust.mostCurrent._menuimg);
        assertTrue(c.get().isFinishing());
        assertTrue(main._gv_par_chg);
        assertFalse(main._gv_conf_end);
        assertFalse(main._gv_refresh);
        assertEquals(sakt, main._gv_col_sakt);

        c = open();
        // A bold change is handed back together with a refresh.
        click(cust.mostCurrent._boldchk);
        click(cust.mostCurrent._menuimg);
        assertTrue(main._gv_refresh && main._gv_akt_bold);
        assertFalse(main._gv_par_chg);
    }

    @Test
    public void cancelAfterChangesAsksFirst() throws Exception {
        ActivityController<cust> c = open();
        click(cust.mostCurrent._boldchk);
        // NO at the cancel question keeps cust open with its changes.
        answer(NO);
        click(cust.mostCurrent._cancelimg);
        assertFalse(c.get().isFinishing());
        assertEquals("Änderungen werden verlorengehen. Wirklich abbrechen ?",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(YES);
        click(cust.mostCurrent._cancelimg);
        assertTrue(c.get().isFinishing());
        // Cancelled changes never reach main.
        assertFalse(main._gv_akt_bold || main._gv_refresh);
    }

    @Test
    public void homeOpensTheAboutScreenAndBackIsConsumed() throws Exception {
        ActivityController<cust> c = open();
        click(cust.mostCurrent._homeimg);
        assertEquals(akfsoftware.class.getName(), App.started(c.get()));
        // Back on cust does not finish it, so cust's key handling consumes the key.
        App.back(c.get());
        assertFalse(c.get().isFinishing());
    }
}

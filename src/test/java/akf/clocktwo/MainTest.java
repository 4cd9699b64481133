/*
 * Robolectric tests for the clock activity `main`, started through `App.startMain` at a fixed
 * hour, minute and second and then driven by `App.idle`, which moves the clock forward. The tests
 * read the grid back as the letters drawn in the active colour (`lit`) and as the number of corner
 * dots in the active minute colour (`dots`). They compare the stored ClockTwo.ini against the
 * bundled asset of the same name. Menu dialogs are answered in advance with `App.answer`, before
 * the tap or long tap that raises them, in the order the dialogs appear.
 */
package akf.clocktwo;

import static akf.clocktwo.App.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.LabelWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

    /**
     * The expected strings are the grid letters whose text has the active colour, in grid order.
     * This is why colouring `_slbl[2]` with that colour adds a K until the next redraw of the
     * words.
     */
    private static String lit() {
        return App.lit(main.mostCurrent._slbl, main._gv_col_sakt);
    }

    /** How many corner dots show the active minute colour. */
    private static int dots() {
        int n = 0;
        // Only the four corner labels are counted, by background colour. The tests expect the
        // minute modulo five: 10:07 gives 2, 10:09 gives 4 and 10:25 gives 0.
        for (LabelWrapper d : new LabelWrapper[] {main.mostCurrent._m1btn, main.mostCurrent._m2btn, main.mostCurrent._m3btn, main.mostCurrent._m4btn})
            if (App.background(d.getObject()) == main._gv_col_makt)
                n++;
        return n;
    }

    private static List<String> assetIni() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("ClockTwo.ini")) {
            // `String.split` drops trailing empty strings, so a final newline adds no empty last
            // element. Index i in the list is line i of the file.
            return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"));
        }
    }

    private static int value(List<String> ini, int line) {
        // Takes the text after the first '=' as a decimal int, so "Schrift_aktiv=123" gives 123. A
        // line without '=' throws instead of returning a value.
        return Integer.parseInt(ini.get(line).split("=")[1]);
    }

    private static void tapClock() {
        // A tap on the first grid cell is what opens the list dialog in the menu tests.
        main.mostCurrent._slbl[0].getObject().performClick();
    }

    @Test
    public void startShowsTheTimeInWordsInTheIniColours() throws Exception {
        // 10:07:00 is drawn as five past ten. The seconds are zero, so no minute change is
        // pending.
        App.startMain(10, 7, 0);
        assertEquals("ESISTFÜNFNACHZEHN", lit());
        assertEquals(2, dots());
        List<String> ini = assetIni();
        assertEquals(value(ini, 2), main._gv_col_sakt);
        assertEquals(value(ini, 4), main.mostCurrent._slbl[2].getObject().getCurrentTextColor());
        assertEquals(value(ini, 1), App.background(main.mostCurrent._spnl.getObject()));
        // On a first start, the stored ini is expected to match the asset line for line.
        assertEquals(ini, App.lines("ClockTwo.ini"));
    }

    @Test
    public void timerRedrawsWordsOnFiveMinuteStepsAndDotsEveryMinute() throws Exception {
        // Starts two seconds before 10:10. After the first second the minute is still 9; after the
        // second the words switch to ten past.
        App.startMain(10, 9, 58);
        assertEquals(4, dots());
        main.mostCurrent._slbl[2].setTextColor(main._gv_col_sakt); // marks a cell: a redraw of the words resets it
        App.idle(1000);
        // The extra K is the cell marked just above. It is still in the active colour because
        // nothing was redrawn within the same minute.
        assertEquals("ESKISTFÜNFNACHZEHN", lit()); // same minute: nothing drawn
        App.idle(1000);
        assertEquals("ESISTZEHNNACHZEHN", lit());
        assertEquals(0, dots());
        main.mostCurrent._slbl[2].setTextColor(main._gv_col_sakt);
        // One minute later it is 10:11. The dots go from 0 to 1, but the marked K stays, which
        // shows that the words were not redrawn.
        App.idle(60000);
        assertEquals("ESKISTZEHNNACHZEHN", lit()); // 10:11: only the dots change
        assertEquals(1, dots());
    }

    @Test
    public void timeInWords() throws Exception {
        App.startMain(0, 0, 0);
        Object[][] cases = { // ascending, as the clock only runs forward
            {0, 0, "ESISTZWÖLFUHR", 0}, {1, 0, "ESISTEINUHR", 0}, {1, 6, "ESISTFÜNFNACHEINS", 1},
            {10, 12, "ESISTZEHNNACHZEHN", 2}, {10, 18, "ESISTVIERTELNACHZEHN", 3}, {10, 24, "ESISTZWANZIGNACHZEHN", 4},
            {10, 25, "ESISTFÜNFVORHALBELF", 0}, {10, 35, "ESISTFÜNFNACHHALBELF", 0}, {10, 40, "ESISTZWANZIGVORELF", 0},
            {10, 50, "ESISTZEHNVORELF", 0}, {10, 55, "ESISTFÜNFVORELF", 0}, {12, 30, "ESISTHALBEINS", 0},
            {13, 5, "ESISTFÜNFNACHEINS", 0}, {23, 45, "ESISTVIERTELVORZWÖLF", 0}};
        // The minute is rounded down to a five-minute step, for example 10:24 still reads zwanzig
        // nach. From :25 the next hour is named, and the hour is given on a twelve-hour dial:
        // 13:05 reads eins, and 0:00 reads zwölf uhr.
        for (Object[] c : cases) {
            App.clock((Integer) c[0], (Integer) c[1], 0);
            main._time_check(true);
            // The hour:minute message tells which case failed.
            assertEquals(c[0] + ":" + c[1], c[2], lit());
            assertEquals(c[0] + ":" + c[1], c[3], dots());
        }
    }

    @Test
    public void iniIsReadWholeAndWrittenByBranch() throws Exception {
        App.startMain(10, 0, 0);
        List<String> ini = assetIni();
        int[] read = {main._gv_col_back, main._gv_col_sakt, main._gv_col_sina, main._gv_col_makt, main._gv_col_mina,
            main._gv_def_back, main._gv_def_sakt, main._gv_def_sina, main._gv_def_makt, main._gv_def_mina,
            main._gv_std_back, main._gv_std_sakt, main._gv_std_sina, main._gv_std_makt, main._gv_std_mina};
        // Each entry is the ini line index whose value is expected in the field at the same
        // position in `read`. The indices left out here (0, 7, 14, 21) hold no value this test
        // reads.
        int[] lines = {1, 2, 4, 5, 6, 8, 9, 11, 12, 13, 15, 16, 18, 19, 20};
        for (int i = 0; i < lines.length; i++)
            assertEquals(ini.get(lines[i]), value(ini, lines[i]), read[i]);
        // A flag line counts as set only when it ends in X.
        assertEquals(ini.get(3).endsWith("X"), main._gv_akt_bold);
        assertEquals(ini.get(10).endsWith("X"), main._gv_def_bold);
        assertEquals(ini.get(17).endsWith("X"), main._gv_std_bold);
        assertEquals(ini.get(22).endsWith("X"), main._gv_to_clear);
        assertEquals(ini.get(23).endsWith("X"), main._gv_conf_end);

        main._gv_col_sakt = 123;
        main._gv_def_mina = 456;
        main._gv_std_sakt = 789;
        main._gv_conf_end = !main._gv_conf_end;
        main._ini_file_write(false); // the colour lines only
        List<String> now = App.lines("ClockTwo.ini");
        assertEquals("Schrift_aktiv=123", now.get(2));
        assertEquals("Minuten_inaktiv=456", now.get(13));
        assertEquals(ini.subList(14, 24), now.subList(14, 24));
        main._ini_file_write(true); // the parameter lines only
        List<String> after = App.lines("ClockTwo.ini");
        // An unset flag is written as the key, '=' and a single space, not as an empty value.
        assertEquals(main._gv_conf_end ? "ConfirmEnd=X" : "ConfirmEnd= ", after.get(23));
        assertEquals(now.subList(0, 23), after.subList(0, 23));
    }

    @Test
    public void iniLinesOfAnUnknownSectionAreSkipped() throws Exception {
        App.newProcess();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The file is placed in the external files directory when storage is mounted, and in
        // internal storage otherwise.
        File dir = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                ? app.getExternalFilesDir(null) : app.getFilesDir();
        // The keys under the unknown [Sonstiges] section must not override anything. Schrift_aktiv
        // stays 5 rather than 7, and Fensterhintergrund=9 leaves the background at 0.
        Files.write(new File(dir, "ClockTwo.ini").toPath(), Arrays.asList("[Farben]", "Schrift_aktiv=5",
                "[Sonstiges]", "Schrift_aktiv=7", "Fensterhintergrund=9", "[Parameter]", "TimeOutClear=X", "ConfirmEnd=X"));
        App.clock(10, 0, 0);
        App.start(main.class);
        assertEquals(5, main._gv_col_sakt);
        assertEquals(0, main._gv_col_back);
        assertTrue(main._gv_conf_end);
        assertTrue(main._gv_to_clear);
    }

    @Test
    public void tapOrLongTapOpensTheMenuAndChoosingNothingDoesNothing() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        int shown = ShadowDialog.getShownDialogs().size();
        // One cancel answer is queued for each gesture below. The dialog count rises by 2, and
        // nothing is started, shown as a toast or finished.
        answer(App.CANCEL_DIALOG);
        tapClock();
        answer(App.CANCEL_DIALOG);
        main.mostCurrent._spnl.getObject().performLongClick();
        // Lets the long-click handling that was posted to the main looper run before counting
        // dialogs.
        App.idle(100);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(m).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(m.isFinishing());
    }

    @Test
    public void einstellungenOpensTheSettings() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        // Index 0 of the list is Einstellungen, so the tap starts the `cust` activity.
        answer(0);
        tapClock();
        assertEquals(cust.class.getName(), App.started(m));
    }

    @Test
    public void defaultColoursAreStoredOnlyOnYes() throws Exception {
        ActivityController<main> mc = App.startMain(10, 0, 0);
        List<String> before = App.lines("ClockTwo.ini");
        main._gv_col_sakt = 0xFF00FF00;
        // Entry 1 followed by NO on the confirmation. Neither the ini nor the toast may change.
        answer(1, NO);
        tapClock();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(before, App.lines("ClockTwo.ini"));
        answer(1, YES);
        tapClock();
        assertEquals("Farbset wurde als Default abgelegt", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF00FF00, main._gv_def_sakt);
        assertEquals("Schrift_aktiv=" + 0xFF00FF00, App.lines("ClockTwo.ini").get(9));

        mc.recreate(); // e.g. a rotation: the file stays where it is
        App.idle(100);
        main._gv_col_sakt = 0xFF0000FF;
        answer(1, YES);
        tapClock();
        // After the recreate, the same default line is overwritten again, which shows the new
        // instance still writes the same file.
        assertEquals("Schrift_aktiv=" + 0xFF0000FF, App.lines("ClockTwo.ini").get(9));
    }

    @Test
    public void mailEntryOnAKnownDeviceAsksThenOpensTheMailApp() throws Exception {
        // With these build values the list gains a mail entry at index 2. The tests below use that
        // shift.
        ShadowBuild.setModel("Mi 9T");
        ShadowBuild.setProduct("davinci_eea");
        main m = App.startMain(10, 0, 0).get();
        answer(2, NO);
        tapClock();
        assertNull(shadowOf(m).getNextStartedActivity());
        answer(2, YES);
        tapClock();
        Intent mail = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject and body are checked after URI decoding, because the data string holds them
        // encoded.
        assertTrue(android.net.Uri.decode(mail.getDataString()).contains("subject=Download-Link 'ClockTwo' von MKR&body="));
        answer(3, NO); // with the mail entry "Beenden" is fourth
        tapClock();
        assertEquals("Das Programm wirklich schon beenden ?", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void beendenAsksWithConfirmEndAndEndsTheApp() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        // ConfirmEnd is set in the asset, so Beenden first asks a yes/no question.
        assertTrue(main._gv_conf_end);
        answer(2, NO); // without the mail entry "Beenden" is third
        tapClock();
        assertFalse(m.isFinishing());
        answer(2, YES);
        tapClock();
        assertTrue(m.isFinishing());

        m = App.startMain(10, 0, 0).get();
        // Cleared after the start, so the ini value read at start does not apply to this tap.
        main._gv_conf_end = false;
        int shown = ShadowDialog.getShownDialogs().size();
        answer(2);
        tapClock();
        assertTrue(m.isFinishing());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the list only, no question
    }

    @Test
    public void optionsMenuHasTheEntriesAndActs() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        RoboMenu menu = new RoboMenu(m);
        m.onCreateOptionsMenu(menu);
        // `onCreateOptionsMenu` adds exactly these three titles, each with an icon.
        assertEquals(3, menu.size());
        String[] titles = {"Einstellungen", "Farben als Default ablegen", "Beenden"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle());
            assertNotNull(menu.getItem(i).getIcon());
        }
        ((RoboMenuItem) menu.getItem(0)).click();
        // Lets the posted menu action run before the started activity is checked.
        App.idle(10);
        assertEquals(cust.class.getName(), App.started(m));
    }

    @Test
    public void backKeyIsConsumed() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        App.back(m);
        // The back key neither finishes the activity nor asks anything.
        assertFalse(m.isFinishing());
    }

    @Test
    public void changesFromTheSettingsAreSavedAndShown() throws Exception {
        ActivityController<main> mc = App.startMain(10, 0, 0);
        // The child count is taken before the settings round trip. Resuming must not add a second
        // grid on top of it.
        int views = main.mostCurrent._activity.getObject().getChildCount();
        mc.pause();
        ActivityController<cust> cc = App.start(cust.class);
        cust.mostCurrent._boldchk.getObject().performClick();
        // These answers are for the dialogs raised by the more image below.
        answer(0, YES);
        cust.mostCurrent._moreimg.getObject().performClick(); // "Programmende bestätigen" off
        // The menu image finishes `cust`. The lifecycle then runs down, and `main` resumes and
        // reloads.
        cust.mostCurrent._menuimg.getObject().performClick();
        assertTrue(cc.get().isFinishing());
        cc.pause().stop().destroy();
        mc.resume();
        App.idle(100);
        List<String> ini = App.lines("ClockTwo.ini");
        assertEquals("Schrift_fett=X", ini.get(3));
        assertEquals("ConfirmEnd= ", ini.get(23));
        // Schrift_fett applies to the active letters only. Cell 0 is lit at 10:00 and becomes
        // bold, while cell 2 is unlit and does not.
        assertTrue(main.mostCurrent._slbl[0].getObject().getTypeface().isBold());
        assertFalse(main.mostCurrent._slbl[2].getObject().getTypeface().isBold());
        assertEquals(views, main.mostCurrent._activity.getObject().getChildCount()); // one grid, not two
    }

    @Test
    public void subsThatNothingCallsStillWork() throws Exception {
        main m = App.startMain(10, 0, 0).get();
        main._screentimeoutset(120000);
        assertEquals(120000, main._screentimeoutget());
        // With no android_id set in Settings.Secure, the result is empty.
        assertEquals("", main._getdevid());
        Settings.Secure.putString(m.getContentResolver(), "android_id", "0000000000000001");
        assertEquals("ME", main._getdevid());
        main._einstellungen();
        assertEquals(cust.class.getName(), App.started(m));
        // Five minutes pass after the settings were opened, yet the words still show 10:00.
        App.idle(300000);
        assertEquals("ESISTZEHNUHR", lit()); // the clock stopped
        // Rebuilding the screen draws the current time, 10:05, and restarts the updates.
        main._build_screen();
        assertEquals("ESISTFÜNFNACHZEHN", lit());
        // The marked cell must lose its colour at the next redraw. A missing K at 10:10 proves the
        // timer runs again.
        main.mostCurrent._slbl[2].setTextColor(main._gv_col_sakt);
        App.idle(300000);
        assertEquals("ESISTZEHNNACHZEHN", lit()); // and runs again
    }
}

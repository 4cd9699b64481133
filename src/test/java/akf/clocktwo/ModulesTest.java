/*
 * Robolectric tests for the helper modules that the clock uses: field and shift string helpers,
 * line files in UTF-8 or ISO-8859-1, and the mail, connection, account and version subs. They also
 * cover the `t8textsize` label fitting and the `modularmenu` sliding menu. Most tests first start
 * `main` to get its `activityBA`, then steer the Wi-Fi setting, the telephony data state and the
 * queued dialog answers. Dialog effects are checked as changes in the shown-dialog count, and
 * timed menu animations are let run with `App.idle`.
 */
package akf.clocktwo;

import static akf.clocktwo.App.answer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import torrirel.modularmenu.modularmenu;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    private static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE,
            ABBRECHEN = DialogInterface.BUTTON_NEUTRAL;

    /**
     * Every call starts a new `main` at 10:00 and hands back that activity's BA. Helpers that need
     * `main.mostCurrent` depend on this call coming first.
     */
    private static BA ba() throws Exception {
        App.startMain(10, 0, 0);
        return main.mostCurrent.activityBA;
    }

    private static int dialogs() {
        // This counts every dialog shown since the test began, so the tests compare differences
        // and not absolute numbers.
        return ShadowDialog.getShownDialogs().size();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void wifi(boolean on) {
        app().getSystemService(WifiManager.class).setWifiEnabled(on);
    }

    private static void data(int state) {
        shadowOf(app().getSystemService(TelephonyManager.class)).setDataState(state);
    }

    @Test
    public void cutstringReturnsTheField() throws Exception {
        // Fields are counted from 1, so field 2 of "a;b;c" is "b".
        assertEquals("b", akfstrings._cutstring(null, "a;b;c", ";", 2));
        assertEquals("c", akfstrings._cutstring(null, "a;b;c", ";", 3));
        // Any index below 2, including 0 and negative ones, yields the first field.
        for (int first : new int[] {0, 1, -2})
            assertEquals("a", akfstrings._cutstring(null, "a;b;c", ";", first));
        // An index past the last field gives an empty string, not an exception.
        assertEquals("", akfstrings._cutstring(null, "a;b;c", ";", 4));
        // Without the separator the whole text is one field, with its outer spaces trimmed.
        assertEquals("x y", akfstrings._cutstring(null, "  x y ", ";", 1));
        assertEquals("", akfstrings._cutstring(null, "   ", ";", 1));
    }

    @Test
    public void shiftCutsTheFrontOrPadsWithSpaces() throws Exception {
        // False removes the first n characters: "abcdef" shifted by 2 gives "cdef". True instead
        // puts n spaces in front.
        assertEquals("cdef", akfstrings._shift(null, "abcdef", 2, false));
        assertEquals("  abc", akfstrings._shift(null, "abc", 2, true));
        assertEquals("abc", akfstrings._shift(null, "abc", 0, true));
    }

    @Test
    public void filesAreReadAndWrittenAsLines() throws Exception {
        String dir = app().getFilesDir().toString();
        List lines = new List();
        lines.Initialize();
        lines.Add("Grüße");
        lines.Add("");
        lines.Add("zwei");
        akffiles._write_file(null, dir, "u.txt", lines, true);
        // Every line, the empty one and the last included, ends in "\n". With true the file is
        // UTF-8, so ü and ß take two bytes each.
        assertArrayEquals("Grüße\n\nzwei\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dir, "u.txt").toPath()));
        assertEquals(lines.getObject(), akffiles._read_file(null, dir, "u.txt", true).getObject());
        akffiles._write_file(null, dir, "i.txt", lines, false);
        // False writes ISO-8859-1, where ü and ß are single bytes. Reading back with the same flag
        // returns the original list.
        assertArrayEquals("Grüße\n\nzwei\n".getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(new File(dir, "i.txt").toPath()));
        assertEquals(lines.getObject(), akffiles._read_file(null, dir, "i.txt", false).getObject());
    }

    @Test
    public void mailtoStartsTheMailApp() throws Exception {
        BA ba = ba();
        subs._mailto(ba, "a@b.de", "Betreff", "Text");
        Intent mail = shadowOf(main.mostCurrent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The three parts are joined unencoded into "mailto:address?subject=...&body=...", and the
        // result is started as an ACTION_VIEW intent.
        assertEquals("mailto:a@b.de?subject=Betreff&body=Text", mail.getDataString());
    }

    @Test
    public void checkconnectionReportsEachConnection() throws Exception {
        BA ba = ba();
        data(TelephonyManager.DATA_DISCONNECTED);
        Settings.Global.putString(app().getContentResolver(), "wifi_on", "0");
        int shown = dialogs();
        // The result is the string "true" or "false". With no mobile data and wifi_on at "0", it
        // is "false" and no dialog is shown.
        assertEquals("false", subs._checkconnection(ba));
        assertEquals(shown, dialogs());
        Settings.Global.putString(app().getContentResolver(), "wifi_on", "1");
        answer(YES);
        // Each active connection raises one dialog. Here Wi-Fi alone gives one; with data
        // connected as well, the next call shows two.
        assertEquals("true", subs._checkconnection(ba));
        assertEquals(shown + 1, dialogs());
        data(TelephonyManager.DATA_CONNECTED);
        answer(YES, YES);
        assertEquals("true", subs._checkconnection(ba));
        assertEquals(shown + 3, dialogs());
    }

    @Test
    public void canceldownloadAsksOnlyWithoutWifi() throws Exception {
        BA ba = ba();
        wifi(true);
        data(TelephonyManager.DATA_CONNECTED);
        int shown = dialogs();
        assertTrue(subs._wificonnected(ba));
        // With Wi-Fi up there is nothing to ask, so the download goes ahead and no dialog appears.
        assertFalse(subs._canceldownload(ba));
        assertEquals(shown, dialogs());
        wifi(false);
        assertFalse(subs._wificonnected(ba));
        answer(YES);
        // Without Wi-Fi, one question is asked. YES continues, while NO or the neutral Abbrechen
        // button cancel.
        assertFalse(subs._canceldownload(ba));
        answer(NO);
        assertTrue(subs._canceldownload(ba));
        answer(ABBRECHEN);
        assertTrue(subs._canceldownload(ba));
        data(TelephonyManager.DATA_DISCONNECTED);
        shown = dialogs();
        // With no data connection either, two dialogs follow. A NO on the second one cancels, even
        // after a YES on the first.
        answer(YES, NO);
        assertTrue(subs._canceldownload(ba));
        assertEquals(shown + 2, dialogs());
    }

    @Test
    public void mailAdressAndVersionName() throws Exception {
        BA ba = ba();
        // With no accounts the result is empty. Once accounts exist, only the com.google one is
        // returned, even though another was added first.
        assertEquals("", subs._getmailadress(ba));
        AccountManager am = AccountManager.get(app());
        shadowOf(am).addAccount(new Account("x@web.de", "de.web"));
        shadowOf(am).addAccount(new Account("ich@gmail.com", "com.google"));
        assertEquals("ich@gmail.com", subs._getmailadress(ba));
        assertEquals("1.0", subs._getversionname(ba));
    }

    private static LabelWrapper label(String text, int w, int h) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(main.mostCurrent.activityBA, "");
        l.setText(text);
        // The label is placed at 0,0 with the given pixel size. The idle lets layout run, so line
        // counts and heights can be measured.
        main.mostCurrent._activity.AddView(l.getObject(), 0, 0, w, h);
        App.idle(100);
        return l;
    }

    private static t8textsize sizer() throws Exception {
        ba();
        t8textsize t = new t8textsize();
        // The sizer is bound to the BA of the freshly started `main`.
        t._initialize(main.mostCurrent.activityBA);
        return t;
    }

    /**
     * Long enough to wrap onto several lines in a 600 px wide label.
     */
    private static final String LONG = "Es ist fünf vor halb zwölf und die Uhr läuft weiter";

    @Test
    public void fitMethodsMakeTheTextFitTheLabel() throws Exception {
        t8textsize t = sizer();
        LabelWrapper l = label("kurz", 600, 300);
        float size = l.getTextSize();
        // With false, the short text is not enlarged. With true, it grows as long as its height
        // stays within the 300 px label.
        t._multilinefittext(l.getObject(), false);
        assertEquals(size, l.getTextSize(), 0);
        t._multilinefittext(l.getObject(), true);
        assertTrue(l.getTextSize() > size);
        assertTrue(t._gettextheight(l) <= 300);

        l = label(LONG, 600, 300);
        t._multilinefittext(l.getObject(), true);
        size = l.getTextSize();
        assertTrue(t._gettextheight(l) <= 300);
        // Two points more would overflow 300 px, which shows the fitted size is close to the
        // largest size that fits.
        l.setTextSize(size + 2);
        assertTrue(t._gettextheight(l) > 300);

        l = label(LONG, 600, 300);
        // Limiting to two lines forces a size below the multi-line fit, because the same text now
        // has fewer lines to spread over.
        t._multilinelimited(l.getObject(), 2);
        App.idle(100);
        assertTrue(t._getlinecount(l.getObject()) <= 2);
        assertTrue(l.getTextSize() < size);

        l = label(LONG, 600, 300);
        t._singlelinefittext(l.getObject(), false);
        App.idle(100);
        assertEquals(1, t._getlinecount(l.getObject()));

        l = label("eine Zeile", 600, 300);
        // The text is scaled by the ratio of the two numbers. 10 over 300 gives a size near 20,
        // which the assertion below allows between 17 and 20.5.
        t._singlelineautoscale(l.getObject(), 300, 10);
        App.idle(100);
        assertEquals(1, t._getlinecount(l.getObject()));
        assertTrue(l.getTextSize() > 17 && l.getTextSize() <= 20.5); // the width ratio 10 px had to 300

        l = label(LONG, 600, 300);
        t._singlelineautoscale(l.getObject(), 600, 10);
        App.idle(100);
        assertEquals(1, t._getlinecount(l.getObject()));
    }

    @Test
    public void lineCountEllipsizeSpacingAndMeasures() throws Exception {
        t8textsize t = sizer();
        LabelWrapper l = label("eins\nzwei\ndrei", 600, 600);
        // Two newlines give three lines. Their height is more than 2.5 times that of one line.
        assertEquals(3, t._getlinecount(l.getObject()));
        float three = t._gettextheight(l);
        l.setText("eins");
        assertTrue(three > 2.5 * t._gettextheight(l));

        TextView v = l.getObject();
        // The string selects the TextUtils.TruncateAt value, and the count becomes maxLines.
        t._setlinecount(v, 2, "end", 0);
        assertEquals(2, v.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, v.getEllipsize());
        t._setlinecount(v, 1, "marquee", -1);
        assertEquals(1, v.getMaxLines());
        assertEquals(TextUtils.TruncateAt.MARQUEE, v.getEllipsize());
        // A marquee scrolls only on a selected view, so selection is set along with it. A limit of
        // -1 repeats without end.
        assertTrue(v.isSelected());
        assertEquals(-1, v.getMarqueeRepeatLimit());

        t._setlinespace(v, 1.5f);
        assertEquals(1.5f, v.getLineSpacingMultiplier(), 0);
        // Only the multiplier is set; the extra spacing stays 0.
        assertEquals(0, v.getLineSpacingExtra(), 0);

        TypefaceWrapper tf = new TypefaceWrapper();
        tf.setObject(TypefaceWrapper.DEFAULT);
        float w = t._gettextwidth(l, tf, 20);
        assertTrue(w > 0);
        // The width grows with the text size: at 40 it is about twice the width at 20, within a
        // fifth of w.
        assertEquals(2 * w, t._gettextwidth(l, tf, 40), w / 5);
    }

    private static modularmenu menu() throws Exception {
        modularmenu m = new modularmenu();
        // The menu is attached to the current `main` activity's root view, where it adds its panel
        // when opened.
        m._initialize(main.mostCurrent.activityBA, 5, 48, main.mostCurrent._activity, main.getObject());
        return m;
    }

    private static BitmapWrapper icon() {
        BitmapWrapper b = new BitmapWrapper();
        // An empty 8x8 bitmap is enough to count as an icon. An uninitialised BitmapWrapper gives
        // an entry without one.
        b.Initialize3(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return b;
    }

    private static void click(modularmenu m, int row) {
        ListView lv = m._menulist.getObject();
        // Row is passed as both position and id. The idle lets the close animation finish and the
        // entry's sub run.
        lv.performItemClick(null, row, row);
        App.idle(1000);
    }

    @Test
    public void menuSlidesUpAndAClickClosesItThenCallsTheSub() throws Exception {
        ba();
        modularmenu m = menu();
        m._addmenuitem("Mail", new BitmapWrapper(), "send_mail");
        m._addmenuitem("Bild", icon(), "bild");
        m._addmenuitemat("Erster", new BitmapWrapper(), "erster", 0);
        m._showmenu();
        App.idle(1000);
        assertTrue(m._isopen());
        ListView lv = m._menulist.getObject();
        assertEquals(3, lv.getCount());
        // The list items are the sub names. `_addmenuitemat` with 0 puts "erster" in front of the
        // two entries added before it.
        assertEquals("erster", lv.getItemAtPosition(0));
        assertEquals("bild", lv.getItemAtPosition(2));
        // Child 2 of a row is an ImageView for an entry that has a bitmap.
        assertTrue(((ViewGroup) lv.getAdapter().getView(2, null, lv)).getChildAt(2) instanceof ImageView);

        int shown = dialogs();
        answer(NO);
        // Row 1 is send_mail. The click closes the menu, removes its background panel from the
        // screen, then raises one dialog, which is answered NO here, so no mail is started.
        click(m, 1);
        assertFalse(m._isopen());
        assertNull(m._pnlsfondo.getObject().getParent());
        assertEquals(shown + 1, dialogs());
        assertNull(shadowOf(main.mostCurrent).getNextStartedActivity());

        m._showmenu();
        App.idle(1000);
        answer(YES);
        click(m, 1);
        Intent mail = shadowOf(main.mostCurrent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        shown = dialogs();
        m._showmenu();
        App.idle(1000);
        answer(NO);
        // The key closes an open menu without calling any entry, so the queued NO is never used.
        m._keymenupress();
        App.idle(1000);
        assertEquals(shown, dialogs());
    }

    @Test
    public void aTapBesideOrTheKeyClosesTheMenuUnlessLocked() throws Exception {
        ba();
        modularmenu m = menu();
        m._addmenuitem("Mail", new BitmapWrapper(), "send_mail");
        int shown = dialogs();
        m._showmenu();
        App.idle(1000);
        // A tap on the background panel outside the list closes the menu.
        m._pnlsfondo.getObject().performClick();
        App.idle(1000);
        assertFalse(m._isopen());
        ViewGroup screen = main.mostCurrent._activity.getObject();
        int views = screen.getChildCount();
        m._keymenupress();
        m._keymenupress(); // ignored while it slides
        App.idle(1000);
        assertTrue(m._isopen());
        // Opening adds exactly one view, the background panel, to the activity root.
        assertEquals(views + 1, screen.getChildCount());
        m._keymenupress();
        App.idle(1000);
        assertFalse(m._isopen());
        // Once locked, the key no longer opens the menu.
        m._menulock();
        m._keymenupress();
        App.idle(1000);
        assertFalse(m._isopen());
        assertEquals(shown, dialogs());
    }

    @Test
    public void entriesAreRemovedRenamedLoadedAndSaved() throws Exception {
        ba();
        modularmenu m = menu();
        Bitmap bmp = icon().getObject();
        m._addmenuitem("A", new BitmapWrapper(), "a");
        m._addmenuitem("B", new BitmapWrapper(), "b");
        m._addmenuitem("C", icon(), "c");
        assertTrue(m._removeat(1));
        // Only two entries are left, so index 2 is out of range. The call reports false and shows
        // a toast.
        assertFalse(m._removeat(2));
        assertEquals("Item not exist.", ShadowToast.getTextOfLatestToast());
        assertTrue(m._renameitem("A", "Z"));
        // Renaming matches the title, not the sub name, so "a" finds nothing.
        assertFalse(m._renameitem("a", "Y"));
        // The saved form is a flat list of title, bitmap or null, and sub name for each entry.
        assertEquals(Arrays.asList("Z", null, "a", "C"), m._saveitem().getObject().subList(0, 4));
        assertEquals(2, m._size());

        List load = new List();
        load.Initialize();
        load.getObject().addAll(Arrays.asList("X", null, "x", "Y", bmp, "y", "W", null, "w"));
        // A new, uninitialised List is refused, and the entries stay as they were.
        assertFalse(m._loaditem(new List()));
        assertEquals(2, m._size());
        assertTrue(m._loaditem(load));
        // Nine elements make three triples, and they replace the old two entries instead of adding
        // to them.
        assertEquals(3, m._size());
        m._showmenu();
        App.idle(1000);
        assertTrue(m._removeat(0));
        // Removing while the menu is shown also updates the visible list.
        assertEquals(2, m._menulist.getSize());
        assertEquals(Arrays.asList("Y", bmp, "y", "W", null, "w"), m._saveitem().getObject());
        assertTrue(m._removeall());
        assertEquals(0, m._size());
        assertEquals(0, m._menulist.getSize());
        m._showmenu();
        // Showing an empty menu only shows a toast.
        assertEquals("No item in the list.", ShadowToast.getTextOfLatestToast());
    }
}

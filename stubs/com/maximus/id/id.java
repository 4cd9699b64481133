// Stand-in for the B4A add-on library id (com.maximus.id): a modal list dialog.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** Shows the items and returns the index chosen, or DialogResponse.CANCEL (negative) when none was. */
    public int InputList1(List items, String title, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        return Msgbox.showModal(new AlertDialog.Builder(ba.currentActivity()).setTitle(title), texts, "", "", "");
    }
}

// Stand-in for the B4A runtime (anywheresoftware.b4a): modal dialogs. A dialog waits for its answer
// by running the main thread's message queue itself, so the caller gets the answer as a return value.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog open;
    private static Method next, recycleUnchecked;

    /** Closes the dialog that is waiting for an answer, if any. */
    public static void dismiss(boolean closing) {
        if (open != null) {
            isDismissing = true;
            open.dismiss();
        }
    }

    /**
     * Shows the dialog with the buttons whose text is not empty (and the list items, if any) and returns
     * the button pressed (DialogResponse), the index of the item chosen, or CANCEL when it was closed otherwise.
     */
    public static int showModal(AlertDialog.Builder b, CharSequence[] items, String positive, String cancel, String negative) {
        final int[] res = {DialogResponse.CANCEL};
        final boolean[] closed = {false};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                res[0] = which;
            }
        };
        if (items != null)
            b.setItems(items, l);
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        b.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                closed[0] = true;
            }
        });
        AlertDialog outer = open;
        open = b.create();
        open.show();
        try {
            pumpUntil(closed);
        } finally {
            open = outer;
        }
        return res[0];
    }

    /** Runs the messages that are due now. */
    public static void doEvents() {
        final boolean[] done = {false};
        BA.handler.post(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        pumpUntil(done);
    }

    private static void pumpUntil(boolean[] done) {
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next");
                next.setAccessible(true);
                recycleUnchecked = Message.class.getDeclaredMethod("recycleUnchecked");
                recycleUnchecked.setAccessible(true);
            }
            MessageQueue q = Looper.myQueue();
            while (!done[0]) {
                Message m = (Message) next.invoke(q);
                if (m == null)
                    return;
                m.getTarget().dispatchMessage(m);
                recycleUnchecked.invoke(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

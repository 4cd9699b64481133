// Stand-in for the B4A runtime (anywheresoftware.b4a): the app has no starter service, so an
// activity always goes on with its own start.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the caller starts the activity itself (there is no starter service to wait for). */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean unused) {
            return true;
        }
    }
}

// Stand-in for the B4A runtime (anywheresoftware.b4a): folders the app may use without asking.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.File;

public class RuntimePermissions {
    /** The app's own folder on external storage (a sub-folder of it if one is named). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // B4A falls back to File.DirInternal when no external storage is available. This stub has
        // no such fallback, so a null from getExternalFilesDir leaves a path made of the
        // sub-folder alone.
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}

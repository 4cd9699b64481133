// Stand-in for the B4A add-on library Dialogs (anywheresoftware.b4a.agraham.dialogs): the app only
// creates a FileDialog and a ColorDialog and never shows them.
package anywheresoftware.b4a.agraham.dialogs;

public class InputDialog {
    /**
     * Empty here, unlike the library's dialogs.
     */
    public static class FileDialog {
    }

    public static class ColorDialog {
    }
}

// Stand-in for the B4A library DateUtils (b4a.example.dateutils): the app only runs its process globals.
package b4a.example;

public class dateutils {
    public static String _process_globals() {
        return "";
    }
}

// Stand-in for the B4A add-on library StringFunctions (adr.stringfunctions): the string helpers the
// app calls, under the member names its generated code uses.
package adr.stringfunctions;

public class stringfunctions {
    /** Left: the first n characters (all of s when it is shorter). */
    public String _vvv6(String s, long n) {
        return s.substring(0, (int) Math.max(0, Math.min(n, s.length())));
    }

    /** Mid: len characters from the 1-based position start, clamped to the string. */
    public String _vvvv5(String s, long start, long len) {
        int b = (int) Math.max(0, Math.min(start - 1, s.length()));
        int e = (int) Math.max(b, Math.min(b + len, s.length()));
        return s.substring(b, e);
    }

    /** Len. */
    public long _vvv7(String s) {
        return s.length();
    }

    /** InString: the 0-based index of find in s, or -1. */
    public long _vvv4(String s, String find) {
        return s.indexOf(find);
    }

    /** Trim. */
    public String _vvvvvvv4(String s) {
        return s.trim();
    }

    /** Upper case. */
    public String _vvvvvvv5(String s) {
        return s.toUpperCase();
    }

    /** n spaces. */
    public String _v5(long n) {
        StringBuilder sb = new StringBuilder();
        for (long i = 0; i < n; i++)
            sb.append(' ');
        return sb.toString();
    }
}

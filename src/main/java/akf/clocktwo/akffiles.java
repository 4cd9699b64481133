/*
 * Reads a text file into a B4A List with one item per line, and writes a List back out with one
 * item per line, using UTF-8 or ISO-8859-1 as the flag chooses. The two static calls share no
 * state. A list written with one flag must be read back with the same flag, because non-ASCII
 * characters are encoded differently. The instance fields point at the app's other modules and are
 * never set here.
 */
package akf.clocktwo;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class akffiles{
private static akffiles mostCurrent = new akffiles();
/**
 * Always throws, so this module can never be handed out as an object.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public cust _cust = null;
public farben _farben = null;
public akfstrings _akfstrings = null;
public akfsoftware _akfsoftware = null;
public subs _subs = null;
public sys _sys = null;
public system _system = null;
public static String  _process_globals() throws Exception{
return "";
}
// Returns the lines of the file as a List; utf8 False reads ISO-8859-1
public static anywheresoftware.b4a.objects.collections.List  _read_file(anywheresoftware.b4a.BA _ba,String _dir,String _file,boolean _utf8) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
java.io.BufferedReader _rd = null;
String _line = "";
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
// A missing file makes FileInputStream throw before the try, so no List is returned. An empty file
// gives an empty List. readLine strips CRLF as well as LF, which matches what _write_file adds.
_rd = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(new java.io.File(_dir,_file)),(_utf8 ? "UTF-8" : "ISO-8859-1")));
try {
while ((_line = _rd.readLine()) != null) {
_lst.Add((Object)(_line));
 }
} finally {
_rd.close();
 };
return _lst;
}
// Writes the items of the List, one a line; utf8 False writes ISO-8859-1
public static String  _write_file(anywheresoftware.b4a.BA _ba,String _dir,String _file,anywheresoftware.b4a.objects.collections.List _lst,boolean _utf8) throws Exception{
java.io.Writer _wr = null;
int _i = 0;
_wr = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(_dir,_file)),(_utf8 ? "UTF-8" : "ISO-8859-1"));
try {
for (_i = 0; _i <= _lst.getSize()-1; _i++) {
// Each item is turned to text with ObjectToString and ended with CRLF, so the last line also ends
// with a break. Because FileOutputStream replaces any existing content, an empty List leaves an
// empty file.
_wr.write(anywheresoftware.b4a.BA.ObjectToString(_lst.Get(_i))+anywheresoftware.b4a.keywords.Common.CRLF);
 }
} finally {
_wr.close();
 };
return "";
}
}

/*
 * Code module with no logic of its own: _process_globals returns an empty string, the module
 * fields are all left null, and getObject throws because a code module has no instance object.
 */
package akf.clocktwo;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class sys{
private static sys mostCurrent = new sys();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public cust _cust = null;
public farben _farben = null;
public akfstrings _akfstrings = null;
public akffiles _akffiles = null;
public akfsoftware _akfsoftware = null;
public subs _subs = null;
public system _system = null;
public static String  _process_globals() throws Exception{
return "";
}
}

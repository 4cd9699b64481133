/*
 * Static string helpers: _cutstring walks a delimited string field by field, and _shift trims or
 * pads a string by a count. Each call builds its own stringfunctions helper, and nothing is kept
 * between calls.
 */
package akf.clocktwo;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class akfstrings{
private static akfstrings mostCurrent = new akfstrings();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public cust _cust = null;
public farben _farben = null;
public akffiles _akffiles = null;
public akfsoftware _akfsoftware = null;
public subs _subs = null;
public sys _sys = null;
public system _system = null;
// Returns the field of tmpstr that ends at the next delimiter; subtr > 1 skips subtr-1 fields first
public static String _cutstring(anywheresoftware.b4a.BA _ba,String _tmpstr,String _delimit,int _subtr) throws Exception{
adr.stringfunctions.stringfunctions _b4x = new adr.stringfunctions.stringfunctions();
int _i = 0;
int _n = 0;
if ((_b4x._vvvvvvv4(_tmpstr)).equals("")) { 
return "";}
// For subtr 3 the loop runs twice and drops the first two fields. With subtr 1 or a negative value
// the loop does not run.
if (_subtr!=0) { 
for (_i = 1; _i <= _subtr-1; _i++) {
_n = (int) (_b4x._vvv4(_tmpstr,_delimit));
// If a delimiter is missing while fields are being skipped, the requested field does not exist, so
// an empty string is returned.
if (_n==-1) { 
return "";}
 // continue behind the delimiter
_tmpstr = _b4x._vvvv5(_tmpstr,_n+2,(int) (_b4x._vvv7(_tmpstr))-_n-1);
 }
 };
_n = (int) (_b4x._vvv4(_tmpstr,_delimit));
if (_n==-1) { 
return _b4x._vvvvvvv4(_tmpstr);
 }else {
return _b4x._vvv6(_tmpstr,_n);
 }
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * With tail False the helper takes the text from position shftx+1 for a length of len-shftx; for
 * example, shftx 2 on 10 characters gives start 3 and length 8. With tail True the _v5(shftx)
 * result is put in front of tmpstr.
 */
public static String _shift(anywheresoftware.b4a.BA _ba,String _tmpstr,int _shftx,boolean _tail) throws Exception{
adr.stringfunctions.stringfunctions _b4x = new adr.stringfunctions.stringfunctions();
if (_shftx==0) { 
 // nothing to shift
}else {
if (_tail==anywheresoftware.b4a.keywords.Common.False) { 
_tmpstr = _b4x._vvvv5(_tmpstr,(int) (_shftx+1),(int) (_b4x._vvv7(_tmpstr)-(_shftx+1)+1));
 }else {
_tmpstr = _b4x._v5(_shftx)+_tmpstr;
 };
 };
return _tmpstr;
}
}

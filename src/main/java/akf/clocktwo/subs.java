/*
 * Static helpers for connectivity and device details. They check the wifi state through a shared
 * JHwifi instance and ask the user in dialogs how to continue without WLAN. They also read the
 * first Google account name and the app's version name, and open a mail client with a prefilled
 * message. _process_globals must create _wifi before _wificonnected or _canceldownload runs,
 * because both use that static field.
 */
package akf.clocktwo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import b4a.example.dateutils;

import de.joehil.b4a.jhwifi.JHwifi;

public class subs{
private static subs mostCurrent = new subs();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
/**
 * Stays null until _process_globals creates it; _wificonnected initializes it again on each call.
 */
public static JHwifi _wifi = null;
public static boolean _gv_testing = false;
public cust _cust = null;
public farben _farben = null;
public akfstrings _akfstrings = null;
public akffiles _akffiles = null;
public akfsoftware _akfsoftware = null;
public sys _sys = null;
public system _system = null;
// Asks the user how to continue without WLAN; returns true if the download should be cancelled
public static boolean _canceldownload(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
boolean _ret = false;
boolean _cancl = false;
int _rt = 0;
_ret = anywheresoftware.b4a.keywords.Common.False;
_cancl = anywheresoftware.b4a.keywords.Common.True;
_p1 = new anywheresoftware.b4a.phone.Phone();
// The loop repeats whenever no branch clears cancl. That happens after Ja in the no-connection
// dialog, or when a dialog result matches none of the three responses.
while (_cancl==anywheresoftware.b4a.keywords.Common.True) {
if ((_wificonnected(_ba)==anywheresoftware.b4a.keywords.Common.False)) { 
if ((_p1.GetDataState()).equals("CONNECTED")) { 
_rt = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Kein WLAN. Soll die mobile Verbindung genutzt werden ?"),BA.ObjectToCharSequence("Hinweis"),"Ja","Abbrechen","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
// Ja (POSITIVE) keeps ret false, so the download goes ahead over mobile data. Abbrechen and Nein
// both return true, which cancels it.
switch (BA.switchObjectToInt(_rt,DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
_ret = anywheresoftware.b4a.keywords.Common.False;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
_ret = anywheresoftware.b4a.keywords.Common.True;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
_ret = anywheresoftware.b4a.keywords.Common.True;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
 }else {
_rt = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Kein WLAN und auch keine mobile Verbindung. Die Prüfung wiederholen ?"),BA.ObjectToCharSequence("Hinweis"),"Ja","Abbrechen","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
// Ja leaves cancl set, so the loop checks wifi and mobile data again and shows a dialog again.
// Abbrechen and Nein cancel.
switch (BA.switchObjectToInt(_rt,DialogResponse.POSITIVE,DialogResponse.CANCEL,DialogResponse.NEGATIVE)) {
case 0: {
 // check again
 break; }
case 1: {
_ret = anywheresoftware.b4a.keywords.Common.True;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
_ret = anywheresoftware.b4a.keywords.Common.True;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
 };
 }else {
_ret = anywheresoftware.b4a.keywords.Common.False;
_cancl = anywheresoftware.b4a.keywords.Common.False;
 };
 }
;
return _ret;
}
/**
 * Shows a Msgbox for each path found: first a mobile data state of CONNECTED, then a wifi_on
 * setting equal to "1". Returns the boolean as a string, true if either matched.
 */
public static String _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.False;
_p1 = new anywheresoftware.b4a.phone.Phone();
if ((_p1.GetDataState()).equals("CONNECTED")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connected"),BA.ObjectToCharSequence("Phone"),_ba);
_ret = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_p1.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connected"),BA.ObjectToCharSequence("WiFi"),_ba);
_ret = anywheresoftware.b4a.keywords.Common.True;
 };
return BA.ObjectToString((_ret));
}
// Returns the first Google account name on the device
public static String _getmailadress(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object[] _accts = null;
String _ret = "";
int _i = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Gets AccountManager.get(context) by reflection, using the process BA when one is present.
_r.Target = _r.RunStaticMethod("android.accounts.AccountManager","get",new Object[]{(Object)(_r.GetContext(_ba.processBA != null? _ba.processBA:_ba))},new String[]{"android.content.Context"});
_accts = (Object[])(_r.RunMethod2("getAccountsByType","com.google","java.lang.String"));
_ret = "";
// An empty account array leaves ret empty. Otherwise the loop stops at the first non-empty name,
// and if every name is empty the result is an empty string.
for (_i = 0; _i <= _accts.length-1; _i++) {
_r.Target = _accts[_i];
_ret = BA.ObjectToString(_r.GetField("name"));
if ((_ret).equals("") == false) { 
break;}
 }
return _ret;
}
public static String _getversionname(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pw = null;
_pw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
return _pw.GetVersionName(B4AApplication.getPackageName());
}
public static String _mailto(anywheresoftware.b4a.BA _ba,String _email,String _subject,String _msg) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Subject and body are URI-encoded so that spaces or & cannot break the query, while email is
// inserted as given. Any exception is stored as the last exception and logged, and the method
// still returns an empty string.
_in.Initialize(_in.ACTION_VIEW,"mailto:"+_email+"?subject="+android.net.Uri.encode(_subject)+"&body="+android.net.Uri.encode(_msg));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null? _ba.processBA : _ba,(Object)(_in.getObject()));
 } 
       catch (Exception e6) {
			(_ba.processBA != null? _ba.processBA : _ba).setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("46619151",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba))+" - Sub StartEmailClient(StrSubject As String, StrBody As String)",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
return "";
}
public static String  _process_globals() throws Exception{
_wifi = new JHwifi();
_gv_testing = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Initializes _wifi again with the process BA on every call, then returns its getEnabled result.
 */
public static boolean _wificonnected(anywheresoftware.b4a.BA _ba) throws Exception{
_wifi.Initialize(_ba.processBA != null? _ba.processBA : _ba);
return _wifi.getEnabled();
}
}

/*
 * Runs a German word clock on a grid of 110 letter labels. The framework half of the class creates
 * the process and activity contexts, waits for the first layout and forwards lifecycle, menu, key
 * and permission events by name to the underscore handlers below. On the first create the settings
 * file is read into static colour and parameter fields. Each resume rebuilds the grid, lights the
 * words for the current time and starts a one-second timer whose tick redraws only when the minute
 * changes; the minute modulo 5 drives four corner indicators. A menu, reached from the options
 * menu or by tapping the clock, opens settings, stores the current colours as defaults, composes a
 * mail or exits.
 */
package akf.clocktwo;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, cleared in onPause unless dontPause is
	 * set, and checked by the posted runnables so work meant for a replaced instance is dropped.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so the activity context is built once per created instance; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised; that event
	 * receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run its body only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created by the first onCreate in the process and reused by later
	 * instances; every event below is raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it if it is still alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist, looked up on
     * the first key event only.
     */
    private Boolean onKeySubExist;
    private Boolean onKeyUpSubExist;
	/**
	 * Both flags are read and cleared in _activity_resume: _gv_refresh makes it save the colours
	 * and repaint, _gv_par_chg makes it save the two parameter lines.
	 */
	public static boolean _gv_refresh = false;
	public static boolean _gv_par_chg = false;
	public static String _gv_elem_txt = "";
	/**
	 * Colours and bold flag in use, read from the [Farben] section and written back to list
	 * positions 1 to 6 by _ini_file_write(false).
	 */
	public static int _gv_col_back = 0;
	public static int _gv_col_sakt = 0;
	public static int _gv_col_sina = 0;
	public static int _gv_col_makt = 0;
	public static int _gv_col_mina = 0;
	public static boolean _gv_akt_bold = false;
	public static int _gv_lbl_size = 0;
	public static boolean _gv_to_clear = false;
	public static boolean _gv_conf_end = false;
	/**
	 * Default colour set, read from the section whose header starts "[Default" and overwritten
	 * with the current colours by _download_default.
	 */
	public static int _gv_def_back = 0;
	public static int _gv_def_sakt = 0;
	public static int _gv_def_sina = 0;
	public static int _gv_def_makt = 0;
	public static int _gv_def_mina = 0;
	public static boolean _gv_def_bold = false;
	/**
	 * Colour set from the section whose header starts "[Standar"; this class only reads it.
	 */
	public static int _gv_std_back = 0;
	public static int _gv_std_sakt = 0;
	public static int _gv_std_sina = 0;
	public static int _gv_std_makt = 0;
	public static int _gv_std_mina = 0;
	public static boolean _gv_std_bold = false;
	/**
	 * Folder and name of the settings file; _ini_file_read picks the folder and _activity_create
	 * sets the name on the first create.
	 */
	public static String _gv_app_dir = "";
	public static String _gv_ini_file = "";
	/**
	 * Set by _initialization to the 110 grid letters, read 11 per row; label n shows the letter at
	 * 1-based position n+1.
	 */
	public static String _gv_signs = "";
	/**
	 * Hour and minute last drawn; _time_check compares the clock against them to skip redrawing
	 * within the same minute.
	 */
	public static int _gv_mstd = 0;
	public static int _gv_mmin = 0;
	/**
	 * Words to light for the current time, separated by "|", for example "VIERTEL|VOR|3".
	 */
	public static String _gv_line = "";
	public static int _gv_to_value = 0;
		public Common __c = null;
	/**
	 * _lt_ini holds the settings file one line per entry; _ini_file_write overwrites fixed
	 * positions in it, so the file must keep its line layout.
	 */
	public static List _lt_ini = null;
	public static List _lt_elem = null;
	public anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _fd = null;
	/**
	 * Set to "ME" on the first create when _getdevice returns a non-empty tag; only then is the
	 * mail entry offered in either menu.
	 */
	public static String _gv_imei = "";
	/**
	 * 1-based menu choice shared by _menu_click and _menu_open: 1 settings, 2 store defaults, 3
	 * mail, 4 exit.
	 */
	public static int _gv_menu_ind = 0;
	public stringfunctions _sf = null;
	public StringUtils _su = null;
	public Timer _tmr = null;
	public anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorDialog _cd = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlab = null;
	public anywheresoftware.b4a.objects.LabelWrapper _maillbl = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _homeimg = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _menuimg = null;
	public anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
	public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
	/**
	 * One label per grid cell, 110 in all, in row order, so index = row × 11 + column.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper[] _slbl = null;
	/**
	 * Word table built by _fill_list and searched by _getlabelindex.
	 */
	public List _mlst = null;
	/**
	 * Four corner indicators lit one after another for the minutes past the last multiple of five.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _m1btn = null;
	public anywheresoftware.b4a.objects.LabelWrapper _m2btn = null;
	public anywheresoftware.b4a.objects.LabelWrapper _m3btn = null;
	public anywheresoftware.b4a.objects.LabelWrapper _m4btn = null;
	public b4a.example.dateutils _dateutils = null;
	public akf.clocktwo.cust _cust = null;
	public akf.clocktwo.farben _farben = null;
	public akf.clocktwo.akfstrings _akfstrings = null;
	public akf.clocktwo.akffiles _akffiles = null;
	public akf.clocktwo.akfsoftware _akfsoftware = null;
	public akf.clocktwo.subs _subs = null;
	public akf.clocktwo.sys _sys = null;
	public akf.clocktwo.system _system = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates the process context and registers its
		// handlers; a later instance reuses it and finishes a still-alive earlier instance so only
		// one stays.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "akf.clocktwo", "akf.clocktwo.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView, so these run first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops any earlier activity context until afterFirstLayout registers the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Create and resume are deferred until the layout has a size, because _set_labels places
        // views by the panel's measured width and height; the first poll is posted here only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so it polls again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before the handlers add views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity context wraps this instance and its layout with processBA as parent; views
		// created by the handlers attach through it.
		activityBA = new BA(this, layout, processBA, "akf.clocktwo", "akf.clocktwo.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "akf.clocktwo.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-instance globals, and both before activity_create, so
        // the handlers find every static and instance field initialised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Events raised by the create handler can make another instance current; resume is then
		// skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu, called by reflection and only from API 11 on, makes the platform
        // rebuild the menu from the items the create handler added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects the items added by the create handler; onCreateOptionsMenu turns them into platform
	 * menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
			// A hook returning true takes over menu creation entirely.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		// Returning false shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventName>_click in lower case; the four items here all use
			// "Menu", so _menu_click tells them apart by their title.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as sender, which _menu_click compares against the menu
			// texts.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * _getba turns the returned class into its name to reach the static processBA field.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean res;
			if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// On API 18 and later a back press is handed to the handler on a later message-loop turn
		// instead of inside onKeyDown, and is reported as consumed at once.
		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			BA.handler.post(hk);
			return true;
		}
		else {
			// Other keys go to the handler directly; only if it does not consume them does the
			// platform default run.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
			res = super.onKeyDown(keyCode, event);
		}
	}
	else
		res = super.onKeyDown(keyCode, event);		
        return res;
		
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result or true consumes the key; false for back finishes the activity.
			// _activity_keypress always returns true, so here back never finishes it.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
				return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a missing result or true stops the platform default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pausing before afterFirstLayout built _activity, or pausing an instance that is no
        // longer current, raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the pause event is still raised but the instance stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so a later onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout there is no activity context yet; afterFirstLayout raises the
        // resume event instead.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// Dropped if another instance became current, or this one was paused, between posting
			// and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                    return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, pairing each name with whether
     * its entry in grantResults is PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * True when main, cust, farben or akfsoftware has a non-null mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (cust.mostCurrent != null);
vis = vis | (farben.mostCurrent != null);
vis = vis | (akfsoftware.mostCurrent != null);
        return vis;}

public static void initializeProcessGlobals() {
    
    // Runs each module's _process_globals once, dateutils first; checked exceptions are rethrown
    // unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
cust._process_globals();
farben._process_globals();
akfstrings._process_globals();
akffiles._process_globals();
akfsoftware._process_globals();
subs._process_globals();
sys._process_globals();
system._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String _activity_create(boolean _firsttime) throws Exception{
		// Loads the "Main" layout on every create; only the first create sets the file name,
		// decides whether the mail entry is offered and reads the settings file, later creates
		// reuse the static values.
		mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
if (_firsttime) { 
mostCurrent._gv_ini_file = "ClockTwo.ini";
if ((_getdevice()).equals("")) { 
mostCurrent._gv_imei = "";
			}else {
mostCurrent._gv_imei = "ME";
			};
_ini_file_read();
		};
// All menu items share the event name "Menu"; _menu_click identifies them by text, so these titles
// must match the strings compared there and listed in _menu_open.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Einstellungen"),"Menu",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Check.png").getObject());
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Farben als Default ablegen"),"Menu",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Download.png").getObject());
if ((mostCurrent._gv_imei).equals("ME")) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Mail mit Download-Link"),"Menu");
		};
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Beenden"),"Menu",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Close.png").getObject());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Consumes every key, back included, so back does not close the activity.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume rebuilds the grid and redraws the time before the flags are handled, so a repaint
// after _refresh_clock uses the fresh labels.
_initialization();
if (_gv_par_chg) { 
_gv_par_chg = anywheresoftware.b4a.keywords.Common.False;
// true selects the parameter positions 22 and 23 in _ini_file_write.
_ini_file_write(anywheresoftware.b4a.keywords.Common.True);
		};
if (_gv_refresh) { 
_gv_refresh = anywheresoftware.b4a.keywords.Common.False;
_refresh_clock();
		};
return "";
}
/**
 * The panel and every letter label use the event prefix "BackPanel", so a tap or long tap anywhere
 * on the clock opens the menu.
 */
public static String  _backpanel_click() throws Exception{
_menu_open();
return "";
}
public static String  _backpanel_longclick() throws Exception{
_menu_open();
return "";
}
/**
 * Repeats the second half of _initialization: word table, grid, current time, one-second timer,
 * forced draw. It relies on _gv_signs being set already.
 */
public static String  _build_screen() throws Exception{
_lt_elem.Initialize();
_fill_list();
_set_labels();
_gv_mstd = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_gv_mmin = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Timer events go to _timer_tick through the prefix "Timer"; re-initialising replaces the previous
// timer setup.
mostCurrent._tmr.Initialize(processBA,"Timer",(long) (1000));
_time_check(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Copies the current colours into the default set, writes the colour positions (false) and
 * confirms with a toast.
 */
public static String  _download_default() throws Exception{
_gv_def_back = _gv_col_back;
_gv_def_sakt = _gv_col_sakt;
_gv_def_sina = _gv_col_sina;
_gv_def_makt = _gv_col_makt;
_gv_def_mina = _gv_col_mina;
_gv_def_bold = _gv_akt_bold;
_ini_file_write(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Farbset wurde als Default abgelegt"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Stops the clock and clears _lt_elem before starting the cust activity; the next resume runs
 * _initialization, which restarts the timer.
 */
public static String  _einstellungen() throws Exception{
_gv_refresh = anywheresoftware.b4a.keywords.Common.False;
_lt_elem.Clear();
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cust.getObject()));
return "";
}
// Each entry: word|first cell in the letter grid (1-based)|number of letters
public static String  _fill_list() throws Exception{
// Initialize empties the list, so calling this on every resume does not double the entries.
mostCurrent._mlst.Initialize();
mostCurrent._mlst.Add((Object)("UHR|108|3"));
mostCurrent._mlst.Add((Object)("FÜNF|8|4"));
mostCurrent._mlst.Add((Object)("ZEHN|12|4"));
mostCurrent._mlst.Add((Object)("VIERTEL|27|7"));
mostCurrent._mlst.Add((Object)("ZWANZIG|16|7"));
mostCurrent._mlst.Add((Object)("VOR|34|3"));
mostCurrent._mlst.Add((Object)("HALB|45|4"));
mostCurrent._mlst.Add((Object)("NACH|41|4"));
mostCurrent._mlst.Add((Object)("1|56|4"));
mostCurrent._mlst.Add((Object)("2|63|4"));
mostCurrent._mlst.Add((Object)("3|67|4"));
mostCurrent._mlst.Add((Object)("4|74|4"));
mostCurrent._mlst.Add((Object)("5|52|4"));
mostCurrent._mlst.Add((Object)("6|78|5"));
mostCurrent._mlst.Add((Object)("7|89|6"));
mostCurrent._mlst.Add((Object)("8|85|4"));
mostCurrent._mlst.Add((Object)("9|103|4"));
mostCurrent._mlst.Add((Object)("10|100|4"));
mostCurrent._mlst.Add((Object)("11|50|3"));
mostCurrent._mlst.Add((Object)("12|95|5"));
return "";
}
/**
 * Reads main's static processBA field through a JavaObject; _getcontext then takes the context
 * field from it.
 */
public static anywheresoftware.b4j.object.JavaObject  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// class name without the leading "class "
_jo.InitializeStatic(BA.ObjectToString(main.getObject()).substring("class ".length()));
if (true) return _jo.GetFieldJO("processBA");
return null;
}
public static anywheresoftware.b4j.object.JavaObject  _getcontext() throws Exception{
if (true) return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba().GetField("context"));
return null;
}
/**
 * Returns a non-empty tag only when the model, after _sf._vvvvvvv5, and the product string both
 * equal one of four listed pairs, otherwise ""; _activity_create only tests for "".
 */
public static String  _getdevice() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
;
mostCurrent._sf = new stringfunctions();
if ((mostCurrent._sf._vvvvvvv5(_ph.getModel())).equals("MI 9T") && (_ph.getProduct()).equals("davinci_eea")) { 
if (true) return "MKR_Xiaomi";
 }else if((mostCurrent._sf._vvvvvvv5(_ph.getModel())).equals("HUAWEI MT7-L09") && (_ph.getProduct()).equals("MT7-L09")) { 
if (true) return "MKR_HUAWEI";
 }else if((mostCurrent._sf._vvvvvvv5(_ph.getModel())).equals("SM-N7505") && (_ph.getProduct()).equals("hlltexx")) { 
if (true) return "MKR_Galaxy";
 }else if((mostCurrent._sf._vvvvvvv5(_ph.getModel())).equals("SM-P600") && (_ph.getProduct()).equals("n1awifi")) { 
if (true) return "MakerTab";
 }else {
if (true) return "";
 };
return "";
}
/**
 * Uses the device id, falling back to the android_id setting when the id is empty or equals the
 * listed value, and returns "ME" only for one of four listed ids.
 */
public static String  _getdevid() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.phone.Phone.PhoneId _phid = null;
String _devid = "";
_ph = new anywheresoftware.b4a.phone.Phone();
_phid = new anywheresoftware.b4a.phone.Phone.PhoneId();
;
_devid = _phid.GetDeviceId();
if ((_devid).equals("") || (_devid).equals("012345678912345")) { 
_devid = _ph.GetSettings("android_id");};
if ((_devid).equals("0000000000000001") || (_devid).equals("000000000000002") || 
(_devid).equals("000000000000003") || 
(_devid).equals("0000000000000004")) { 
if (true) return "ME";
 }else {
if (true) return "";
 };
return "";
}
/**
 * Linear search of _mlst for the entry whose first "|" field equals the word, returning its
 * position or -1; for example "HALB" is at 6 and "3" at 10.
 */
public static int  _getlabelindex(String _labelname) throws Exception{
int _i = 0;
int _index = 0;
_i = 0;
_index = (int) (-1);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._mlst.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if ((_labelname).equals(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._mlst.Get(_i)),"|",(int) (1)))) { 
_index = _i;
if (true) return _index;
 };
 }
};
if (true) return _index;
return 0;
}
/**
 * Per-instance objects, recreated for every activity instance before activity_create; the view
 * wrappers stay uninitialised until _set_labels initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._fd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
mostCurrent._sf = new stringfunctions();
mostCurrent._su = new StringUtils();
mostCurrent._tmr = new Timer();
mostCurrent._cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.ColorDialog();
mostCurrent._gv_signs = "";
_gv_mstd = 0;
_gv_mmin = 0;
mostCurrent._gv_line = "";
_gv_to_value = 0;
mostCurrent._pnlab = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._maillbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._homeimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._menuimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 110 labels = 11 columns × 10 rows.
mostCurrent._slbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (110)];
{
int d0 = mostCurrent._slbl.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._slbl[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._mlst = new List();
mostCurrent._m1btn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._m2btn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._m3btn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._m4btn = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Finds the settings folder, copies the bundled file from assets on first use, reads it into
 * _lt_ini and fills the fields by walking the lines while tracking which section each line belongs
 * to.
 */
public static String  _ini_file_read() throws Exception{
int _i = 0;
String _gl = "";
boolean _in_farben = false;
boolean _in_def = false;
boolean _in_std = false;
boolean _in_param = false;
anywheresoftware.b4a.objects.RuntimePermissions _runtime_permissions = null;
_i = 0;
_gl = "";
_runtime_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
// The external app folder is used when writable, otherwise the internal folder.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
mostCurrent._gv_app_dir = _runtime_permissions.GetSafeDirDefaultExternal("");
 }else {
mostCurrent._gv_app_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
// If the copy fails a message box appears and the method returns, leaving the fields at their
// current values.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._gv_app_dir,mostCurrent._gv_ini_file)==anywheresoftware.b4a.keywords.Common.False) { 
try {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._gv_ini_file,mostCurrent._gv_app_dir,mostCurrent._gv_ini_file);
} 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Die Datei\n\n   "+mostCurrent._gv_ini_file+"\n\nexistiert nicht"),BA.ObjectToCharSequence("Fehlerhinweis"),mostCurrent.activityBA);
if (true) return "";
 };
 };
_lt_ini = mostCurrent._akffiles._read_file(mostCurrent.activityBA,mostCurrent._gv_app_dir,mostCurrent._gv_ini_file,anywheresoftware.b4a.keywords.Common.True);
_in_farben = anywheresoftware.b4a.keywords.Common.False;
_in_param = anywheresoftware.b4a.keywords.Common.False;
_in_std = anywheresoftware.b4a.keywords.Common.False;
_in_def = anywheresoftware.b4a.keywords.Common.False;
// Section flags start false, so lines before the first header are ignored.
_gv_to_clear = anywheresoftware.b4a.keywords.Common.False;
{
final int step24 = 1;
final int limit24 = (int) (_lt_ini.getSize()-1);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
_gl = BA.ObjectToString(_lt_ini.Get(_i));
// a line starting with "[" opens a new section
if ((mostCurrent._sf._vvv6(_gl,(long) (1))).equals("[")) { 
_in_farben = anywheresoftware.b4a.keywords.Common.False;
_in_def = anywheresoftware.b4a.keywords.Common.False;
_in_std = anywheresoftware.b4a.keywords.Common.False;
_in_param = anywheresoftware.b4a.keywords.Common.False;
// Headers are matched on their first 8 characters, so the Default and Standard headers may carry
// any suffix; an unknown header leaves all four flags false and its lines are ignored.
if ((mostCurrent._sf._vvv6(_gl,(long) (8))).equals("[Farben]")) { 
_in_farben = anywheresoftware.b4a.keywords.Common.True;};
if ((mostCurrent._sf._vvv6(_gl,(long) (8))).equals("[Default")) { 
_in_def = anywheresoftware.b4a.keywords.Common.True;};
if ((mostCurrent._sf._vvv6(_gl,(long) (8))).equals("[Standar")) { 
_in_std = anywheresoftware.b4a.keywords.Common.True;};
if ((mostCurrent._sf._vvv6(_gl,(long) (8))).equals("[Paramet")) { 
_in_param = anywheresoftware.b4a.keywords.Common.True;};
 }else {
if (_in_param==anywheresoftware.b4a.keywords.Common.True) { 
// Keys are matched by a fixed-length prefix and the value is the second "="-field; only "X" turns
// a flag on, so "ConfirmEnd=X" gives true and "ConfirmEnd= " gives false.
if ((mostCurrent._sf._vvv6(_gl,(long) (12))).equals("TimeOutClear")) { 
if ((mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))).equals("X")) { 
_gv_to_clear = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_to_clear = anywheresoftware.b4a.keywords.Common.False;};};
if ((mostCurrent._sf._vvv6(_gl,(long) (10))).equals("ConfirmEnd")) { 
if ((mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))).equals("X")) { 
_gv_conf_end = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_conf_end = anywheresoftware.b4a.keywords.Common.False;};};
 };
if (_in_farben==anywheresoftware.b4a.keywords.Common.True) { 
// The three colour sections share the same 13-character keys and the section flag picks the field
// set; "Schrift_inakt" also matches "Schrift_inaktiv". Values are parsed as double and cast, so
// "=-1" gives -1, and a non-numeric value throws.
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Fensterhinter")) { 
_gv_col_back = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_aktiv")) { 
_gv_col_sakt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_fett=")) { 
if ((mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))).equals("X")) { 
_gv_akt_bold = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_akt_bold = anywheresoftware.b4a.keywords.Common.False;};};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_inakt")) { 
_gv_col_sina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_aktiv")) { 
_gv_col_makt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_inakt")) { 
_gv_col_mina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
 };
if (_in_def==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Fensterhinter")) { 
_gv_def_back = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_aktiv")) { 
_gv_def_sakt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_fett=")) { 
if ((mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))).equals("X")) { 
_gv_def_bold = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_def_bold = anywheresoftware.b4a.keywords.Common.False;};};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_inakt")) { 
_gv_def_sina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_aktiv")) { 
_gv_def_makt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_inakt")) { 
_gv_def_mina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
 };
if (_in_std==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Fensterhinter")) { 
_gv_std_back = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_aktiv")) { 
_gv_std_sakt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_fett=")) { 
if ((mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))).equals("X")) { 
_gv_std_bold = anywheresoftware.b4a.keywords.Common.True;}
else {
_gv_std_bold = anywheresoftware.b4a.keywords.Common.False;};};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Schrift_inakt")) { 
_gv_std_sina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_aktiv")) { 
_gv_std_makt = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
if ((mostCurrent._sf._vvv6(_gl,(long) (13))).equals("Minuten_inakt")) { 
_gv_std_mina = (int)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,_gl,"=",(int) (2))));};
 };
 };
 }
};
return "";
}
/**
 * Overwrites fixed positions of _lt_ini and saves the whole list. false writes the current colours
 * to positions 1 to 6 and the defaults to 8 to 13, leaving 0 and 7 as read; true writes only the
 * two parameters at 22 and 23.
 */
public static String  _ini_file_write(boolean _iswrt) throws Exception{
if (_iswrt==anywheresoftware.b4a.keywords.Common.False) { 
_lt_ini.Set((int) (1),(Object)("Fensterhintergrund="+BA.NumberToString(_gv_col_back)));
_lt_ini.Set((int) (2),(Object)("Schrift_aktiv="+BA.NumberToString(_gv_col_sakt)));
if (_gv_akt_bold==anywheresoftware.b4a.keywords.Common.True) { 
_lt_ini.Set((int) (3),(Object)("Schrift_fett=X"));}
else {
// An unset flag is written as a blank after "=", which _ini_file_read reads back as false.
_lt_ini.Set((int) (3),(Object)("Schrift_fett= "));};
_lt_ini.Set((int) (4),(Object)("Schrift_inaktiv="+BA.NumberToString(_gv_col_sina)));
_lt_ini.Set((int) (5),(Object)("Minuten_aktiv="+BA.NumberToString(_gv_col_makt)));
_lt_ini.Set((int) (6),(Object)("Minuten_inaktiv="+BA.NumberToString(_gv_col_mina)));
_lt_ini.Set((int) (8),(Object)("Fensterhintergrund="+BA.NumberToString(_gv_def_back)));
_lt_ini.Set((int) (9),(Object)("Schrift_aktiv="+BA.NumberToString(_gv_def_sakt)));
if (_gv_def_bold==anywheresoftware.b4a.keywords.Common.True) { 
_lt_ini.Set((int) (10),(Object)("Schrift_fett=X"));}
else {
_lt_ini.Set((int) (10),(Object)("Schrift_fett= "));};
_lt_ini.Set((int) (11),(Object)("Schrift_inaktiv="+BA.NumberToString(_gv_def_sina)));
_lt_ini.Set((int) (12),(Object)("Minuten_aktiv="+BA.NumberToString(_gv_def_makt)));
_lt_ini.Set((int) (13),(Object)("Minuten_inaktiv="+BA.NumberToString(_gv_def_mina)));
 }else {
if (_gv_to_clear) { 
_lt_ini.Set((int) (22),(Object)("TimeOutClear=X"));}
else {
_lt_ini.Set((int) (22),(Object)("TimeOutClear= "));};
if (_gv_conf_end) { 
_lt_ini.Set((int) (23),(Object)("ConfirmEnd=X"));}
else {
_lt_ini.Set((int) (23),(Object)("ConfirmEnd= "));};
 };
mostCurrent._akffiles._write_file(mostCurrent.activityBA,mostCurrent._gv_app_dir,mostCurrent._gv_ini_file,_lt_ini,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _initialization() throws Exception{
// Sets the date and time formats, the letters and then rebuilds everything; each call re-creates
// the word table, panel and labels, so it can run on every resume.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// 110 characters read 11 per row; for example characters 108 to 110 spell UHR, matching the table
// entry "UHR|108|3".
mostCurrent._gv_signs = "ESKISTAFÜNFZEHNZWANZIG"+"DREIVIERTELVORFUNK"+"NACHHALBAELFÜNFEINS"+"XÄMZWEIDREIAUJ"+"VIERSECHSNLACHTSIEBEN"+"ZWÖLFZEHNEUNKUHR";
_lt_elem.Initialize();
_fill_list();
_set_labels();
_gv_mstd = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_gv_mmin = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._tmr.Initialize(processBA,"Timer",(long) (1000));
// Forced, so the words are drawn even though the hour and minute were just stored.
_time_check(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _menu_click() throws Exception{
// Sender is the clicked item's title; a title matching none leaves the previous index in
// _gv_menu_ind.
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Einstellungen")) { 
_gv_menu_ind = (int) (1);};
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Farben als Default ablegen")) { 
_gv_menu_ind = (int) (2);};
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Mail mit Download-Link")) { 
_gv_menu_ind = (int) (3);};
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Beenden")) { 
_gv_menu_ind = (int) (4);};
_menu_main(_gv_menu_ind);
return "";
}
public static String  _menu_main(int _menu_ind) throws Exception{
int _answ = 0;
switch (_menu_ind) {
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._cust.getObject()));
 break; }
case 2: {
_answ = 0;
_answ = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Die aktuellen Farben werden als Default abgelegt. Fortfahren ?"),BA.ObjectToCharSequence("Farbset speichern"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// switchObjectToInt gives 0 when the answer equals NEGATIVE ("Nein"), so only a refusal returns
// early; any other answer stores the defaults.
switch (BA.switchObjectToInt(_answ,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
if (true) return "";
 break; }
default: {
_download_default();
 break; }
}
;
 break; }
case 3: {
_send_mail_click();
 break; }
case 4: {
_answ = 0;
if (_gv_conf_end) { 
_answ = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Das Programm wirklich schon beenden ?"),BA.ObjectToCharSequence("Programmende"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);}
else {
// Without confirmation any value other than NEGATIVE leads straight to the exit branch; 99 is such
// a value.
_answ = (int) (99);
 };
switch (BA.switchObjectToInt(_answ,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
// Declining returns the text "true" instead of exiting.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
 break; }
}
;
return "";
}
/**
 * Shows the same entries as the options menu in an InputList1 dialog; a result below 0 does
 * nothing, otherwise position + 1 is the menu index, so with the mail entry shown position 3 gives
 * 4.
 */
public static String  _menu_open() throws Exception{
List _lst = null;
com.maximus.id.id _dlg = null;
int _res = 0;
_lst = new List();
_dlg = new com.maximus.id.id();
_res = 0;
_lst.Initialize();
_lst.Add((Object)("Einstellungen"));
_lst.Add((Object)("Farben als Default ablegen"));
if ((_gv_imei).equals("ME")) { 
_lst.Add((Object)("Mail mit Download-Link"));};
_lst.Add((Object)("Beenden"));
_res = _dlg.InputList1(_lst,"",mostCurrent.activityBA);
if (_res>=0) { 
_gv_menu_ind = (int) (_res+1);
// without the mail entry the third item is "Beenden"
if ((_gv_imei).equals("") && _res==2) { 
_gv_menu_ind = (int) (4);};
_menu_main(_gv_menu_ind);
 };
return "";
}
/**
 * Resets every static field; initializeProcessGlobals calls it once per process, before any create
 * handler.
 */
public static String  _process_globals() throws Exception{
// The file's folder and name are set on the first create only, so they live as long as the process.
_gv_app_dir = "";
_gv_ini_file = "";
_lt_ini = new List();
_lt_elem = new List();
_gv_imei = "";
_gv_menu_ind = 0;
_gv_refresh = false;
_gv_par_chg = false;
_gv_elem_txt = "";
_gv_col_back = 0;
_gv_col_sakt = 0;
_gv_col_sina = 0;
_gv_col_makt = 0;
_gv_col_mina = 0;
_gv_akt_bold = false;
_gv_lbl_size = 0;
_gv_to_clear = false;
_gv_conf_end = false;
_gv_def_back = 0;
_gv_def_sakt = 0;
_gv_def_sina = 0;
_gv_def_makt = 0;
_gv_def_mina = 0;
_gv_def_bold = false;
_gv_std_back = 0;
_gv_std_sakt = 0;
_gv_std_sina = 0;
_gv_std_makt = 0;
_gv_std_mina = 0;
_gv_std_bold = false;
return "";
}
/**
 * Saves the colour lines, recolours the panel and forces a redraw, during which _resetlabelcolor
 * applies the new colours to every label.
 */
public static String  _refresh_clock() throws Exception{
_ini_file_write(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.setColor(_gv_col_back);
_time_check(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets all 110 labels to inactive text colour, background colour and plain typeface, then lights
 * ES and IST at 0, 1 and 3 to 5; index 2 is the K between them.
 */
public static String  _resetlabelcolor() throws Exception{
int _i = 0;
{
final int step3 = 1;
final int limit3 = (int) (109);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._slbl[_i].setTextColor(_gv_col_sina);
mostCurrent._slbl[_i].setColor(_gv_col_back);
mostCurrent._slbl[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 }
};
// "ES IST" is always lit
mostCurrent._slbl[(int) (0)].setTextColor(_gv_col_sakt);
mostCurrent._slbl[(int) (1)].setTextColor(_gv_col_sakt);
mostCurrent._slbl[(int) (3)].setTextColor(_gv_col_sakt);
mostCurrent._slbl[(int) (4)].setTextColor(_gv_col_sakt);
mostCurrent._slbl[(int) (5)].setTextColor(_gv_col_sakt);
if (_gv_akt_bold) { 
mostCurrent._slbl[(int) (0)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._slbl[(int) (1)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._slbl[(int) (3)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._slbl[(int) (4)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._slbl[(int) (5)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
mostCurrent._slbl[(int) (0)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._slbl[(int) (1)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._slbl[(int) (3)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._slbl[(int) (4)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._slbl[(int) (5)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Reads screen_off_timeout from Settings.System through the context's content resolver and returns
 * it as an int.
 */
public static int  _screentimeoutget() throws Exception{
anywheresoftware.b4j.object.JavaObject _joc = null;
Object _res = null;
_joc = new anywheresoftware.b4j.object.JavaObject();
_joc = _joc.InitializeStatic("android.provider.Settings.System");
_res = _joc.RunMethod("getInt",new Object[]{_getcontext().RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),(Object)("screen_off_timeout")});
if (true) return (int)(BA.ObjectToNumber(_res));
return 0;
}
/**
 * Writes screen_off_timeout through Settings.System.putInt and returns its boolean result as text.
 */
public static String  _screentimeoutset(int _time) throws Exception{
anywheresoftware.b4j.object.JavaObject _joc = null;
_joc = new anywheresoftware.b4j.object.JavaObject();
_joc = _joc.InitializeStatic("android.provider.Settings.System");
if (true) return BA.ObjectToString(_joc.RunMethod("putInt",new Object[]{_getcontext().RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null)),(Object)("screen_off_timeout"),(Object)(_time)}));
return "";
}
/**
 * Asks first; any answer other than NEGATIVE builds the German mail text and hands it to
 * subs._mailto with an empty recipient.
 */
public static String  _send_mail_click() throws Exception{
int _answ = 0;
String _msg = "";
_answ = 0;
_answ = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Soll eine Mail mit dem Download-Link erstellt werden ?"),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answ != anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_msg = "Wenn du möchtest, kannst du dir die ClockTwo-App herunterladen."+anywheresoftware.b4a.keywords.Common.CRLF+"Nutze folgenden Link und prüfe zunächst, ob die Voraussetzungen für die"+anywheresoftware.b4a.keywords.Common.CRLF+"Installation auf deinem Smartphone erfüllt sind."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Download hier  >>>  http://www.clockmaker.example/ClockTwo"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Vielen Dank und vor allem viel Spaß"+anywheresoftware.b4a.keywords.Common.CRLF+"MKR"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"--"+anywheresoftware.b4a.keywords.Common.CRLF+"von meinem Commodore C64 gesendet";
mostCurrent._subs._mailto(mostCurrent.activityBA,"","Download-Link 'ClockTwo' von MKR",_msg);
 };
return "";
}
public static String  _set_labels() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tmplbl = null;
int _lblx = 0;
int _lbly = 0;
int _lblcleft = 0;
int _lblctop = 0;
boolean _button_pos_hor = false;
int _lbl_size = 0;
int _lblindex = 0;
int _lblnxr = 0;
int _lblnxc = 0;
_lblx = 0;
_lbly = 0;
_lblcleft = 0;
_lblctop = 0;
_lbl_size = 0;
_lblindex = 0;
_lblnxr = 0;
_lblnxc = 0;
_button_pos_hor = false;
_tmplbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The panel fills the whole activity. Its width and height are read right after AddView, so it
// must be added before the size is computed. The panel of an earlier pass is removed first.
if (mostCurrent._spnl.IsInitialized()) mostCurrent._spnl.RemoveView();
// Created with the event prefix "BackPanel", which sends taps on empty panel areas to
// _backpanel_click.
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"BackPanel");
mostCurrent._spnl.setColor(_gv_col_back);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// grid of 11 columns x 10 rows, centred in the panel
if (mostCurrent._spnl.getHeight()>mostCurrent._spnl.getWidth()) { 
// Portrait, for example 1080 × 1920: size 1080 / 11 = 98, left margin (1080 - 1078) / 2 = 1, top
// margin (1920 - 980) / 2 = 470.
_lbl_size = (int) (mostCurrent._spnl.getWidth()/(double)11);
_lblcleft = (int) ((mostCurrent._spnl.getWidth()-_lbl_size*11)/(double)2);
_lblctop = (int) ((mostCurrent._spnl.getHeight()-_lbl_size*10)/(double)2);
_button_pos_hor = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Landscape sizes cells from the height, so the grid fills it vertically with top margin 0, and
// the indicators move to the corners beside the grid.
_lbl_size = (int) (mostCurrent._spnl.getHeight()/(double)10);
_lblcleft = (int) ((mostCurrent._spnl.getWidth()-_lbl_size*11)/(double)2);
_lblctop = (int) (0);
_button_pos_hor = anywheresoftware.b4a.keywords.Common.True;
 };
// Stored so the cell size is available outside this method.
_gv_lbl_size = _lbl_size;
// A temporary label of cell height, never added to a view, is sized with the letter "E"; every
// grid label copies that text size, so all cells share one size.
_tmplbl.Initialize(mostCurrent.activityBA,"");
_tmplbl.setHeight(_lbl_size);
_tmplbl.setText(BA.ObjectToCharSequence("E"));
_setlabeltextsize(_tmplbl,_tmplbl.getText());
{
final int step30 = 1;
final int limit30 = (int) (9);
_lblnxr = (int) (0) ;
for (;_lblnxr <= limit30 ;_lblnxr = _lblnxr + step30 ) {
{
final int step31 = 1;
final int limit31 = (int) (10);
_lblnxc = (int) (0) ;
for (;_lblnxc <= limit31 ;_lblnxc = _lblnxc + step31 ) {
// With the portrait numbers above, row 2, column 3 sits at x = 98 × 3 + 1 = 295, y = 98 × 2 + 470
// = 666; _lblindex counts 0 to 109 row by row.
_lblx = (int) (_lbl_size*_lblnxc+_lblcleft);
_lbly = (int) (_lbl_size*_lblnxr+_lblctop);
// Letters also use the prefix "BackPanel", so tapping a letter opens the menu.
mostCurrent._slbl[_lblindex].Initialize(mostCurrent.activityBA,"BackPanel");
mostCurrent._slbl[_lblindex].setColor(_gv_col_back);
mostCurrent._slbl[_lblindex].setTextColor(_gv_col_sina);
mostCurrent._slbl[_lblindex].setTextSize(_tmplbl.getTextSize());
if (_gv_akt_bold) { 
mostCurrent._slbl[_lblindex].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);}
else {
mostCurrent._slbl[_lblindex].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);};
mostCurrent._slbl[_lblindex].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._slbl[_lblindex].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Cell n gets the entry at 1-based position n + 1 of _gv_signs through _sf._vvvv5 with length 1.
mostCurrent._slbl[_lblindex].setText(BA.ObjectToCharSequence(mostCurrent._sf._vvvv5(_gv_signs,(long) (_lblindex+1),(long) (1))));
mostCurrent._slbl[_lblindex].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._slbl[_lblindex].getObject()),_lblx,_lbly,_lbl_size,_lbl_size);
_lblindex = (int) (_lblindex+1);
 }
};
 }
};
// four minute indicators in the corners
if (_button_pos_hor==anywheresoftware.b4a.keywords.Common.False) { 
// Portrait: 40-pixel squares, 35 pixels in from the sides and 80 from top and bottom; with width
// 1080 the right ones sit at x = 1080 - 35 - 40 = 1005.
mostCurrent._m1btn.Initialize(mostCurrent.activityBA,"RB1");
mostCurrent._m1btn.setColor(_gv_col_mina);
mostCurrent._m1btn.setWidth((int) (40));
mostCurrent._m1btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m1btn.getObject()),(int) (35),(int) (80),mostCurrent._m1btn.getHeight(),mostCurrent._m1btn.getHeight());
mostCurrent._m2btn.Initialize(mostCurrent.activityBA,"RB2");
mostCurrent._m2btn.setColor(_gv_col_mina);
mostCurrent._m2btn.setWidth((int) (40));
mostCurrent._m2btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m2btn.getObject()),(int) (mostCurrent._spnl.getWidth()-35-mostCurrent._m2btn.getWidth()),(int) (80),mostCurrent._m2btn.getHeight(),mostCurrent._m2btn.getHeight());
mostCurrent._m3btn.Initialize(mostCurrent.activityBA,"RB3");
mostCurrent._m3btn.setColor(_gv_col_mina);
mostCurrent._m3btn.setWidth((int) (40));
mostCurrent._m3btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m3btn.getObject()),(int) (35),(int) (mostCurrent._spnl.getHeight()-80-mostCurrent._m3btn.getHeight()),mostCurrent._m3btn.getHeight(),mostCurrent._m3btn.getHeight());
mostCurrent._m4btn.Initialize(mostCurrent.activityBA,"RB4");
mostCurrent._m4btn.setColor(_gv_col_mina);
mostCurrent._m4btn.setWidth((int) (40));
mostCurrent._m4btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m4btn.getObject()),(int) (mostCurrent._spnl.getWidth()-35-mostCurrent._m4btn.getWidth()),(int) (mostCurrent._spnl.getHeight()-80-mostCurrent._m4btn.getHeight()),mostCurrent._m4btn.getHeight(),mostCurrent._m4btn.getHeight());
 }else {
// Landscape: 70 pixels in from the sides and 35 from top and bottom.
mostCurrent._m1btn.Initialize(mostCurrent.activityBA,"RB1");
mostCurrent._m1btn.setColor(_gv_col_mina);
mostCurrent._m1btn.setWidth((int) (40));
mostCurrent._m1btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m1btn.getObject()),(int) (70),(int) (35),mostCurrent._m1btn.getHeight(),mostCurrent._m1btn.getHeight());
mostCurrent._m2btn.Initialize(mostCurrent.activityBA,"RB2");
mostCurrent._m2btn.setColor(_gv_col_mina);
mostCurrent._m2btn.setWidth((int) (40));
mostCurrent._m2btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m2btn.getObject()),(int) (mostCurrent._spnl.getWidth()-70-mostCurrent._m2btn.getWidth()),(int) (35),mostCurrent._m2btn.getHeight(),mostCurrent._m2btn.getHeight());
mostCurrent._m3btn.Initialize(mostCurrent.activityBA,"RB3");
mostCurrent._m3btn.setColor(_gv_col_mina);
mostCurrent._m3btn.setWidth((int) (40));
mostCurrent._m3btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m3btn.getObject()),(int) (70),(int) (mostCurrent._spnl.getHeight()-35-mostCurrent._m3btn.getHeight()),mostCurrent._m3btn.getHeight(),mostCurrent._m3btn.getHeight());
mostCurrent._m4btn.Initialize(mostCurrent.activityBA,"RB4");
mostCurrent._m4btn.setColor(_gv_col_mina);
mostCurrent._m4btn.setWidth((int) (40));
mostCurrent._m4btn.setHeight((int) (40));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._m4btn.getObject()),(int) (mostCurrent._spnl.getWidth()-70-mostCurrent._m4btn.getWidth()),(int) (mostCurrent._spnl.getHeight()-35-mostCurrent._m3btn.getHeight()),mostCurrent._m4btn.getHeight(),mostCurrent._m4btn.getHeight());
 };
return "";
}
/**
 * Searches for a text size whose measured height fits the label height, halving the step each
 * round, and keeps 80 percent of the result as margin.
 */
public static String  _setlabeltextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _labeltext) throws Exception{
float _thissize = 0f;
int _hh = 0;
_lbl.setText(BA.ObjectToCharSequence(_labeltext));
// Starts at 72; the first step is half the size read back.
_lbl.setTextSize((float) (72));
_thissize = _lbl.getTextSize();
_hh = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_labeltext));
// approach the fitting size by halving the step each round
while (_thissize>0.5 || _hh>_lbl.getHeight()) {
_thissize = (float) (_thissize/(double)2);
_hh = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_labeltext));
// The height measured at the current size picks the direction: too tall lowers the size by the
// step, otherwise raises it. With a read-back size of 72 the steps are 36, 18, 9 and so on until
// the step is at most 0.5 and the text fits.
if (_hh>_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_thissize));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_thissize));
 };
 }
;
// The 0.8 factor keeps space around the letter inside its cell.
_lbl.setTextSize((float) (_lbl.getTextSize()*0.8));
return "";
}
/**
 * Called each second by the timer with false and with true after a rebuild. The timer is stopped
 * while working and restarted in both branches; the words are recomputed only when forced or when
 * the hour or minute differs from the last drawn.
 */
public static String  _time_check(boolean _forceset) throws Exception{
int _hour = 0;
int _nexthour = 0;
int _mine = 0;
int _cmod = 0;
_hour = 0;
_nexthour = 0;
_mine = 0;
_cmod = 0;
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mine = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_forceset==anywheresoftware.b4a.keywords.Common.False && _hour==_gv_mstd && _mine==_gv_mmin) { 
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_gv_mstd = _hour;
_gv_mmin = _mine;
// 24-hour to 12-hour: 0 becomes 12, 13 to 23 become 1 to 11; the next hour wraps from 12 to 1.
if (_hour>12) { 
_hour = (int) (_hour-12);
 }else if(_hour==0) { 
_hour = (int) (12);
 };
_nexthour = (int) (_hour+1);
if (_nexthour==13) { 
_nexthour = (int) (1);};
// For example 14:37 gives hour 2, next hour 3, remainder 2 and the line "FÜNF|NACH|HALB|3".
_cmod = (int) (_mine%5);
mostCurrent._gv_line = "";
// switchObjectToInt returns the minute's position in the list 0 to 59, which equals the minute, so
// each case group covers one five-minute block; from 25 on the words name the next hour.
switch (BA.switchObjectToInt(_mine,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39),(int) (40),(int) (41),(int) (42),(int) (43),(int) (44),(int) (45),(int) (46),(int) (47),(int) (48),(int) (49),(int) (50),(int) (51),(int) (52),(int) (53),(int) (54),(int) (55),(int) (56),(int) (57),(int) (58),(int) (59))) {
case 0: case 1: case 2: case 3: case 4: 
mostCurrent._gv_line = BA.NumberToString(_hour)+"|UHR";
 break;
case 5: case 6: case 7: case 8: case 9: 
mostCurrent._gv_line = "FÜNF|NACH|"+BA.NumberToString(_hour);
 break;
case 10: case 11: case 12: case 13: case 14: 
mostCurrent._gv_line = "ZEHN|NACH|"+BA.NumberToString(_hour);
 break;
case 15: case 16: case 17: case 18: case 19: 
mostCurrent._gv_line = "VIERTEL|NACH|"+BA.NumberToString(_hour);
 break;
case 20: case 21: case 22: case 23: case 24: 
mostCurrent._gv_line = "ZWANZIG|NACH|"+BA.NumberToString(_hour);
 break;
case 25: case 26: case 27: case 28: case 29: 
mostCurrent._gv_line = "FÜNF|VOR|HALB|"+BA.NumberToString(_nexthour);
 break;
case 30: case 31: case 32: case 33: case 34: 
mostCurrent._gv_line = "HALB|"+BA.NumberToString(_nexthour);
 break;
case 35: case 36: case 37: case 38: case 39: 
mostCurrent._gv_line = "FÜNF|NACH|HALB|"+BA.NumberToString(_nexthour);
 break;
case 40: case 41: case 42: case 43: case 44: 
mostCurrent._gv_line = "ZWANZIG|VOR|"+BA.NumberToString(_nexthour);
 break;
case 45: case 46: case 47: case 48: case 49: 
mostCurrent._gv_line = "VIERTEL|VOR|"+BA.NumberToString(_nexthour);
 break;
case 50: case 51: case 52: case 53: case 54: 
mostCurrent._gv_line = "ZEHN|VOR|"+BA.NumberToString(_nexthour);
 break;
case 55: case 56: case 57: case 58: case 59: 
mostCurrent._gv_line = "FÜNF|VOR|"+BA.NumberToString(_nexthour);
 break;
}
;
// Every minute 0 to 59 sets a line, so _time_set always runs here.
if ((mostCurrent._gv_line).equals("") == false) { 
_time_set(_cmod,_forceset);};
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * At the start of a five-minute block or when forced, clears the grid and lights every word of
 * _gv_line; otherwise only the corner indicators change to show _mycmod.
 */
public static String  _time_set(int _mycmod,boolean _forceset) throws Exception{
int _switch33 = 0;
int _j = 0;
String _cmd = "";
int _labelindex = 0;
int _wordindex = 0;
int _first_lbl = 0;
int _word_len = 0;
_j = 0;
_labelindex = 0;
_wordindex = 0;
_first_lbl = 0;
_word_len = 0;
_cmd = "";
if (_mycmod==0 || _forceset==anywheresoftware.b4a.keywords.Common.True) { 
_resetlabelcolor();
// "#" is only a non-empty seed so the loop body runs; the loop ends once _cutstring returns "" for
// the next word index.
_cmd = "#";
_wordindex = (int) (1);
// light up every word of the current time line
while ((_cmd).equals("") == false) {
_cmd = mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,mostCurrent._gv_line,"|",_wordindex);
if ((_cmd).equals("") == false) { 
_labelindex = _getlabelindex(_cmd);
// The entry's second and third fields give the 1-based first cell and the letter count;
// "HALB|45|4" lights labels 44 to 47.
_first_lbl = (int) ((double)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._mlst.Get(_labelindex)),"|",(int) (2))))-1);
_word_len = (int) ((double)(Double.parseDouble(mostCurrent._akfstrings._cutstring(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._mlst.Get(_labelindex)),"|",(int) (3)))));
// "EIN UHR" instead of "EINS UHR"
if ((_cmd).equals("1")) { 
if ((mostCurrent._gv_line).equals("1|UHR")) { 
_word_len = (int) (_word_len-1);};};
{
final int step65 = 1;
final int limit65 = (int) (_word_len-1);
_j = (int) (0) ;
for (;(step65 > 0 && _j <= limit65) || (step65 < 0 && _j >= limit65) ;_j = ((int)(0 + _j + step65)) ) {
mostCurrent._slbl[(int) (_first_lbl+_j)].setTextColor(_gv_col_sakt);
// The bold setting is applied to each lit letter, matching the typeface _resetlabelcolor gives ES
// IST.
if (_gv_akt_bold) { 
mostCurrent._slbl[(int) (_first_lbl+_j)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);}
else {
mostCurrent._slbl[(int) (_first_lbl+_j)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);};
 }
};
 };
_wordindex = (int) (_wordindex+1);
 }
;
 };
// A remainder of 1 to 4 lights that many indicators in order 1 to 4; at 0 all four show the
// inactive colour.
_switch33 = _mycmod;
if (_switch33==0) {
mostCurrent._m1btn.setColor(_gv_col_mina);
mostCurrent._m2btn.setColor(_gv_col_mina);
mostCurrent._m3btn.setColor(_gv_col_mina);
mostCurrent._m4btn.setColor(_gv_col_mina);
 }else if(_switch33==1) {
mostCurrent._m1btn.setColor(_gv_col_makt);
mostCurrent._m2btn.setColor(_gv_col_mina);
mostCurrent._m3btn.setColor(_gv_col_mina);
mostCurrent._m4btn.setColor(_gv_col_mina);
 }else if(_switch33==2) {
mostCurrent._m1btn.setColor(_gv_col_makt);
mostCurrent._m2btn.setColor(_gv_col_makt);
mostCurrent._m3btn.setColor(_gv_col_mina);
mostCurrent._m4btn.setColor(_gv_col_mina);
 }else if(_switch33==3) {
mostCurrent._m1btn.setColor(_gv_col_makt);
mostCurrent._m2btn.setColor(_gv_col_makt);
mostCurrent._m3btn.setColor(_gv_col_makt);
mostCurrent._m4btn.setColor(_gv_col_mina);
 }else if(_switch33==4) {
mostCurrent._m1btn.setColor(_gv_col_makt);
mostCurrent._m2btn.setColor(_gv_col_makt);
mostCurrent._m3btn.setColor(_gv_col_makt);
mostCurrent._m4btn.setColor(_gv_col_makt);
 };
return "";
}
public static String  _timer_tick() throws Exception{
// Unforced, so within the same minute the tick only restarts the timer.
_time_check(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}

/*
 * An Android screen for editing a color set: a 4×11 grid of letter labels on a background panel,
 * two marker labels and a bold checkbox show the colors live, and a custom bar of images offers
 * save, cancel, defaults, more settings, mail and navigation. The upper part turns Android
 * lifecycle, key, menu and permission callbacks into named events raised through processBA, whose
 * names match the static handler methods in the lower part. Edits go into static working copies
 * that _initialization loads from main and that only _menuimg_click writes back to main. Colors
 * are picked in the farben activity, and _activity_resume picks up the choice when this screen
 * returns. Startup runs in order: onCreate, then WaitForLayout, then afterFirstLayout, then the
 * globals event, then activity_create, then activity_resume.
 */
package akf.clocktwo;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields carry state across instances, because Android can destroy and recreate the
 * activity while the process and processBA stay alive.
 */
public class cust extends Activity implements B4AActivity{
	/**
	 * Front instance, set in onCreate and onResume and cleared in onPause unless dontPause is set;
	 * every static handler below reaches its views only through this field.
	 */
	public static cust mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a real size, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that event receives it
	 * as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by the whole process and created only by the first onCreate, so it outlives single
	 * activity instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout; it stays null until then, which onResume
	 * uses to skip the resume event during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries only in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused instance that was not finishing, so that a newer onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists: null means not yet asked, and
     * the first key press fills it.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Calls the static initializeProcessGlobals of the class named by the package plus ".main" through
 * reflection; any failure is rethrown unchecked, so startup cannot go on without it.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        // Set before anything else so that the layout wait and later handlers see this instance as
        // current.
        mostCurrent = this;
		// Only the first instance in the process builds processBA and registers this class's
		// handlers; later instances finish a leftover paused one instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "akf.clocktwo", "akf.clocktwo.cust");
			processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so that layout values scale with the
	        // device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The previous instance is finished only if it still exists and is not this same
			// object, since a resumed instance may meet its own reference.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cust).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
                
        // Drops the old activity context from the shared process state until afterFirstLayout has
        // built the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout wait scheduled from here, after
        // a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its measured size and
	 * continues creation; handlers need real sizes to lay out views.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if creation already finished or no instance is current, such as after onPause
			// cleared mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means Android has not measured the layout yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params so the root keeps that size from now
			// on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and raises the startup events in order: shell events when
	 * present, process globals, the globals event, activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait ran; the stale one then
        // does nothing.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "akf.clocktwo", "akf.clocktwo.cust");
        
        // Held weakly so that the process-wide state does not keep a dead activity's context
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the layout that is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "akf.clocktwo.cust", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        } 
        // Globals run before activity_create so that _globals has built the view wrappers and
        // reset the working fields that _activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cust) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first creation in the process reports true.
		isFirst = false;
		// The create handler can start another activity, and if this one was paused or replaced
		// meanwhile, no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cust) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and only on
        // such devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Items are only collected here and become menu entries when Android next asks for the options
	 * menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection keeps this from failing on old API levels.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
			
		}
        // A hook that returns true replaces the menu building below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false shows no menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) 
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // This is set by reflection because the method exists only from SDK 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener gets the item's event name in lower case using BA.cul, and raises
			// that name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button arrives as the android.R.id.home item; it is consumed here and raised as
    // activity_actionbarhomeclick.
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
    // The hook's result is ignored; the method always returns true so the menu stays shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventName>_click" with the item's title as sender and returns true so Android
	 * treats the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so that other code can start this activity through StartActivity, as this
     * class does with farben and akfsoftware.
     */
    public static Class<?> getObject() {
		return cust.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled later on the main looper and consumed at once,
			// so the key event returns before the handler runs.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are handled at once, and only a false result falls through to the
				// default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code so that a posted run and a direct call take the same path.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as consumed, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Key-up follows the same pattern as key-down: hook first, then activity_keyup if it
        // exists, with null or true meaning consumed.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if creation never completed, or if this instance is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (cust) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            // The pause event gets isFinishing as its user-closed flag, which is true when the
            // activity is finishing, for example after Finish.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        else {
            BA.LogInfo("** Activity (cust) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks the activity paused and clears mostCurrent; with dontPause both
        // stay as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembers an instance that may come back, so that a later onCreate can finish it.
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
	
    /**
     * Raises the resume event one message later, and only if the instance it was made for is still
     * current when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The check comes before each step, because the instance may have paused or been
			// replaced after the message was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cust) Resume **");
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA gets the result first, and the hook receives only the request and result
        // codes, without the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and rebuilds the view wrappers and resets
	 * all working fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission, in array order.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Code of the element being edited: FH, SA, SI, MA or MI. _initialization sets it and a radio
 * button's tag replaces it; it selects which working color _colcmd_click and _change_color use.
 */
public static String _gv_elem_ind = "";
public static int _lv_akt_col = 0;
/**
 * Working colors for background, active letters, inactive letters, active marker and inactive
 * marker; they are loaded from main and copied back only by _menuimg_click when _lv_changes is
 * set.
 */
public static int _lv_col_back = 0;
public static int _lv_col_sakt = 0;
public static int _lv_col_sina = 0;
public static int _lv_col_makt = 0;
public static int _lv_col_mina = 0;
/**
 * Whether active letters use the bold typeface; it travels with the colors and follows the same
 * save rule.
 */
public static boolean _lv_akt_bold = false;
/**
 * Working copies of two main settings; they are written back only when _lv_par_chg is set.
 */
public static boolean _gv_to_clear = false;
public static boolean _gv_conf_end = false;
/**
 * Set by every color, bold or default-set change; it decides the write-back in _menuimg_click and
 * the warning in _cancelimg_click.
 */
public static boolean _lv_changes = false;
/**
 * Set only by _einstellungen when the end-confirmation value differs from what it was before that
 * dialog.
 */
public static boolean _lv_par_chg = false;
/**
 * 44 letter labels in row-major order, index n+v*11 for column n of row v, built in _globals and
 * placed by _set_labels.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _slbl = null;
/**
 * Bar panel that carries the home, title and action images laid out by _actionbar_init and
 * _arrange_objects.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlab = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _homeimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _menuimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cancelimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _moreimg = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _backpnl = null;
/**
 * The two panels and the color button that _arrange_objects positions by orientation.
 */
public anywheresoftware.b4a.objects.PanelWrapper _epnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _vpnl = null;
/**
 * Marker labels whose background shows the active and the inactive marker color.
 */
public anywheresoftware.b4a.objects.LabelWrapper _m1lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _m2lbl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _boldchk = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _colcmd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _downloadimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _uploadimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mailimg = null;
public b4a.example.dateutils _dateutils = null;
public akf.clocktwo.main _main = null;
public akf.clocktwo.farben _farben = null;
public akf.clocktwo.akfstrings _akfstrings = null;
public akf.clocktwo.akffiles _akffiles = null;
public akf.clocktwo.akfsoftware _akfsoftware = null;
public akf.clocktwo.subs _subs = null;
public akf.clocktwo.sys _sys = null;
public akf.clocktwo.system _system = null;
/**
 * Builds the custom bar: the home image is a bar-high square at the left edge, and the other
 * images line up from the right edge inward as menu, cancel, more, download, upload and mail. With
 * a 600 px bar and 60 px images, menu sits at 540, cancel at 480, more at 420, download at 360,
 * upload at 300 and mail at 240. The title starts 20 px after home and gets the width that is
 * left. A vertical grey gradient becomes the bar background.
 */
public static String  _actionbar_init() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient = null;
int[] _firstcolor = null;
_gradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_firstcolor = new int[(int) (2)];
;
mostCurrent._homeimg.setLeft((int) (0));
mostCurrent._homeimg.setTop((int) (0));
mostCurrent._homeimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._homeimg.setWidth(mostCurrent._homeimg.getHeight());
mostCurrent._menuimg.setTop((int) (0));
mostCurrent._menuimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()));
mostCurrent._menuimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._menuimg.setWidth(mostCurrent._menuimg.getHeight());
mostCurrent._cancelimg.setTop((int) (0));
mostCurrent._cancelimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()));
mostCurrent._cancelimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._cancelimg.setWidth(mostCurrent._cancelimg.getHeight());
mostCurrent._moreimg.setTop((int) (0));
mostCurrent._moreimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-mostCurrent._moreimg.getWidth()));
mostCurrent._moreimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._moreimg.setWidth(mostCurrent._moreimg.getHeight());
mostCurrent._uploadimg.setTop((int) (0));
mostCurrent._uploadimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-mostCurrent._moreimg.getWidth()-mostCurrent._downloadimg.getWidth()-mostCurrent._uploadimg.getWidth()));
mostCurrent._uploadimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._uploadimg.setWidth(mostCurrent._cancelimg.getHeight());
mostCurrent._downloadimg.setTop((int) (0));
mostCurrent._downloadimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-mostCurrent._moreimg.getWidth()-mostCurrent._downloadimg.getWidth()));
mostCurrent._downloadimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._downloadimg.setWidth(mostCurrent._cancelimg.getHeight());
mostCurrent._mailimg.setTop((int) (0));
mostCurrent._mailimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-mostCurrent._moreimg.getWidth()-mostCurrent._downloadimg.getWidth()-mostCurrent._uploadimg.getWidth()-mostCurrent._mailimg.getWidth()));
mostCurrent._mailimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._mailimg.setWidth(mostCurrent._mailimg.getHeight());
mostCurrent._titlelbl.setLeft((int) (mostCurrent._homeimg.getWidth()+20));
// Title width takes the bar width minus the images to its right and the 20 px gap; in the 600 px
// example that is 600 − 6 × 60 − 20 = 220, so the title ends at 300.
mostCurrent._titlelbl.setWidth((int) (mostCurrent._pnlab.getWidth()-mostCurrent._homeimg.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-mostCurrent._moreimg.getWidth()-mostCurrent._downloadimg.getWidth()-mostCurrent._uploadimg.getWidth()-20));
mostCurrent._titlelbl.setTop((int) (-3));
mostCurrent._titlelbl.setText(BA.ObjectToCharSequence("Einstellungen"));
mostCurrent._titlelbl.setTextSize((float) (20));
_firstcolor[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (213),(int) (213),(int) (213));
_firstcolor[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (108),(int) (108),(int) (108));
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_firstcolor);
_gradient.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
mostCurrent._pnlab.setBackground((android.graphics.drawable.Drawable)(_gradient.getObject()));
return "";
}
/**
 * Order matters: LoadLayout binds the view wrappers, the bar is laid out, main's refresh and
 * change flags are cleared so they are set again only by a save here, the working copies are
 * loaded, and the grid is built before _set_colors touches its labels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Cust",mostCurrent.activityBA);
_actionbar_init();
// Clearing both flags means main sees a refresh or a settings change only if _menuimg_click sets
// them during this visit.
mostCurrent._main._gv_refresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._gv_par_chg = anywheresoftware.b4a.keywords.Common.False;
_initialization();
_set_labels();
_set_colors("ALL");
_arrange_objects();
return "";
}

/**
 * Returning true tells runDirectly that every key was consumed, so the back key does not finish
 * the screen that way; leaving goes through the bar's save and cancel images.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

/**
 * When the picker has flagged a change, the flag is cleared first so that a later resume does not
 * apply the same color twice, then _change_color reads the chosen value.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._farben._gv_col_changed) { 
mostCurrent._farben._gv_col_changed = anywheresoftware.b4a.keywords.Common.False;
_change_color();
 };
return "";
}

/**
 * Recomputes layout for the current size: the bar spans the activity width with home, menu, cancel
 * and title placed again, then the two panels and the color button are arranged by orientation.
 */
public static String  _arrange_objects() throws Exception{
int _tops = 0;
int _dels = 0;
mostCurrent._pnlab.setWidth(mostCurrent._activity.getWidth());
mostCurrent._homeimg.setLeft((int) (0));
mostCurrent._homeimg.setTop((int) (0));
mostCurrent._homeimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._homeimg.setWidth(mostCurrent._homeimg.getHeight());
mostCurrent._menuimg.setTop((int) (0));
mostCurrent._menuimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()));
mostCurrent._menuimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._menuimg.setWidth(mostCurrent._menuimg.getHeight());
mostCurrent._cancelimg.setTop((int) (0));
mostCurrent._cancelimg.setLeft((int) (mostCurrent._pnlab.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()));
mostCurrent._cancelimg.setHeight(mostCurrent._pnlab.getHeight());
mostCurrent._cancelimg.setWidth(mostCurrent._cancelimg.getHeight());
mostCurrent._titlelbl.setLeft((int) (mostCurrent._homeimg.getWidth()+20));
mostCurrent._titlelbl.setWidth((int) (mostCurrent._pnlab.getWidth()-mostCurrent._homeimg.getWidth()-mostCurrent._menuimg.getWidth()-mostCurrent._cancelimg.getWidth()-20));
mostCurrent._titlelbl.setTop((int) (-3));
// portrait: stack the panels vertically, landscape: place them side by side
if (mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth()) { 
// Portrait centers each item horizontally; with a 600 px wide activity and a 400 px panel, the
// left edge is (600 − 400) / 2 = 100.
mostCurrent._epnl.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._epnl.getWidth())/(double)2));
mostCurrent._vpnl.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._vpnl.getWidth())/(double)2));
mostCurrent._colcmd.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._colcmd.getWidth())/(double)2));
_tops = 0;
// The vertical space left after the bar and the three panels is split into four gaps. For example,
// (1000 − 100 − 300 − 100 − 300) / 4 = 50, which puts epnl at 150, colcmd at 500 and vpnl at 650.
_tops = (int) ((mostCurrent._activity.getHeight()-mostCurrent._pnlab.getHeight()-mostCurrent._epnl.getHeight()-mostCurrent._colcmd.getHeight()-mostCurrent._vpnl.getHeight())/(double)4);
mostCurrent._epnl.setTop((int) (mostCurrent._pnlab.getHeight()+_tops));
mostCurrent._colcmd.setTop((int) (mostCurrent._pnlab.getHeight()+mostCurrent._epnl.getHeight()+2*_tops));
mostCurrent._vpnl.setTop((int) (_tops+(mostCurrent._colcmd.getTop()+mostCurrent._colcmd.getHeight())));
 }else {
// Landscape centers each item vertically in the space below the bar; with a height of 700, a bar
// of 100 and a panel of 400, the top is 100 + (700 − 100 − 400) / 2 = 200.
mostCurrent._epnl.setTop((int) (mostCurrent._pnlab.getHeight()+((mostCurrent._activity.getHeight()-mostCurrent._pnlab.getHeight()-mostCurrent._epnl.getHeight())/(double)2)));
mostCurrent._vpnl.setTop(mostCurrent._epnl.getTop());
mostCurrent._colcmd.setTop((int) (mostCurrent._pnlab.getHeight()+((mostCurrent._activity.getHeight()-mostCurrent._pnlab.getHeight()-mostCurrent._colcmd.getHeight())/(double)2)));
_dels = 0;
// The leftover width is split into four gaps; with a width of 1200 and items 300, 100 and 300
// wide, the gap is 125, which places epnl at 125, colcmd at 550 and vpnl at 775.
_dels = (int) ((mostCurrent._activity.getWidth()-mostCurrent._epnl.getWidth()-mostCurrent._colcmd.getWidth()-mostCurrent._vpnl.getWidth())/(double)4);
mostCurrent._epnl.setLeft((int) (_dels));
mostCurrent._colcmd.setLeft((int) (mostCurrent._epnl.getWidth()+2*_dels));
mostCurrent._vpnl.setLeft((int) (mostCurrent._colcmd.getLeft()+mostCurrent._colcmd.getWidth()+_dels));
 };
return "";
}

/**
 * Records the bold choice, marks the set as changed, notes "FT" in main's element list, and
 * redraws only the active letters, which are the only ones whose typeface depends on it.
 */
public static String  _boldchk_checkedchange(boolean _checked) throws Exception{
_lv_akt_bold = _checked;
_lv_changes = anywheresoftware.b4a.keywords.Common.True;
_elemente_sammeln("FT");
_set_colors("SA");
return "";
}

public static String  _cancelimg_click() throws Exception{
int _ct = 0;
// The warning appears only when something was changed; without changes cancel finishes at once.
if (_lv_changes || _lv_par_chg) { 
_ct = 0;
_ct = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Änderungen werden verlorengehen. Wirklich abbrechen ?"),BA.ObjectToCharSequence("Abbrechen"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Only the negative answer keeps the screen open; any other result goes on to discard.
if (_ct==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
if (true) return "";
 };
 };
// Empties main's element list and finishes without copying any working value back, so all edits
// are dropped.
mostCurrent._main._lt_elem.Clear();
mostCurrent._activity.Finish();
return "";
}

/**
 * Applies the color the picker left in farben to the working field of the selected element. If it
 * equals the stored value, it returns without marking a change or redrawing; otherwise it stores
 * it, sets _lv_changes and redraws only that element.
 */
public static String  _change_color() throws Exception{
int _lv_farb = 0;
_lv_farb = 0;
_lv_farb = mostCurrent._farben._gv_farbwahl;
switch (BA.switchObjectToInt(_gv_elem_ind,"FH","SA","SI","MA","MI")) {
case 0: {
if (_lv_farb==_lv_col_back) { 
if (true) return "";
 }else {
_lv_col_back = _lv_farb;
 };
 break; }
case 1: {
if (_lv_farb==_lv_col_sakt) { 
if (true) return "";
 }else {
_lv_col_sakt = _lv_farb;
 };
 break; }
case 2: {
if (_lv_farb==_lv_col_sina) { 
if (true) return "";
 }else {
_lv_col_sina = _lv_farb;
 };
 break; }
case 3: {
if (_lv_farb==_lv_col_makt) { 
if (true) return "";
 }else {
_lv_col_makt = _lv_farb;
 };
 break; }
case 4: {
if (_lv_farb==_lv_col_mina) { 
if (true) return "";
 }else {
_lv_col_mina = _lv_farb;
 };
 break; }
}
;
_lv_changes = anywheresoftware.b4a.keywords.Common.True;
_set_colors(_gv_elem_ind);
return "";
}

/**
 * Opens the picker for the selected element, preloaded with that element's working color and its
 * display text from main.
 */
public static String  _colcmd_click() throws Exception{
switch (BA.switchObjectToInt(_gv_elem_ind,"FH","SA","SI","MA","MI")) {
case 0: {
_get_color(mostCurrent._main._gv_elem_txt,_lv_col_back);
 break; }
case 1: {
_get_color(mostCurrent._main._gv_elem_txt,_lv_col_sakt);
 break; }
case 2: {
_get_color(mostCurrent._main._gv_elem_txt,_lv_col_sina);
 break; }
case 3: {
_get_color(mostCurrent._main._gv_elem_txt,_lv_col_makt);
 break; }
case 4: {
_get_color(mostCurrent._main._gv_elem_txt,_lv_col_mina);
 break; }
}
;
return "";
}

/**
 * After confirmation, replaces all five working colors and the bold flag with main's _gv_std_ set,
 * syncs the checkbox and redraws everything; main receives the set only if the user then saves.
 */
public static String  _downloadimg_click() throws Exception{
int _ct = 0;
_ct = 0;
_ct = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Die aktuellen Farben durch den Standard ersetzen ?"),BA.ObjectToCharSequence("Standard laden"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ct!=anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_lv_col_back = mostCurrent._main._gv_std_back;
_lv_col_sakt = mostCurrent._main._gv_std_sakt;
_lv_col_sina = mostCurrent._main._gv_std_sina;
_lv_col_makt = mostCurrent._main._gv_std_makt;
_lv_col_mina = mostCurrent._main._gv_std_mina;
_lv_akt_bold = mostCurrent._main._gv_std_bold;
// The checkbox is synced so that the screen matches the loaded bold flag.
mostCurrent._boldchk.setChecked(_lv_akt_bold);
_set_colors("ALL");
_lv_changes = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Standard-Farbset übernommen"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}

/**
 * Shows one checkbox entry in an InputMap dialog built from a map of text to value. After the
 * dialog the map is read back, and _lv_par_chg is set when the end-confirmation value differs from
 * what it was before the dialog.
 */
public static String  _einstellungen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _lt_set = null;
boolean _conf_1 = false;
int _i = 0;
_lt_set = new anywheresoftware.b4a.objects.collections.Map();
_conf_1 = _gv_conf_end;
_lt_set.Initialize();
_lt_set.Put((Object)("Programmende bestätigen"),(Object)(_conf_1));
anywheresoftware.b4a.keywords.Common.InputMap(_lt_set,BA.ObjectToCharSequence("Weitere Einstellungen"),mostCurrent.activityBA);
{
final int step3 = 1;
final int limit3 = (int) (_lt_set.getSize()-1);
// With a step of 1 the loop visits every map index from 0 to size − 1; only index 0 is handled,
// and it is the single entry put above.
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
switch (BA.switchObjectToInt(_i,(int) (0))) {
case 0: {
_gv_conf_end = BA.ObjectToBoolean(_lt_set.GetValueAt(_i));
if (_gv_conf_end!=_conf_1) { 
_lv_par_chg = anywheresoftware.b4a.keywords.Common.True;};
 break; }
}
;
 }
};
return "";
}

/**
 * Adds the label to main's element list only if it is absent, so repeated calls with "FT" leave a
 * single entry; the size check covers the empty list before IndexOf is asked.
 */
public static String  _elemente_sammeln(String _elem_lab) throws Exception{
if ((mostCurrent._main._lt_elem.getSize()==0) || (mostCurrent._main._lt_elem.IndexOf((Object)(_elem_lab))==-1)) { 
mostCurrent._main._lt_elem.Add((Object)(_elem_lab));
 };
return "";
}

public static String  _erbtn_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _o = null;
_o = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// The event's sender is the radio button that changed; its tag supplies the element code and its
// text the display name stored in main, and the _checked argument is not consulted.
_o = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._gv_elem_ind = BA.ObjectToString(_o.getTag());
mostCurrent._main._gv_elem_txt = _o.getText();
return "";
}

/**
 * Leaves the start color in farben for the picker to read and then starts it; the result comes
 * back through _activity_resume when this screen returns.
 */
public static String  _get_color(String _elemtext,int _ladecolor) throws Exception{
mostCurrent._farben._gv_farbwahl = _ladecolor;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._farben.getObject()));
return "";
}

public static String  _globals() throws Exception{
// 44 labels for 4 rows of 11; the wrappers are only created here and get a real view in
// _set_labels.
mostCurrent._slbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (44)];
{
int d0 = mostCurrent._slbl.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._slbl[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
// Resets every working field, so nothing from an earlier instance leaks into a new one before
// _initialization loads main's values.
_gv_elem_ind = "";
_lv_akt_col = 0;
_lv_col_back = 0;
_lv_col_sakt = 0;
_lv_col_sina = 0;
_lv_col_makt = 0;
_lv_col_mina = 0;
_lv_akt_bold = false;
_gv_to_clear = false;
_gv_conf_end = false;
_lv_changes = false;
_lv_par_chg = false;
mostCurrent._pnlab = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._homeimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._menuimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cancelimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._moreimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._backpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._epnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._m1lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._m2lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._boldchk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._colcmd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._downloadimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._uploadimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mailimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _homeimg_click() throws Exception{
// Starts the akfsoftware activity on top of this screen without saving or discarding edits.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._akfsoftware.getObject()));
return "";
}
/**
 * Clears the change flags and the picker's flag, selects the background as the element to edit,
 * and copies main's colors, bold flag and two settings into the working fields.
 */
public static String  _initialization() throws Exception{
mostCurrent._farben._gv_col_changed = anywheresoftware.b4a.keywords.Common.False;
_lv_changes = anywheresoftware.b4a.keywords.Common.False;
_lv_par_chg = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._gv_elem_ind = "FH";
mostCurrent._main._gv_elem_txt = "Fensterhintergrund";
_gv_to_clear = mostCurrent._main._gv_to_clear;
_gv_conf_end = mostCurrent._main._gv_conf_end;
_lv_col_back = mostCurrent._main._gv_col_back;
_lv_col_sakt = mostCurrent._main._gv_col_sakt;
_lv_col_sina = mostCurrent._main._gv_col_sina;
_lv_col_makt = mostCurrent._main._gv_col_makt;
_lv_col_mina = mostCurrent._main._gv_col_mina;
_lv_akt_bold = mostCurrent._main._gv_akt_bold;
return "";
}

/**
 * After confirmation, builds a mail text listing the five working colors and hands it to
 * subs._mailto with a fixed recipient and subject.
 */
public static String  _mailimg_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _ct = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_ct = 0;
_ct = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Muster erhält eine Mail mit dem aktuellen Farbset für die Anpassung des ClockTwo-Widgets."),BA.ObjectToCharSequence("Bestätigung"),"Ja","","Abbrechen",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ct!=anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_sb.Initialize();
// each color is written as its red, green and blue components
_sb.Append("Hallo Muster,").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("folgende Farben habe ich in der ClockTwo-App ausgewählt").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("und würde diese auch gern im Widget verwenden:").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
// The masks and shifts pick out each channel and drop alpha; for example 0xFF336699 becomes
// (0x336699 & 0xff0000) >>> 16 = 51, then 102 and 153, written as "51,102,153".
_sb.Append("Fensterhintergrund:        ").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_back,(int) (0xff0000))),(int) (16)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_back,(int) (0xff00))),(int) (8)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_back,(int) (0xff)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Schriftfarbe (aktiv):      ").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sakt,(int) (0xff0000))),(int) (16)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sakt,(int) (0xff00))),(int) (8)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sakt,(int) (0xff)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Schriftfarbe (inaktiv):    ").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sina,(int) (0xff0000))),(int) (16)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sina,(int) (0xff00))),(int) (8)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_sina,(int) (0xff)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Minuten-Punkte (aktiv):    ").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_makt,(int) (0xff0000))),(int) (16)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_makt,(int) (0xff00))),(int) (8)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_makt,(int) (0xff)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Minuten-Punkte (inaktiv):  ").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_mina,(int) (0xff0000))),(int) (16)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight((int) (anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_mina,(int) (0xff00))),(int) (8)))).Append(",").Append(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.And(_lv_col_mina,(int) (0xff)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Viele Grüße").Append(anywheresoftware.b4a.keywords.Common.CRLF);
mostCurrent._subs._mailto(mostCurrent.activityBA,"muster@mail.example","Farbset an Muster",_sb.ToString());
 };
return "";
}

/**
 * Saves by copying back only the groups whose flag is set, raises main's matching refresh or
 * change flag so main knows what to redo, and finishes; unlike cancel, it leaves main's element
 * list as it is.
 */
public static String  _menuimg_click() throws Exception{
if (_lv_changes) { 
mostCurrent._main._gv_refresh = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._gv_col_back = _lv_col_back;
mostCurrent._main._gv_col_sakt = _lv_col_sakt;
mostCurrent._main._gv_col_sina = _lv_col_sina;
mostCurrent._main._gv_col_makt = _lv_col_makt;
mostCurrent._main._gv_col_mina = _lv_col_mina;
mostCurrent._main._gv_akt_bold = _lv_akt_bold;
 };
if (_lv_par_chg) { 
mostCurrent._main._gv_par_chg = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._gv_to_clear = _gv_to_clear;
mostCurrent._main._gv_conf_end = _gv_conf_end;
 };
mostCurrent._activity.Finish();
return "";
}

public static String  _moreimg_click() throws Exception{
// Opens the further-settings dialog; its result stays local until a save.
_einstellungen();
return "";
}

public static String  _process_globals() throws Exception{
return "";
}
/**
 * Redraws one part of the preview, chosen by element code: FH fills the panel and all 44 label
 * backgrounds, SA recolors the active letters, SI recolors all letters and then the active ones
 * again so they keep their color, MA and MI color one marker each, and ALL does all of these in
 * that order.
 */
public static String  _set_colors(String _elem) throws Exception{
int _z = 0;
int _y = 0;
stringfunctions _stf = null;
_z = 0;
_y = 0;
_stf = new stringfunctions();
// the index string holds the one-based positions of the sample time's letters, two digits each
switch (BA.switchObjectToInt(_elem,"FH","SA","SI","MA","MI","ALL")) {
case 0: {
mostCurrent._backpnl.setColor(_lv_col_back);
{
final int step2 = 1;
final int limit2 = (int) (43);
for (_z = (int) (0) ; (step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2); _z = ((int)(0 + _z + step2))) {
mostCurrent._slbl[_z].setColor(_lv_col_back);
 }
};
 break; }
case 1: {
{
final int step4 = 1;
final int limit4 = (int) (14);
for (_z = (int) (0) ; (step4 > 0 && _z <= limit4) || (step4 < 0 && _z >= limit4); _z = ((int)(0 + _z + step4))) {
// The two-character piece at one-based offset z*2+1 is parsed and reduced by 1 to a zero-based
// label index; z from 0 to 14 covers the 15 pairs of the 30-character string, from offset 1 to
// offset 29.
_y = (int) (Double.parseDouble(_stf._vvvv5("010204050627282930313233343536",_z*2+1,(int) (2)))-1);
mostCurrent._slbl[_y].setTextColor(_lv_col_sakt);
// The bold flag applies only to active letters, which are also made visible here.
if (_lv_akt_bold) { 
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
mostCurrent._slbl[_y].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 break; }
case 2: {
{
final int step11 = 1;
final int limit11 = (int) (43);
for (_z = (int) (0) ; (step11 > 0 && _z <= limit11) || (step11 < 0 && _z >= limit11); _z = ((int)(0 + _z + step11))) {
// All letters get the inactive color first; the loop below overwrites the active ones, so inactive
// letters never carry the active color.
mostCurrent._slbl[_z].setTextColor(_lv_col_sina);
 }
};
{
final int step13 = 1;
final int limit13 = (int) (14);
for (_z = (int) (0) ; (step13 > 0 && _z <= limit13) || (step13 < 0 && _z >= limit13); _z = ((int)(0 + _z + step13))) {
_y = (int) (Double.parseDouble(_stf._vvvv5("010204050627282930313233343536",_z*2+1,(int) (2)))-1);
mostCurrent._slbl[_y].setTextColor(_lv_col_sakt);
if (_lv_akt_bold) { 
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
mostCurrent._slbl[_y].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 break; }
case 3: {
mostCurrent._m1lbl.setColor(_lv_col_makt);
 break; }
case 4: {
mostCurrent._m2lbl.setColor(_lv_col_mina);
 break; }
case 5: {
mostCurrent._backpnl.setColor(_lv_col_back);
{
final int step19 = 1;
final int limit19 = (int) (43);
for (_z = (int) (0) ; (step19 > 0 && _z <= limit19) || (step19 < 0 && _z >= limit19); _z = ((int)(0 + _z + step19))) {
mostCurrent._slbl[_z].setColor(_lv_col_back);
 }
};
{
final int step21 = 1;
final int limit21 = (int) (43);
for (_z = (int) (0) ; (step21 > 0 && _z <= limit21) || (step21 < 0 && _z >= limit21); _z = ((int)(0 + _z + step21))) {
mostCurrent._slbl[_z].setTextColor(_lv_col_sina);
 }
};
{
final int step23 = 1;
final int limit23 = (int) (14);
for (_z = (int) (0) ; (step23 > 0 && _z <= limit23) || (step23 < 0 && _z >= limit23); _z = ((int)(0 + _z + step23))) {
_y = (int) (Double.parseDouble(_stf._vvvv5("010204050627282930313233343536",_z*2+1,(int) (2)))-1);
mostCurrent._slbl[_y].setTextColor(_lv_col_sakt);
if (_lv_akt_bold) { 
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }else {
mostCurrent._slbl[_y].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
mostCurrent._slbl[_y].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
mostCurrent._m1lbl.setColor(_lv_col_makt);
mostCurrent._m2lbl.setColor(_lv_col_mina);
 break; }
}
;
return "";
}
/**
 * Places the 44 letter labels on backpnl as squares in a grid with a 20 px left and 30 px top
 * offset, gives each one letter, the working background and the inactive text color, then syncs
 * the bold checkbox.
 */
public static String  _set_labels() throws Exception{
int _v = 0;
int _h = 0;
int _n = 0;
int _x = 0;
int _y = 0;
stringfunctions _stf = null;
_v = 0;
// The cell size is a twelfth of the panel width, so the 11 columns and the 20 px margin fit, and
// each label is a square of that size. For example, a 600 px panel gives 50 px cells.
_h = (int) (mostCurrent._backpnl.getWidth()/(double)12);
_n = 0;
_x = 0;
_y = 0;
_stf = new stringfunctions();
// 4 rows of 11 letter labels
{
final int step11 = 1;
final int limit11 = (int) (3);
for (_v = (int) (0) ; (step11 > 0 && _v <= limit11) || (step11 < 0 && _v >= limit11); _v = ((int)(0 + _v + step11))) {
{
final int step12 = 1;
final int limit12 = (int) (10);
for (_n = (int) (0) ; (step12 > 0 && _n <= limit12) || (step12 < 0 && _n >= limit12); _n = ((int)(0 + _n + step12))) {
// Label n of row v sits at x = n*h + 20 and y = v*h + 30; with h = 50, n = 3 and v = 2 it is label
// 25 at (170, 130).
_x = (int) (_n*_h+20);
_y = (int) (_v*_h+30);
// The empty event name gives the labels no click events; they only display.
mostCurrent._slbl[(int) (_n+_v*11)].Initialize(mostCurrent.activityBA,"");
mostCurrent._slbl[(int) (_n+_v*11)].setHeight(_h);
mostCurrent._slbl[(int) (_n+_v*11)].setWidth(_h);
mostCurrent._slbl[(int) (_n+_v*11)].setColor(_lv_col_back);
mostCurrent._slbl[(int) (_n+_v*11)].setTextColor(_lv_col_sina);
mostCurrent._slbl[(int) (_n+_v*11)].setTextSize((float) (18));
mostCurrent._slbl[(int) (_n+_v*11)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._slbl[(int) (_n+_v*11)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Each label shows the character at one-based position n + 1 + v*11 of the letter string, so the
// grid reads the string's first 44 characters row by row; label 25 shows character 26.
mostCurrent._slbl[(int) (_n+_v*11)].setText(BA.ObjectToCharSequence(_stf._vvvv5("ESKISTAFÜNFZEHNZWANZIGDREIVIERTELVORFUNKNACHHALBAELFÜNFEINSXÄMZWEIDREIAUJVIERSECHSNLACHTSIEBENZWÖLFZEHNEUNKUHR",_n+1+_v*11,(int) (1))));
mostCurrent._slbl[(int) (_n+_v*11)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backpnl.AddView((android.view.View)(mostCurrent._slbl[(int) (_n+_v*11)].getObject()),_x,_y,_h,_h);
 }
};
 }
};
// The checkbox is set after the labels so that it matches the loaded bold flag when the screen
// first appears.
mostCurrent._boldchk.setChecked(_lv_akt_bold);
return "";
}
/**
 * Same as _downloadimg_click but loads main's _gv_def_ set; the values again reach main only
 * through a save.
 */
public static String  _uploadimg_click() throws Exception{
int _ct = 0;
_ct = 0;
_ct = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Die aktuellen Farben durch den Default ersetzen ?"),BA.ObjectToCharSequence("Default laden"),"Ja","","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ct!=anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_lv_col_back = mostCurrent._main._gv_def_back;
_lv_col_sakt = mostCurrent._main._gv_def_sakt;
_lv_col_sina = mostCurrent._main._gv_def_sina;
_lv_col_makt = mostCurrent._main._gv_def_makt;
_lv_col_mina = mostCurrent._main._gv_def_mina;
_lv_akt_bold = mostCurrent._main._gv_def_bold;
mostCurrent._boldchk.setChecked(_lv_akt_bold);
_set_colors("ALL");
_lv_changes = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Default-Farbset übernommen"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}

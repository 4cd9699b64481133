/*
 * Builds and animates a pop-up menu that rises from the bottom of an activity. Entries are kept as
 * flat triples in _listitem. _showmenu creates a transparent full-screen overlay holding stacked
 * shadow panels, a border panel and a ListView; _refillmenu fills the list, and _resizemenu
 * positions the views and slides them up. Touching the overlay or clicking a row runs _closemenu;
 * when the hide animation ends, the overlay is removed and, for a clicked row, the sub named after
 * its value plus "_Click" is called on the module given to _initialize. _initialize must run
 * first, and _menuisshow, _animationinprogress and _vmenulock gate _keymenupress.
 */
package torrirel.modularmenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class modularmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance loads the reflection table of this class's subs and every
     * later instance reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance. In shell mode it raises CREATE and returns;
     * otherwise it raises class_globals, which resets every field, so calling _initialize again
     * drops the stored entries.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "torrirel.modularmenu.modularmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "torrirel.modularmenu.modularmenu", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _vactivity = null;
/**
 * Object whose subs are called when a row is clicked.
 */
public Object _vmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsfondo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlshade = null;
public anywheresoftware.b4a.objects.ListViewWrapper _menulist = null;
/**
 * While true, _keymenupress ignores presses, but _openmenu still opens the menu.
 */
public boolean _vmenulock = false;
/**
 * True from the start of a show or hide animation until its end handler runs, so _keymenupress
 * cannot start a second toggle mid-animation.
 */
public boolean _animationinprogress = false;
public boolean _menuisshow = false;
public int _vmaxitemshow = 0;
public int _widthmenu = 0;
/**
 * Index of the outermost shadow panel, which contains the whole menu.
 */
public int _nshade = 0;
public int _animduration = 0;
public int _maxwidthmenu = 0;
public int _vheightitem = 0;
public int _colorborder = 0;
public int _colorbackground = 0;
public int _colortext = 0;
public float _dist = 0f;
public float _corner = 0f;
public float _edgeicon = 0f;
// flat list of entries, three slots each: title, icon (or Null), value
public anywheresoftware.b4a.objects.collections.List _listitem = null;
/**
 * Sub to call after the hide animation; it is set only by a row click and cleared once called.
 */
public String _veventname = "";
/**
 * Appends one entry as three slots; an uninitialized icon is stored as Null. The visible list only
 * changes on the next _showmenu.
 */
public String _addmenuitem(String _titlemenu,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _vicon,String _vvalue) throws Exception{
_listitem.Add((Object)(_titlemenu));
if (anywheresoftware.b4a.keywords.Common.Not(_vicon.IsInitialized())) { 
_listitem.Add(anywheresoftware.b4a.keywords.Common.Null);
 }else {
_listitem.Add((Object)(_vicon.getObject()));
 };
_listitem.Add((Object)(_vvalue));
return "";
}
public String _addmenuitemat(String _titlemenu,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _vicon,String _vvalue,int _position) throws Exception{
// Converts the entry index into a slot index; for example, entry 2 starts at slot 6.
_position = (int) (_position*3);
// inserted in reverse order so the entry reads title, icon, value
_listitem.InsertAt(_position,(Object)(_vvalue));
if (anywheresoftware.b4a.keywords.Common.Not(_vicon.IsInitialized())) { 
_listitem.InsertAt(_position,anywheresoftware.b4a.keywords.Common.Null);
 }else {
_listitem.InsertAt(_position,(Object)(_vicon.getObject()));
 };
_listitem.InsertAt(_position,(Object)(_titlemenu));
return "";
}
public String _animationhide_animationend() throws Exception{
_animationinprogress = anywheresoftware.b4a.keywords.Common.False;
_menuisshow = anywheresoftware.b4a.keywords.Common.False;
// Removing the overlay also removes the shadow panels, border panel and list it holds, and
// _showmenu rebuilds them.
_pnlsfondo.RemoveView();
// raise the clicked item's event once the menu has closed
if ((_veventname).equals("") == false && anywheresoftware.b4a.keywords.Common.SubExists(ba,_vmodule,_veventname) == anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_vmodule,_veventname);
_veventname = "";
 };
return "";
}
/**
 * Handler for the AnimationShow event from _resizemenu; marks the menu open for _isopen and
 * _keymenupress.
 */
public String _animationshow_animationend() throws Exception{
_animationinprogress = anywheresoftware.b4a.keywords.Common.False;
_menuisshow = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String _class_globals() throws Exception{
_vactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_vmodule = new Object();
_pnlsfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
// shadow layers around the menu
_pnlshade = new anywheresoftware.b4a.objects.PanelWrapper[(int) (3*anywheresoftware.b4a.keywords.Common.Density)];
{
// Length is three per density unit, truncated: density 2 gives six panels, so _initialize sets
// _nshade to 5.
int d0 = _pnlshade.length;
for (int i0 = 0;i0 < d0;i0++) {
_pnlshade[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_menulist = new anywheresoftware.b4a.objects.ListViewWrapper();
_vmenulock = false;
_animationinprogress = false;
_menuisshow = false;
_vmaxitemshow = 0;
_widthmenu = 0;
_nshade = 0;
_animduration = 0;
_maxwidthmenu = 0;
_vheightitem = 0;
_colorborder = 0;
_colorbackground = 0;
_colortext = 0;
// Margin from the screen edges, base corner radius and icon padding, converted from dip to pixels.
_dist = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_corner = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_edgeicon = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_listitem = new anywheresoftware.b4a.objects.collections.List();
_veventname = "";
return "";
}
/**
 * Animates the outermost shadow panel, which carries every menu view; the AnimationHide prefix
 * leads to _animationhide_animationend.
 */
public String _closemenu() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _tanim = null;
flm.b4a.animationplus.AnimationPlusWrapper _danim = null;
flm.b4a.animationplus.AnimationSet _set = null;
int _heightanim = 0;
_tanim = new flm.b4a.animationplus.AnimationPlusWrapper();
_danim = new flm.b4a.animationplus.AnimationPlusWrapper();
_set = new flm.b4a.animationplus.AnimationSet();
// Distance from the container's top to the screen bottom, so the slide ends just off screen.
_heightanim = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_pnlshade[_nshade].getTop());
// fade out while sliding down off the screen
_danim.InitializeAlpha(ba,"",(float) (1),(float) (0));
_tanim.InitializeTranslate(ba,"AnimationHide",(float) (0),(float) (0),(float) (0),(float) (_heightanim));
_set.Initialize(anywheresoftware.b4a.keywords.Common.False);
_set.AddAnimation(_danim);
_set.AddAnimation(_tanim);
_set.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_set.SetInterpolator((int) (5));
_set.setDuration((long) (_animduration));
_set.Start((android.view.View)(_pnlshade[_nshade].getObject()));
_animationinprogress = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Each row counts as item height plus 1.5 px, capped by _vmaxitemshow and by the screen. Example:
 * item height 96 gives 97.5; seven entries with a maximum of 5 keep 5, which fit a 1280 px screen
 * with 20 px _dist, giving 5*97.5+5-1.5 = 491.
 */
public int _heightmenu() throws Exception{
float _h = 0f;
int _itemlist = 0;
_h = 0f;
_h = (float) (_menulist.getSingleLineLayout().getItemHeight()+1.5);
_itemlist = (int) (anywheresoftware.b4a.keywords.Common.Min((_listitem.getSize()/(double)3),_vmaxitemshow));
// limit the visible items to what fits on the screen
if (_itemlist > (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_dist/(double)2)/(double)_h) { 
_itemlist = (int) (((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_dist/(double)2)/(double)_h));
 };
if (true) return (int) (_itemlist*_h+5-1.5f);
return 0;
}
/**
 * Must run before any other method; after innerInitialize resets the fields, it sets a 400 ms
 * animation time, a 270 dip maximum width and the default colours.
 */
public String _initialize(anywheresoftware.b4a.BA _ba,int _maxitemshow,int _heightitem,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _mymodule) throws Exception{
innerInitialize(_ba);
_animduration = (int) (400);
_maxwidthmenu = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (270));
_colorborder = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_colorbackground = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_colortext = anywheresoftware.b4a.keywords.Common.Colors.White;
_vheightitem = _heightitem;
_vmaxitemshow = _maxitemshow;
_vactivity = _activity;
_vmodule = _mymodule;
_nshade = (int) (_pnlshade.length-1);
// Screen width minus both margins and the shadow, capped at 270 dip; for example, 720 px at
// density 2 gives min(720-40-10, 540) = 540.
_widthmenu = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_dist*2-(_nshade*2),_maxwidthmenu));
_listitem.Initialize();
return "";
}
public boolean  _isopen() throws Exception{
if (true) return _menuisshow;
return false;
}
/**
 * Toggles between _showmenu and _closemenu, doing nothing while locked or animating.
 */
public String _keymenupress() throws Exception{
if (_vmenulock==anywheresoftware.b4a.keywords.Common.False && _animationinprogress==anywheresoftware.b4a.keywords.Common.False) { 
if (_menuisshow) { 
_closemenu();
 }else {
_showmenu();
 };
 };
return "";
}
/**
 * The given list must already hold flat triples, such as one from _saveitem; an uninitialized list
 * leaves the entries untouched and returns False.
 */
public boolean  _loaditem(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_list.IsInitialized())) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
_listitem.Clear();
_listitem.AddAll(_list);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * The row's value names the sub: the value Save leads to Save_Click once the hide animation ends.
 */
public String _menulist_itemclick(int _position,Object _value) throws Exception{
_veventname = BA.ObjectToString(_value)+"_Click";
_closemenu();
return "";
}
public String _menulock() throws Exception{
_vmenulock = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String _menuunlock() throws Exception{
_vmenulock = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Skips the lock, animation and open-state checks that _keymenupress makes.
 */
public String _openmenu() throws Exception{
_showmenu();
return "";
}
/**
 * Reads slots i*3, i*3+1 and i*3+2 for each entry; a row with an icon uses the two-line layout,
 * and every row carries its value for the click handler.
 */
public String _refillmenu() throws Exception{
int _i = 0;
String _titlemenu = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _vicon = null;
String _vvalue = "";
if (_listitem.getSize()>0) { 
{
final int step3 = 1;
// Last entry index; for example, 12 slots give entries 0 to 3.
final int limit3 = (int) (((_listitem.getSize()/(double)3)-1));
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_titlemenu = BA.ObjectToString(_listitem.Get((int) ((_i*3)+0)));
_vicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_listitem.Get((int) ((_i*3)+1))!= null) { 
_vicon.Initialize3((android.graphics.Bitmap)(_listitem.Get((int) ((_i*3)+1))));
 };
_vvalue = BA.ObjectToString(_listitem.Get((int) ((_i*3)+2)));
if (anywheresoftware.b4a.keywords.Common.Not(_vicon.IsInitialized())) { 
_menulist.AddSingleLine2(_titlemenu,_vvalue);
 }else {
_menulist.AddTwoLinesAndBitmap2(_titlemenu,"",(android.graphics.Bitmap)(_vicon.getObject()),_vvalue);
 };
 }
};
 };
return "";
}
/**
 * Clears the stored entries, and also the visible list if it was created.
 */
public boolean  _removeall() throws Exception{
if (_menulist.IsInitialized()) { 
_menulist.Clear();};
_listitem.Clear();
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Out-of-range positions show a toast and return False.
 */
public boolean  _removeat(int _position) throws Exception{
boolean _res = false;
_res = false;
if (_menulist.IsInitialized()) { 
if (_position<0 || _position>_menulist.getSize()-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Item not exist.",anywheresoftware.b4a.keywords.Common.False);
if (true) return _res;
 };
_menulist.RemoveAt(_position);
 };
if (_position<0 || _position>_listitem.getSize()/(double)3-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Item not exist.",anywheresoftware.b4a.keywords.Common.False);
if (true) return _res;
 };
// remove the entry's three slots
{
final int step3 = 1;
final int limit3 = (int) (3);
for (int _i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
// Each removal at the same slot shifts the next slot down, so entry 1 loses slots 3, 4 and 5
// through three removals at slot 3.
_listitem.RemoveAt((int) (_position*3));}
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Steps three at a time so only title slots are compared, and renames only the first match.
 */
public boolean  _renameitem(String _oldname,String _newname) throws Exception{
int _i = 0;
if (_listitem.IsInitialized()) { 
{
final int step3 = 3;
final int limit3 = (int) (_listitem.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if ((_listitem.Get(_i)).equals((Object)(_oldname))) { 
_listitem.Set(_i,(Object)(_newname));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Called by _showmenu after every view has been added with zero size; sets the real layout, then
 * starts the show animation.
 */
public String _resizemenu() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _tanim = null;
flm.b4a.animationplus.AnimationPlusWrapper _danim = null;
flm.b4a.animationplus.AnimationSet _set = null;
int _heightmenu = 0;
int _sx = 0;
int _sy = 0;
int _heighmenu = 0;
int _y = 0;
int _nvalue = 0;
_tanim = new flm.b4a.animationplus.AnimationPlusWrapper();
_danim = new flm.b4a.animationplus.AnimationPlusWrapper();
_set = new flm.b4a.animationplus.AnimationSet();
_heightmenu = _heightmenu();
_sx = 0;
_sy = 0;
_heighmenu = 0;
_y = 0;
_nvalue = 0;
// landscape: align to the right edge, portrait: center horizontally
if (_vactivity.getWidth()>_vactivity.getHeight()) { 
_sx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_widthmenu-_dist);
 }else {
_sx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_widthmenu/(double)2);
 };
// The menu's bottom edge sits 5 px below the screen bottom.
_sy = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_heightmenu+5);
// Container placed _nshade+1 px up and left of the menu origin; the other views are positioned
// inside it.
_pnlshade[_nshade].SetLayout((int) (_sx-_nshade-1),(int) (_sy-_nshade-1),(int) (_widthmenu+_nshade*2),(int) (_nshade*2+_heightmenu));
{
final int step12 = -1;
final int limit12 = (int) (1);
// Panel i-1 sits _nshade-i px inside the container and is i*2 px larger than the menu; with
// _nshade 5, panel 4 sits at 0 and panel 0 at 4.
for (int _i = _nshade; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_heighmenu = (int) (_heightmenu+_i*2);
_y = (int) (_nshade-_i);
_pnlshade[(int) (_i-1)].SetLayout(_y,_y,(int) (_widthmenu+_i*2),_heighmenu);
 }
};
_pnlmenu.SetLayout(_nshade,_nshade,_widthmenu,_heightmenu);
// Inset one pixel inside _pnlmenu, so the border colour shows as a one-pixel frame.
_menulist.SetLayout((int) (_nshade+1),(int) (_nshade+1),(int) (_widthmenu-2),(int) (_heightmenu-2));
// Overlay stays hidden until the sizes are set.
_pnlsfondo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_nvalue = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_pnlshade[_nshade].getTop());
// slide up from the bottom of the screen while fading in
_tanim.InitializeTranslate(ba,"AnimationShow",(float) (0),(float) (_nvalue),(float) (0),(float) (0));
_danim.InitializeAlpha(ba,"",(float) (0),(float) (1));
_set.Initialize(anywheresoftware.b4a.keywords.Common.False);
_set.AddAnimation(_danim);
_set.AddAnimation(_tanim);
_set.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_set.SetInterpolator((int) (5));
_set.setDuration((long) (_animduration));
_set.Start((android.view.View)(_pnlshade[_nshade].getObject()));
_animationinprogress = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Returns the field itself, so changes made through it change the menu entries.
 */
public anywheresoftware.b4a.objects.collections.List  _saveitem() throws Exception{
if (true) return _listitem;
return null;
}
/**
 * Both gradient colours are equal, so the result is a flat colour with rounded corners.
 */
public anywheresoftware.b4a.objects.drawable.GradientDrawable  _setradialcorner(int _color,int _cornerradius) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_color,_color});
_gd.setCornerRadius((float) (_cornerradius));
if (true) return _gd;
return null;
}
/**
 * Touching the overlay outside the menu closes it.
 */
public String _sfondo_click() throws Exception{
_closemenu();
return "";
}
/**
 * With no entries it only shows a toast; otherwise all views are recreated each time, then filled
 * and laid out.
 */
public String _showmenu() throws Exception{
int _i = 0;
int _sizetext = 0;
int _colorcorner = 0;
if (_listitem.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No item in the list.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// transparent full-screen panel that closes the menu when touched
_pnlsfondo.Initialize(ba,"Sfondo");
_pnlsfondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnlsfondo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_vactivity.AddView((android.view.View)(_pnlsfondo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlsfondo.BringToFront();
{
final int step6 = -1;
final int limit6 = (int) (0);
// Runs from the outermost panel inwards. Each panel uses faint black with alpha 32/_nshade (6 for
// _nshade 5) and a corner radius of _corner+i+1, so overlapping layers darken toward the menu.
for (_i = _nshade; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_pnlshade[_i].Initialize(ba,"");
_colorcorner = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (32/(double)_nshade),0,0,0);
_pnlshade[_i].setBackground((_setradialcorner(_colorcorner,(int) (_corner+(_i+1)))).getObject());
if (_i==_nshade) { 
_pnlsfondo.AddView((android.view.View)(_pnlshade[_nshade].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 }else {
_pnlshade[_nshade].AddView((android.view.View)(_pnlshade[_i].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 };
 }
};
// For example, 90 px at density 2 is 45 dip, which divided by 2.25 gives text size 20.
_sizetext = (int) (anywheresoftware.b4a.keywords.Common.Round((_vheightitem/(double)anywheresoftware.b4a.keywords.Common.Density)/(double)2.25));
_menulist.Initialize(ba,"MenuList");
_menulist.setColor(_colorbackground);
_menulist.setBackground((_setradialcorner(_colorbackground,(int) (_corner))).getObject());
_menulist.setScrollingBackgroundColor(_colorbackground);
_menulist.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.False);
_menulist.getSingleLineLayout().setItemHeight(_vheightitem);
_menulist.getSingleLineLayout().Label.setTextSize((float) (_sizetext));
_menulist.getSingleLineLayout().Label.setTextColor(_colortext);
_menulist.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// items with an icon use the two-lines layout with the second label hidden
_menulist.getTwoLinesAndBitmap().setItemHeight(_menulist.getSingleLineLayout().getItemHeight());
_menulist.getTwoLinesAndBitmap().Label.setTextSize(_menulist.getSingleLineLayout().Label.getTextSize());
_menulist.getTwoLinesAndBitmap().Label.setTextColor(_colortext);
_menulist.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_menulist.getTwoLinesAndBitmap().Label.setHeight(_menulist.getSingleLineLayout().getItemHeight());
_menulist.getTwoLinesAndBitmap().Label.setLeft((int) (_vheightitem+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_edgeicon*2));
_menulist.getTwoLinesAndBitmap().Label.setTop((int) (0));
_menulist.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menulist.getTwoLinesAndBitmap().ImageView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Square icon inset by _edgeicon; the label set above starts to its right.
_menulist.getTwoLinesAndBitmap().ImageView.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_edgeicon),(int) (_edgeicon),(int) (_vheightitem-_edgeicon*2),(int) (_vheightitem-_edgeicon*2));
_refillmenu();
_pnlmenu.Initialize(ba,"");
_pnlmenu.setColor(_colorborder);
_pnlmenu.setBackground((_setradialcorner(_colorborder,(int) (_corner))).getObject());
// Added before the list, so the list is drawn on top of it.
_pnlshade[_nshade].AddView((android.view.View)(_pnlmenu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlshade[_nshade].AddView((android.view.View)(_menulist.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_resizemenu();
 };
return "";
}
/**
 * Number of entries, which is the slot count divided by three.
 */
public int  _size() throws Exception{
if (_listitem.getSize()==0) { 
if (true) return (int) (0);};
if (true) return (int) (_listitem.getSize()/(double)3);
return 0;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Sizes and formats the text of Android TextViews that are passed in as plain objects. Each fit
 * method sets the size to 72, then halves a step rate on every pass. It shrinks the text by that
 * step while the text is too tall, has too many lines or, in autoscale, is relatively wider than
 * at the reference size, and grows it otherwise. It stops once the step is at most 0.5 and every
 * limit holds. Measuring goes through _gettextheight, _getlinecount and _gettextwidth, and all
 * methods share the mutable fields. _initialize must run first.
 */
package akf.clocktwo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class t8textsize extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of sub names to methods, loaded once per class on the first innerInitialize and reused
     * by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call but runs class_globals every time, so calling
     * _initialize again resets every field to its start value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.clocktwo.t8textsize");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", akf.clocktwo.t8textsize.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.StringUtils _measureheightoftext = null;
    public float _widthoflinebefore = 0f;
    public float _widthoflineafter = 0f;
    public float _widthratiobefore = 0f;
    public float _widthratioafter = 0f;
    /**
     * Step of the binary search. It starts at 72 and halves each pass: 36, 18, 9, 4.5, 2.25,
     * 1.125, 0.5625, then 0.28125 after eight passes, when the loop may end.
     */
    public float _rate = 0f;
    public float _heightoftext = 0f;
    /**
     * Only _class_globals assigns it, to 0. _setlinespace passes it as the added line spacing.
     */
    public float _extra = 0f;
    public int _linecount = 0;
    /**
     * These four are scratch wrappers shared by all methods and reassigned on each call that needs
     * them.
     */
    public anywheresoftware.b4j.object.JavaObject _jo = null;
    public anywheresoftware.b4j.object.JavaObject _paint = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bounds = null;
    public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
    public b4a.example.dateutils _dateutils = null;
    public akf.clocktwo.main _main = null;
    public akf.clocktwo.cust _cust = null;
    public akf.clocktwo.farben _farben = null;
    public akf.clocktwo.akfstrings _akfstrings = null;
    public akf.clocktwo.akffiles _akffiles = null;
    public akf.clocktwo.akfsoftware _akfsoftware = null;
    public akf.clocktwo.subs _subs = null;
    public akf.clocktwo.sys _sys = null;
    public akf.clocktwo.system _system = null;
public String  _class_globals() throws Exception{
_measureheightoftext = new anywheresoftware.b4a.objects.StringUtils();
_widthoflinebefore = (float) (0);
_widthoflineafter = (float) (0);
_widthratiobefore = (float) (0);
_widthratioafter = (float) (0);
_rate = (float) (0);
_heightoftext = (float) (0);
_extra = (float) (0);
_linecount = (int) (0);
_jo = new anywheresoftware.b4j.object.JavaObject();
_paint = new anywheresoftware.b4j.object.JavaObject();
_bounds = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * lc is matched case-insensitively against END, START, MIDDLE and MARQUEE. Any other value leaves
 * the view unchanged.
 */
public String  _ellipsize(Object _p,String _lc,int _repeatlimit) throws Exception{
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p));
switch (BA.switchObjectToInt(_lc.toUpperCase(),"END","START","MIDDLE","MARQUEE")) {
case 0: 
case 1: 
case 2: {
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_lc.toUpperCase())});
 break; }
case 3: {
// A repeatlimit of 0 sets MARQUEE but turns horizontal scrolling off and does not select the view.
// Any other value sets up a running marquee with that repeat count.
if (_repeatlimit==0) { 
_jo.RunMethod("setEllipsize",new Object[]{(Object)("MARQUEE")});
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.False)});
 }else {
 // a marquee only scrolls on a selected single-line view
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_lc.toUpperCase())});
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeatlimit)});
 };
 break; }
}
;
return "";
}
/**
 * The fit loops call DoEvents after each size change before calling this, so the view can lay out
 * the new size first.
 */
public int  _getlinecount(Object _p) throws Exception{
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p));
return (int) (BA.ObjectToNumber(_jo.RunMethod("getLineCount",(Object[])(__c.Null))));
}
public float  _gettextheight(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
return _measureheightoftext.MeasureMultilineTextHeight(_l.getObject(),BA.ObjectToCharSequence(_l.getText()));
}
// Measures the text width of the label at the given font size, scaled by the display's horizontal dpi
public float  _gettextwidth(anywheresoftware.b4a.objects.LabelWrapper _l,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,float _fontsize) throws Exception{
// Resets the bounds and creates a new Paint on each call, so the measurement depends only on
// fontsize and tf, not on an earlier call.
_bounds.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_paint.InitializeNewInstance("android.graphics.Paint",(Object[])(__c.Null));
_paint.RunMethod("setTextSize",new Object[]{(Object)(_fontsize)});
_paint.RunMethod("setTypeface",new Object[]{(Object)(_tf.getObject())});
_paint.RunMethod("getTextBounds",new Object[]{(Object)(_l.getText()),(Object)(0),(Object)(_l.getText().length()),(Object)(_bounds.getObject())});
_r.Target = (Object)(_l.getObject());
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
// The bound width in pixels is scaled by xdpi/160; for example, 100 px on a display with xdpi 320
// gives 200.
return (float) (((_bounds.getRight()-_bounds.getLeft())*BA.ObjectToNumber(_r.GetField("xdpi")))/(double)160);
}
/**
 * Without forcefit, text that already fits the label height is left unchanged. Otherwise the
 * search restarts at 72 and can grow or shrink the text.
 */
public String  _multilinefittext(Object _p,boolean _forcefit) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p)));
_heightoftext = _gettextheight(_l);
if (_heightoftext<=_l.getHeight() && _forcefit==__c.False) { 
return "";}
_l.setTextSize((float) (72));
_rate = _l.getTextSize();
__c.DoEvents();
_heightoftext = _gettextheight(_l);
 // binary search for the largest text size that fits the height
while ((_rate>.5) || (_heightoftext>_l.getHeight())) {
_rate = (float) (_rate/(double)2);
// From 72 with the text too tall, the next size is 36. If 36 fits, the next try is 54; if not, it
// is 18.
if (_heightoftext>_l.getHeight()) { 
_l.setTextSize((float) (_l.getTextSize()-_rate));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_rate));
 };
__c.DoEvents();
_heightoftext = _gettextheight(_l);
 }
;
return "";
}
/**
 * Always resizes from 72, with the line count as a second limit beside the height.
 */
public String  _multilinelimited(Object _p,int _maxlines) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p)));
_l.setTextSize((float) (72));
_rate = _l.getTextSize();
__c.DoEvents();
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
 // binary search for the largest text size within the height and line limit
while ((_rate>.5) || (_linecount>_maxlines) || (_heightoftext>_l.getHeight())) {
_rate = (float) (_rate/(double)2);
// Either kind of overflow shrinks the text. The size grows only when it passes both the height
// limit and the line limit.
if ((_heightoftext>_l.getHeight()) || (_linecount>_maxlines)) { 
_l.setTextSize((float) (_l.getTextSize()-_rate));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_rate));
 };
__c.DoEvents();
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
 }
;
return "";
}
/**
 * maxlines 0 or 1 makes the view single-line, larger values fix the line count through setLines,
 * and negative values change neither. A non-blank ellipsize name is then applied, with repeat as
 * the marquee limit.
 */
public String  _setlinecount(Object _p,int _maxlines,String _ellipsize,int _repeat) throws Exception{
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p));
if ((_maxlines==0) || (_maxlines==1)) { 
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});};
if (_maxlines>1) { 
_jo.RunMethod("setLines",new Object[]{(Object)(_maxlines)});};
if ((_ellipsize.trim()).equals("") == false && _ellipsize.trim()!= null) { 
_ellipsize(_p,_ellipsize.toUpperCase(),_repeat);};
return "";
}
/**
 * setLineSpacing gets this._extra, which is 0, as the added spacing and the extra parameter as the
 * multiplier, so 1.5 gives one and a half line heights.
 */
public String  _setlinespace(Object _p,float _extra) throws Exception{
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p));
_jo.RunMethod("setLineSpacing",new Object[]{(Object)(this._extra),(Object)(_extra)});
return "";
}
/**
 * Keeps the width ratio the text has at lsize within width. For example, text 150 wide at lsize in
 * a width of 300 gives 0.5, so the label's text is sized to stay at most half the label width.
 */
public String  _singlelineautoscale(Object _p,int _width,int _lsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p)));
// Text that already wraps is queued to SingleLineFitText with forcefit through CallSubDelayed3,
// which runs it after this call returns. Nothing else happens here.
if (_getlinecount(_p)>1) { 
__c.CallSubDelayed3(ba,this,"SingleLineFitText",_p,(Object)(__c.True));
return "";
 };
 // keep the width ratio the text had at the given size
_widthoflinebefore = _gettextwidth((anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _l.getTypeface())),_lsize);
_widthratiobefore = (float) (_widthoflinebefore/(double)_width);
_l.setTextSize((float) (72));
_rate = _l.getTextSize();
__c.DoEvents();
_widthoflineafter = _gettextwidth(_l,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _l.getTypeface())),_l.getTextSize());
_widthratioafter = (float) (_widthoflineafter/(double)_l.getWidth());
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
// Shrinks while the width ratio is above the reference, the text is too tall or it wraps, and
// grows otherwise.
while ((_rate>.5) || (_linecount>1) || (_heightoftext>_l.getHeight()) || (_widthratioafter>_widthratiobefore)) {
_rate = (float) (_rate/(double)2);
if ((_widthratioafter>_widthratiobefore) || (_heightoftext>_l.getHeight()) || (_linecount>1)) { 
_l.setTextSize((float) (_l.getTextSize()-_rate));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_rate));
 };
__c.DoEvents();
_widthoflineafter = _gettextwidth(_l,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _l.getTypeface())),_l.getTextSize());
_widthratioafter = (float) (_widthoflineafter/(double)_l.getWidth());
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
 }
;
return "";
}
/**
 * Without forcefit, a label with exactly one line is left unchanged. This method is also the
 * target of the delayed call from _singlelineautoscale.
 */
public String  _singlelinefittext(Object _p,boolean _forcefit) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p)));
if (_getlinecount(_p)==1 && _forcefit==__c.False) { 
return "";}
_l.setTextSize((float) (72));
_rate = _l.getTextSize();
__c.DoEvents();
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
 // binary search for the largest text size that stays on one line
while ((_rate>.5) || (_linecount>1) || (_heightoftext>_l.getHeight())) {
_rate = (float) (_rate/(double)2);
if ((_heightoftext>_l.getHeight()) || (_linecount>1)) { 
_l.setTextSize((float) (_l.getTextSize()-_rate));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_rate));
 };
__c.DoEvents();
_heightoftext = _gettextheight(_l);
_linecount = _getlinecount(_l.getObject());
 }
;
return "";
}
/**
 * Lets the delayed SingleLineFitText call reach _singlelinefittext by matching the upper-case sub
 * name. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SINGLELINEFITTEXT"))
	return _singlelinefittext(args[0], ((Boolean) args[1]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}

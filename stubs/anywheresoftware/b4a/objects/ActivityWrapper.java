// Stand-in for the B4A runtime (anywheresoftware.b4a): an activity's content panel; loads layouts
// and adds options-menu entries.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

public class ActivityWrapper extends PanelWrapper {
    private BA ba;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    /**
     * Loads res/layout/<name in lower case> into the activity, binds each view to the module's field
     * _<view name>, wires its events under its event name (the tag "eventname", else the view name) and
     * runs the layout's designer script, where there is one.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        Context c = ba.context;
        String layout = name.toLowerCase(BA.cul);
        ViewGroup root = getObject();
        int first = root.getChildCount();
        // Inflates an Android XML layout from res/layout. B4A reads its layout from a .bal file in
        // the assets instead.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(layout, "layout", c.getPackageName()), root, true);
        int eventTag = c.getResources().getIdentifier("eventname", "id", c.getPackageName());
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < root.getChildCount(); i++)
            bind(root.getChildAt(i), ba, eventTag, views);
        Class<?> script;
        try {
            script = Class.forName(ba.packageName + ".designerscripts.LS_" + layout);
        } catch (ClassNotFoundException e) {
            return;
        }
        // Only the LS_general script runs here. B4A's runtime also runs the script of the layout
        // variant it chose for the screen.
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, getWidth(), getHeight(), Common.Density);
    }

    private void bind(View v, BA ba, int eventTag, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ViewWrapper<?> w = null;
            Field f = null;
            try {
                f = ba.activity.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
                w = ViewWrapper.forView(v);
            }
            if (f != null) {
                Object owner = Modifier.isStatic(f.getModifiers()) ? null : ba.activity;
                w = (ViewWrapper<?>) f.get(owner);
                if (w == null)
                    f.set(owner, w = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance());
            }
            w.setObject(v);
            Object event = eventTag == 0 ? null : v.getTag(eventTag);
            w.innerInitialize(ba, (event != null ? event.toString() : name).toLowerCase(BA.cul), true);
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(((ViewGroup) v).getChildAt(i), ba, eventTag, views);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        AddMenuItem2(title, eventName, null);
    }

    public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title.toString(),
                bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap), eventName, false));
    }

    public void Finish() {
        ba.activity.finish();
    }
}

// Stand-in for the B4A runtime (anywheresoftware.b4a): a real Android view with B4A's members.
// Place and size are the layout values, so they read back at once after they are set.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    /** The view that Initialize creates. */
    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    /** Wires the view's events to the subs <eventName>_click and _longclick, where they exist. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        final T v = getObject();
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(v, eventName + "_longclick");
                return true;
            });
    }

    /** A wrapper for a view that a layout holds, by the view's kind. */
    static ViewWrapper<?> forView(View v) {
        if (v instanceof CompoundButton)
            return new CompoundButtonWrapper<CompoundButton>();
        return new ViewWrapper<View>();
    }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null)
            getObject().setLayoutParams(p = new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return p;
    }

    private void apply(ViewGroup.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = lp();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).x : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = lp();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).y : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = lp();
        return p.width >= 0 ? p.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = lp();
        return p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams p = lp();
        ((AbsoluteLayout.LayoutParams) p).x = left;
        apply(p);
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams p = lp();
        ((AbsoluteLayout.LayoutParams) p).y = top;
        apply(p);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        p.width = width;
        apply(p);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        p.height = height;
        apply(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}

// Stand-in for the B4A runtime (anywheresoftware.b4a): check boxes and radio buttons, whose change
// raises <eventname>_checkedchange. Radio buttons with one parent are exclusive: the sibling that is
// unchecked raises its event before the one that was checked.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final T v = getObject();
        v.setOnCheckedChangeListener((b, checked) -> {
            if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) b.getParent();
                for (int i = 0; i < g.getChildCount(); i++) {
                    View s = g.getChildAt(i);
                    if (s != b && s instanceof RadioButton)
                        ((RadioButton) s).setChecked(false);
                }
            }
            ba.raiseEvent(v, eventName + "_checkedchange", checked);
        });
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected CheckBox createView(Context context) {
            return new CheckBox(context);
        }
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected RadioButton createView(Context context) {
            return new RadioButton(context);
        }
    }
}

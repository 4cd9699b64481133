// Stand-in for the B4A add-on library AnimationPlus (flm.b4a.animationplus): one view animation
// (android.view.animation) that raises <eventname>_animationend through its BA when its set ends.
package flm.b4a.animationplus;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    BA ba;
    String eventName;

    public void InitializeAlpha(BA ba, String eventName, float from, float to) {
        init(ba, eventName, new AlphaAnimation(from, to));
    }

    /** Moves the view from (fromDX, fromDY) to (toDX, toDY) pixels off its place. */
    public void InitializeTranslate(BA ba, String eventName, float fromDX, float toDX, float fromDY, float toDY) {
        init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    private void init(BA ba, String eventName, Animation a) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(a);
    }
}

// Stand-in for the B4A add-on library AnimationPlus (flm.b4a.animationplus): a set of animations
// that run together on one view (android.view.animation.AnimationSet).
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class AnimationSet extends AbsObjectWrapper<android.view.animation.AnimationSet> {
    private final ArrayList<AnimationPlusWrapper> added = new ArrayList<AnimationPlusWrapper>();

    public void Initialize(boolean shareInterpolator) {
        setObject(new android.view.animation.AnimationSet(shareInterpolator));
        added.clear();
    }

    public void AddAnimation(AnimationPlusWrapper animation) {
        getObject().addAnimation(animation.getObject());
        added.add(animation);
    }

    /** Whether the view keeps the end state (fill after). */
    public void setPersistAfter(boolean persist) {
        getObject().setFillAfter(persist);
    }

    /**
     * The interpolator by index, Android's interpolators in alphabetical order: 0 AccelerateDecelerate,
     * 1 Accelerate, 2 Anticipate, 3 AnticipateOvershoot, 4 Bounce, 5 Decelerate, 6 Linear, 7 Overshoot.
     * It is given to the animations already added too, so it acts even when the set does not share it.
     */
    public void SetInterpolator(int index) {
        Interpolator[] table = {new AccelerateDecelerateInterpolator(), new AccelerateInterpolator(),
                new AnticipateInterpolator(), new AnticipateOvershootInterpolator(), new BounceInterpolator(),
                new DecelerateInterpolator(), new LinearInterpolator(), new OvershootInterpolator()};
        getObject().setInterpolator(table[index]);
        for (AnimationPlusWrapper w : added)
            w.getObject().setInterpolator(table[index]);
    }

    public void setDuration(long ms) {
        getObject().setDuration(ms);
    }

    /** Starts the set on the view; at its end each added animation with an event name raises <name>_animationend. */
    public void Start(View view) {
        final ArrayList<AnimationPlusWrapper> ends = new ArrayList<AnimationPlusWrapper>(added);
        getObject().setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                // raised after the drawing pass that ended it, so the subs may remove the view
                BA.handler.post(() -> {
                    for (AnimationPlusWrapper w : ends)
                        if (w.eventName.length() > 0)
                            w.ba.raiseEvent(w, w.eventName + "_animationend");
                });
            }
        });
        view.startAnimation(getObject());
    }
}

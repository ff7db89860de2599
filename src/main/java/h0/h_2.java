package h0;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import java.util.ArrayList;

public final class h_2 {
    public final i_2 holder;
    public float a;
    public float b;
    public boolean c;
    public boolean f;
    public final ArrayList<DynamicAnimation.OnAnimationUpdateListener> k = new ArrayList<>();
    public final ArrayList<DynamicAnimation.OnAnimationEndListener> j_2 = new ArrayList<>();
    private FlingAnimation animation;

    public h_2(i_2 holder) {
        this.holder = holder;
    }

    public void c() {
        if (f) {
            return;
        }
        f = true;
        if (c) {
            holder.a = b;
        }
        FlingAnimation fling = new FlingAnimation(new FloatValueHolder(holder.a)).setStartVelocity(a);
        fling.addUpdateListener((anim, value, velocity) -> {
            holder.a = value;
            for (DynamicAnimation.OnAnimationUpdateListener listener : new ArrayList<>(k)) {
                listener.onAnimationUpdate(anim, value, velocity);
            }
        });
        fling.addEndListener((anim, canceled, value, velocity) -> {
            f = false;
            for (DynamicAnimation.OnAnimationEndListener listener : new ArrayList<>(j_2)) {
                listener.onAnimationEnd(anim, canceled, value, velocity);
            }
        });
        animation = fling;
        fling.start();
    }

    public void a(boolean canceled) {
        if (animation != null && f) {
            animation.cancel();
        }
        f = false;
    }
}

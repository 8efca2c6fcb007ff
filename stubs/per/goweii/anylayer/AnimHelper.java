/* Stand-in for AnyLayer's AnimHelper (per.goweii.anylayer, not served): slides a view in from and out to the bottom. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createBottomInAnim(View target) {
        return slide(target, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0f, 1f);
    }

    /** Moves the view down by a fraction of its height; the height is read each frame, so it may be laid out late. */
    private static Animator slide(View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(a -> target.setTranslationY(target.getHeight() * (float) a.getAnimatedValue()));
        return animator;
    }
}

/*
 * Stand-in for AnyLayer (per.goweii.anylayer, not served): a dialog laid over the activity's
 * content, a full-size backdrop in the background colour holding the content layout at its gravity.
 * show() adds it, binds it, wires its clicks and plays the content's in-animation; dismiss() plays
 * the out-animation and removes it.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private int contentViewId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private final Map<Integer, LayerManager.OnLayerClickListener> clickListeners = new LinkedHashMap<>();
    private ViewGroup backdrop;
    private View content;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClick(viewId, (layer, view) -> dismiss());
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public View getView(int viewId) {
        return content.findViewById(viewId);
    }

    public void show() {
        backdrop = new FrameLayout(activity);
        backdrop.setBackgroundColor(backgroundColor);
        backdrop.setClickable(true); // the screen below takes no touches while the layer shows
        if (cancelableOnTouchOutside) {
            backdrop.setOnClickListener(v -> dismiss());
        }
        content = LayoutInflater.from(activity).inflate(contentViewId, backdrop, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        backdrop.addView(content);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(backdrop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> entry : clickListeners.entrySet()) {
            getView(entry.getKey()).setOnClickListener(v -> entry.getValue().onClick(this, v));
        }
        if (contentAnim != null) {
            contentAnim.inAnim(content).start();
        }
    }

    public void dismiss() {
        ViewGroup shown = backdrop;
        if (contentAnim == null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            return;
        }
        Animator out = contentAnim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (shown.getParent() != null) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
            }
        });
        out.start();
    }
}

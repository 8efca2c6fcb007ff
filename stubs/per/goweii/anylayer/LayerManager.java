/* Stand-in for AnyLayer's LayerManager (per.goweii.anylayer, not served): the callbacks a layer takes. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    /** The animations that show and hide a layer's content. */
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** Fills the layer's views once its content is shown. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }
}

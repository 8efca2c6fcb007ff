/*
 * Stand-in for the app-store billing service: nothing is ever bought and nothing can be restored,
 * so every answer is unpaid.
 */
package billing;

import android.app.Activity;

public class Billing {
    public interface Callback {
        void onResult(boolean paid);
    }

    public void buy(Activity activity, int productIndex, Callback callback) {
        callback.onResult(false);
    }

    public void restore(Activity activity, Callback callback) {
        callback.onResult(false);
    }
}

package lib.app.base.common.util;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

public class PermissionUtil {
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Asks for the permissions under the key and calls back once, true when all are granted.
     * Permissions already held are answered at once, without a prompt.
     */
    public static void requestPermission(Context context, String key, int requestCode, String rationale,
                                         String[] permissions, PermissionCallback callback) {
        ((ComponentActivity) context).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> callback.onResult(!result.isEmpty() && !result.containsValue(false)))
                .launch(permissions);
    }
}

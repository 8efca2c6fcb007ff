package app.modules.flashlight.util;

import android.app.Activity;

/** Asks for permissions on the module's behalf; the host supplies it. */
public interface PermissionHelper {
    /** Runs onGranted once all the permissions are granted. */
    void request(Activity activity, String key, String rationale, String[] permissions, Runnable onGranted);
}

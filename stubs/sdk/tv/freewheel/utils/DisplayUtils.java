// Stand-in for the FreeWheel ad SDK's DisplayUtils.
package tv.freewheel.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtils {
    public static boolean isAndroidTV(Context context) {
        if (context == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}

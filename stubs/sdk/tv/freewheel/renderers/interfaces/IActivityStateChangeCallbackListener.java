// Stand-in for the FreeWheel ad SDK's activity state listener of a renderer.
package tv.freewheel.renderers.interfaces;

import tv.freewheel.ad.interfaces.IConstants;

public interface IActivityStateChangeCallbackListener {
    void onActivityStateChange(IConstants.ActivityState activityState);
}

// Stand-in for the FreeWheel ad SDK's IRendererContext: what a renderer gets from the SDK.
package tv.freewheel.renderers.interfaces;

import android.app.Activity;

import java.util.HashMap;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;

public interface IRendererContext {
    IConstants getConstants();

    Activity getActivity();

    IAdInstance getAdInstance();

    Object getParameter(String name);

    void dispatchEvent(String eventType);

    void dispatchEvent(String eventType, HashMap<String, Object> info);

    void setSupportedAdEvent(String eventType, boolean supported);

    void requestTimelinePause();

    void requestTimelineResume();

    void addOnActivityStateChangedListener(IActivityStateChangeCallbackListener listener);
}

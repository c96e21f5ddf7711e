// Stand-in for the FreeWheel ad SDK's IAdContext: the members the player code calls.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;

import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

public interface IAdContext {
    IConstants getConstants();

    void addEventListener(String eventType, IEventListener listener);

    void removeEventListener(String eventType, IEventListener listener);

    void setParameter(String name, Object value, IConstants.ParameterLevel level);

    Object getParameter(String name);

    void addRenderer(String url, String baseUnit, String contentType, String mimeType, String slotType,
                     String creativeApi, Map<String, String> parameters);

    void loadExtension(String className);

    void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

    ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);

    ArrayList<ISlot> getTemporalSlots();

    void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void registerVideoDisplayBase(FrameLayout base);

    void setActivity(Activity activity);

    Activity getActivity();

    void setActivityState(IConstants.ActivityState state);

    void setVideoState(IConstants.VideoState state);

    void setContentVideoPlayheadTime(double playheadTime);

    void notifyUserAction(IConstants.UserAction action);

    void setAdVolume(float volume);

    void dispose();
}

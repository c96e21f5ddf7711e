// Stand-in for the FreeWheel ad SDK's AdContext (an ad service: a plain stand-in). It keeps the
// parameters, renderers, extensions, listeners and display base it is given; a request is answered
// on the main thread with EVENT_REQUEST_COMPLETE (success, no slots), so no ad ever plays.
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.extension.IExtension;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;
import tv.freewheel.utils.Logger;

public class AdContext implements IAdContext {
    private static final Logger logger = Logger.getLogger(AdContext.class);

    private final Context context;
    private final int networkId;
    private final IConstants constants = new Constants();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final Map<String, Object> globalParameters = new HashMap<>();
    private final Map<String, Object> overrideParameters = new HashMap<>();
    private final List<String[]> renderers = new ArrayList<>();
    private final List<IExtension> extensions = new ArrayList<>();
    private final List<FWOMSDKFriendlyObstructionConfiguration> friendlyObstructions = new ArrayList<>();
    private final ArrayList<ISlot> temporalSlots = new ArrayList<>();
    private Activity activity;
    private FrameLayout temporalSlotBase;
    private IConstants.ActivityState activityState;
    private IConstants.VideoState videoState;
    private double contentPlayheadTime;
    private float adVolume = 1f;

    AdContext(Context context, int networkId) {
        this.context = context;
        this.networkId = networkId;
    }

    @Override
    public IConstants getConstants() {
        return constants;
    }

    @Override
    public synchronized void addEventListener(String eventType, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(eventType, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void removeEventListener(String eventType, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventType);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Calls the listeners of the event's type with the given info. */
    public void dispatchEvent(String eventType, HashMap<String, Object> data) {
        List<IEventListener> list;
        synchronized (this) {
            list = listeners.get(eventType);
        }
        if (list == null) {
            return;
        }
        Event event = new Event(eventType, data);
        for (IEventListener listener : list) {
            listener.run(event);
        }
    }

    @Override
    public void setParameter(String name, Object value, IConstants.ParameterLevel level) {
        Map<String, Object> target = level == IConstants.ParameterLevel.OVERRIDE ? overrideParameters : globalParameters;
        if (value == null) {
            target.remove(name);
        } else {
            target.put(name, value);
        }
    }

    @Override
    public Object getParameter(String name) {
        // OVERRIDE wins over the other levels.
        if (overrideParameters.containsKey(name)) {
            return overrideParameters.get(name);
        }
        return globalParameters.get(name);
    }

    /**
     * Drops the parameters map, which the FreeWheel SDK hands on to the renderer.
     */
    @Override
    public void addRenderer(String url, String baseUnit, String contentType, String mimeType, String slotType,
                            String creativeApi, Map<String, String> parameters) {
        renderers.add(new String[]{url, baseUnit, contentType, mimeType, slotType, creativeApi});
    }

    @Override
    public void loadExtension(String className) {
        try {
            IExtension extension = (IExtension) Class.forName(className).getDeclaredConstructor().newInstance();
            extension.init(this);
            extensions.add(extension);
        } catch (Exception e) {
            logger.error("Failed to load extension " + className + ": " + e);
        }
    }

    /**
     * The configuration and timeout are ignored and no server is contacted, whereas the FreeWheel
     * SDK sends the request and reports either its slots or a failure when the response or the
     * timeout comes.
     */
    @Override
    public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
        logger.debug("Ad request for network " + networkId + " answered with no slots");
        temporalSlots.clear();
        mainHandler.post(() -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put(constants.INFO_KEY_SUCCESS(), "true");
            dispatchEvent(constants.EVENT_REQUEST_COMPLETE(), data);
        });
    }

    /**
     * Nothing ever adds to temporalSlots, so this and getSlotByCustomId always find nothing; in
     * the FreeWheel SDK they look through the slots of the last ad response.
     */
    @Override
    public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
        ArrayList<ISlot> slots = new ArrayList<>();
        for (ISlot slot : temporalSlots) {
            if (slot.getSlotTimePositionClass() == timePositionClass) {
                slots.add(slot);
            }
        }
        return slots;
    }

    @Override
    public ISlot getSlotByCustomId(String customId) {
        for (ISlot slot : temporalSlots) {
            if (slot.getCustomId().equals(customId)) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public ArrayList<ISlot> getTemporalSlots() {
        return temporalSlots;
    }

    @Override
    public void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction) {
        friendlyObstructions.add(obstruction);
    }

    @Override
    public void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction) {
        friendlyObstructions.remove(obstruction);
    }

    @Override
    public void registerVideoDisplayBase(FrameLayout base) {
        FrameLayout previous = temporalSlotBase;
        temporalSlotBase = base;
        if (previous != null && previous != base) {
            dispatchEvent(constants.EVENT_VIDEO_DISPLAY_BASE_CHANGED(), new HashMap<String, Object>());
        }
    }

    public FrameLayout getTemporalSlotBase() {
        return temporalSlotBase;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * The activity state, video state and ad volume are only kept and nothing in this stub reads
     * them, whereas the FreeWheel SDK applies them to its ad playback.
     */
    @Override
    public void setActivityState(IConstants.ActivityState state) {
        activityState = state;
    }

    @Override
    public void setVideoState(IConstants.VideoState state) {
        videoState = state;
    }

    @Override
    public void setContentVideoPlayheadTime(double playheadTime) {
        contentPlayheadTime = playheadTime;
    }

    /**
     * Only logged, whereas the FreeWheel SDK acts on actions such as pause and resume clicks on a
     * playing ad.
     */
    @Override
    public void notifyUserAction(IConstants.UserAction action) {
        logger.debug("User action " + action + " at " + contentPlayheadTime);
    }

    @Override
    public void setAdVolume(float volume) {
        adVolume = volume;
    }

    @Override
    public void dispose() {
        for (IExtension extension : extensions) {
            extension.stop();
        }
        extensions.clear();
        synchronized (this) {
            listeners.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
        temporalSlots.clear();
        friendlyObstructions.clear();
        activity = null;
        temporalSlotBase = null;
    }
}

// Stand-in for the FreeWheel ad SDK's Slot: an ad break of an ad context. Playing it reports the
// slot start and, as the stand-in plays no ads, the slot end right after.
package tv.freewheel.ad.slot;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Holds no ads in this stub, so its total duration is 0. Its playhead is fixed at 0, and pause and
 * resume do nothing, where the SDK reports the time within the break and pauses or resumes the
 * playing ad.
 */
public class Slot implements ISlot {
    public IConstants.TimePositionClass timePositionClass;

    protected final AdContext context;
    private final String customId;
    private final double timePosition;
    private final ArrayList<IAdInstance> adInstances = new ArrayList<>();
    private boolean playing;

    public Slot(AdContext context, String customId, IConstants.TimePositionClass timePositionClass, double timePosition) {
        this.context = context;
        this.customId = customId;
        this.timePositionClass = timePositionClass;
        this.timePosition = timePosition;
    }

    @Override
    public String getCustomId() {
        return customId;
    }

    @Override
    public IConstants.TimePositionClass getSlotTimePositionClass() {
        return timePositionClass;
    }

    /** Video slots (pre-, mid-, post-roll and pause mid-roll) are linear; overlay and display are not. */
    public boolean isLinear() {
        return timePositionClass != IConstants.TimePositionClass.OVERLAY
                && timePositionClass != IConstants.TimePositionClass.DISPLAY;
    }

    @Override
    public ArrayList<IAdInstance> getAdInstances() {
        return adInstances;
    }

    @Override
    public double getTimePosition() {
        return timePosition;
    }

    @Override
    public double getTotalDuration() {
        double total = 0;
        for (IAdInstance adInstance : adInstances) {
            total += adInstance.getDuration();
        }
        return total;
    }

    @Override
    public double getPlayheadTime() {
        return 0;
    }

    @Override
    public ViewGroup getBase() {
        return context.getTemporalSlotBase();
    }

    @Override
    public int getWidth() {
        ViewGroup base = getBase();
        return base == null ? 0 : base.getWidth();
    }

    @Override
    public int getHeight() {
        ViewGroup base = getBase();
        return base == null ? 0 : base.getHeight();
    }

    public Object getParameter(String name) {
        return context.getParameter(name);
    }

    @Override
    public void play() {
        playing = true;
        dispatch(context.getConstants().EVENT_SLOT_STARTED());
        // No ad to play: the slot ends at once.
        stop();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
        if (playing) {
            playing = false;
            dispatch(context.getConstants().EVENT_SLOT_ENDED());
        }
    }

    private void dispatch(String eventType) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(context.getConstants().INFO_KEY_SLOT_CUSTOM_ID(), customId);
        context.dispatchEvent(eventType, data);
    }
}

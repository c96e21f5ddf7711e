// Stand-in for the FreeWheel ad SDK's TemporalSlot: a slot on the content timeline.
package tv.freewheel.ad.slot;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.IConstants;

public class TemporalSlot extends Slot {
    private AdInstance currentPlayingAdInstance;

    public TemporalSlot(AdContext context, String customId, IConstants.TimePositionClass timePositionClass, double timePosition) {
        super(context, customId, timePositionClass, timePosition);
    }

    public AdInstance getCurrentPlayingAdInstance() {
        return currentPlayingAdInstance;
    }
}

package be.pellatix.lfvp.features.storefront;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class CanPlayVideoAdapter {
    public static final CanPlayVideoAdapter INSTANCE = new CanPlayVideoAdapter();
    /**
     * One static flow shared by all readers. It starts as false.
     */
    public static final StateFlowImpl _canPlayVideo = FlowKt.MutableStateFlow(Boolean.FALSE);
}

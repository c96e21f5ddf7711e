package be.pellatix.lfvp.features.storefront;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CanPlayVideoAdapter {
    public static final CanPlayVideoAdapter INSTANCE = new CanPlayVideoAdapter();
    /**
     * One static flow shared by all readers. It starts as false; the splash sets it once it has
     * gone, so no trailer plays under it.
     */
    public static final MutableStateFlow<Boolean> _canPlayVideo = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public static final StateFlow<Boolean> canPlayVideo = FlowKt.asStateFlow(_canPlayVideo);
}

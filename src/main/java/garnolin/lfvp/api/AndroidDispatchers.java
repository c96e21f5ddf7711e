package garnolin.lfvp.api;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class AndroidDispatchers {
    public static final DefaultIoScheduler io;

    static {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        // Reading Dispatchers.Default first makes Dispatchers initialize before the IO scheduler
        // is taken.
        io = DefaultIoScheduler.INSTANCE;
    }
}

package garnolin.lfvp.analytics;

import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Event with a name chosen by the caller. The extras map is stored and returned by reference, so
 * later caller changes show through.
 */
public final class AnalyticsEvent$GenericEvent extends AnalyticsEvent {
    public final String name;
    public final LinkedHashMap extras;

    public AnalyticsEvent$GenericEvent(String name, LinkedHashMap extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final Map getExtras() {
        return this.extras;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}

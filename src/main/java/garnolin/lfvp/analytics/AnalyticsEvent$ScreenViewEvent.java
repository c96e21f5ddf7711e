package garnolin.lfvp.analytics;

import java.util.LinkedHashMap;
import java.util.Map;


public final class AnalyticsEvent$ScreenViewEvent extends AnalyticsEvent {
    public final LinkedHashMap extras;

    public AnalyticsEvent$ScreenViewEvent(String screenName, LinkedHashMap extras) {
        // A null screen name throws NullPointerException. The name itself is not stored.
        screenName.getClass();
        this.extras = extras;
    }

    @Override
    public final Map getExtras() {
        return this.extras;
    }

    @Override
    public final String getName() {
        // Every instance reports this fixed name, so screen identity can only travel in extras.
        return "screenview";
    }
}

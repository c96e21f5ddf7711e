package garnolin.lfvp.analytics;

import java.util.Map;

/**
 * An event handed to AnalyticsEventTracker.logEvent: its name and its extras.
 */
public abstract class AnalyticsEvent {
    public abstract String getName();

    public abstract Map getExtras();
}

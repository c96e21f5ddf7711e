package be.pellatix.lfvp.analytics;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

public final class LoggingAnalyticsEventTracker extends AnalyticsEventTracker {
    @Override
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        Map extras = analyticsEvent.getExtras();
        StringBuilder sb = new StringBuilder();
        sb.append("Analytics Event: " + analyticsEvent.getName() + '\n');
        // An event without extras logs only its name line.
        if (!extras.isEmpty()) {
            sb.append("Parameters:\n");
            Iterable keySet = extras.keySet();
            // Ends as the length of the longest key. It stays null only for an empty key set,
            // which gives width zero.
            Integer num = null;
            Iterator it = keySet.iterator();
            if (it.hasNext()) {
                // Keys must be Strings; any other key type fails this cast.
                num = ((String) it.next()).length();
                while (it.hasNext()) {
                    Integer length = ((String) it.next()).length();
                    if (num.compareTo(length) < 0) {
                        num = length;
                    }
                }
            }
            int intValue = num != null ? num.intValue() : 0;
            Iterator it2 = extras.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                if (intValue < 0) {
                    throw new IllegalArgumentException("Desired length " + intValue + " is less than zero.");
                }
                // Pad the key with spaces so that the values line up.
                CharSequence padded;
                // A key already at full width is kept whole, never cut.
                if (intValue <= str.length()) {
                    padded = str.subSequence(0, str.length());
                } else {
                    StringBuilder sb2 = new StringBuilder(intValue);
                    sb2.append(str);
                    for (int i = str.length(); i < intValue; i++) {
                        sb2.append(' ');
                    }
                    padded = sb2;
                }
                // Example: with keys "id" and "title" the width is 5, so "id" with value 7 prints
                // as "  id    : 7".
                sb.append("  " + padded + " : " + value);
                sb.append('\n');
            }
        }
        String message = sb.toString();
        Timber.Forest forest = Timber.Forest;
        // Timber applies this tag only to the next log call, so it must come right before it.
        forest.tag("AnalyticsTracking");
        forest.d(message);
    }

    public LoggingAnalyticsEventTracker(DefaultExtrasProvider builder) {
        super(builder);
    }
}

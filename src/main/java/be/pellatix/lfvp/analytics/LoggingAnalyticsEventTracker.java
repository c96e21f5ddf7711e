/*
 * Writes analytics events to the debug log and sends them nowhere else. It builds one message with
 * the event name and, when there are extras, one line per extra, with keys padded to the longest
 * key's length so the values line up. The message is then logged through Timber under a fixed tag.
 */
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
        if (!extras.isEmpty()) {
            sb.append("Parameters:\n");
            Iterable keySet = extras.keySet();
            // Holds the longest key length, which stays null only for an empty key set, a case the
            // isEmpty check already rules out.
            Integer longestKeyLength = null;
            Iterator it = keySet.iterator();
            if (it.hasNext()) {
                longestKeyLength = ((String) it.next()).length();
                while (it.hasNext()) {
                    Integer length = ((String) it.next()).length();
                    if (longestKeyLength.compareTo(length) < 0) {
                        longestKeyLength = length;
                    }
                }
            }
            // For example, keys "id" and "screen" give a width of 6.
            int width = longestKeyLength != null ? longestKeyLength.intValue() : 0;
            Iterator entryIterator = extras.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Width comes from a string length or the fallback 0, so it is never negative
                // here.
                if (width < 0) {
                    throw new IllegalArgumentException("Desired length " + width + " is less than zero.");
                }
                // Pad the key with spaces so that the values line up.
                CharSequence padded;
                if (width <= key.length()) {
                    // Keys at least width long are used as they are; since width is the longest
                    // length, only the longest keys take this branch.
                    padded = key.subSequence(0, key.length());
                } else {
                    StringBuilder paddedKey = new StringBuilder(width);
                    paddedKey.append(key);
                    // With width 6, "id" gets four spaces and becomes "id    ".
                    for (int i = key.length(); i < width; i++) {
                        paddedKey.append(' ');
                    }
                    padded = paddedKey;
                }
                // A line then reads "  id     : 42".
                sb.append("  " + padded + " : " + value);
                sb.append('\n');
            }
        }
        String message = sb.toString();
        Timber.Forest forest = Timber.Forest;
        // Timber applies a tag only to the next log call, so tag must come right before d.
        forest.tag("AnalyticsTracking");
        forest.d(message);
    }

    public LoggingAnalyticsEventTracker(DefaultExtrasProvider builder) {
        super(builder);
    }
}

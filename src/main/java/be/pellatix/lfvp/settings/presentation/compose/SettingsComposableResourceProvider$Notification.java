/*
 * Holds no state and stands for the notifications section's two string resource IDs, the section
 * title and the push notification title. All instances are equal.
 */
package be.pellatix.lfvp.settings.presentation.compose;

import be.garnolin.streamz.R;

public final class SettingsComposableResourceProvider$Notification {

    public SettingsComposableResourceProvider$Notification() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SettingsComposableResourceProvider$Notification;
    }

    @Override
    public final int hashCode() {
        // Only the two IDs take part: notifications*31 + push_notifications, wrapping on overflow.
        int partialHash = Integer.hashCode(R.string.notifications) * 31;
        return Integer.hashCode(R.string.push_notifications) + partialHash;
    }

    @Override
    public final String toString() {
        return "Notification(sectionTitle=" + R.string.notifications + ", title=" + R.string.push_notifications + ")";
    }
}

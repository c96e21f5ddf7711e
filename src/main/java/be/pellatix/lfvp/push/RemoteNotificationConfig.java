/*
 * Holds the color for a remote notification; equals compares only that color, while hashCode and
 * toString add a fixed small icon and channel id that never vary per instance.
 */
package be.pellatix.lfvp.push;

import be.garnolin.streamz.R;

public final class RemoteNotificationConfig {
    public final Integer color;

    public RemoteNotificationConfig(Integer color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof RemoteNotificationConfig && this.color.equals(((RemoteNotificationConfig) other).color);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the color varies here, so two configs with equal colors hash the same, matching
        // equals.
        return ((Integer.hashCode(R.drawable.ico_push) * 31 + this.color.hashCode()) * 31 - 1382433262);
    }

    @Override
    public final String toString() {
        return "RemoteNotificationConfig(smallIcon=2131231494, color=" + this.color
                + ", channelId=NotificationChannelId(id=streamz_default_notification_channel))";
    }
}

package be.pellatix.lfvp.push;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

/**
 * Immutable value for push permission state; equals, hashCode and toString cover all three flags.
 */
public final class PushHelper$State {
    public final boolean hasAndroidPermissionGrant;
    public final boolean shouldRequestPermission;
    public final boolean hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications;

    public PushHelper$State(boolean hasAndroidPermissionGrant, boolean shouldRequestPermission,
            boolean hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications) {
        this.hasAndroidPermissionGrant = hasAndroidPermissionGrant;
        this.shouldRequestPermission = shouldRequestPermission;
        this.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications = hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushHelper$State)) {
            return false;
        }
        PushHelper$State state = (PushHelper$State) o;
        // All three flags must match; the order of the checks does not matter.
        if (hasAndroidPermissionGrant != state.hasAndroidPermissionGrant) {
            return false;
        }
        if (shouldRequestPermission != state.shouldRequestPermission) {
            return false;
        }
        return hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications
                == state.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications;
    }

    public final boolean getShouldRequestPermission() {
        return shouldRequestPermission;
    }

    @Override
    public final int hashCode() {
        // Folds the first two flags with multiplier 31, then adds the third; a field added to
        // equals must be added here too.
        int partial = Scale$$ExternalSyntheticOutline0.m(Boolean.hashCode(hasAndroidPermissionGrant) * 31, 31,
                shouldRequestPermission);
        return Boolean.hashCode(hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications) + partial;
    }

    @Override
    public final String toString() {
        // Produces State(hasAndroidPermissionGrant=…, shouldRequestPermission=…,
        // hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications=…).
        return Scale$$ExternalSyntheticOutline0.m(new StringBuilder("State(hasAndroidPermissionGrant=")
                .append(hasAndroidPermissionGrant).append(", shouldRequestPermission=").append(shouldRequestPermission)
                .append(", hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications="),
                hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications, ")");
    }
}

/*
 * Holds the only varying part of the subscription row, an optional end icon, while its icon and
 * title are fixed resource ids from R. Equality compares only endIcon; hashCode and toString add
 * the fixed ids too.
 */
package be.pellatix.lfvp.profile.api;

import be.garnolin.streamz.R;

import java.util.Objects;

public final class ProfileResourceProvider$CurrentSubscription {
    public final Integer endIcon;

    public ProfileResourceProvider$CurrentSubscription(Integer endIcon) {
        this.endIcon = endIcon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Objects.equals treats two null endIcons as equal, so two rows without an end icon
            // match.
            return (other instanceof ProfileResourceProvider$CurrentSubscription) && Objects.equals(endIcon, ((ProfileResourceProvider$CurrentSubscription)other).endIcon);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((R.drawable.streamz_with_background * 31) + R.string.subscriptions) * 31) + Objects.hashCode(endIcon);
    }

    @Override
    public final String toString() {
        return "CurrentSubscription(icon=" + R.drawable.streamz_with_background + ", title=" +
            R.string.subscriptions + ", endIcon=" + endIcon + ")";
    }
}

package be.pellatix.lfvp.config;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

/**
 * backgroundImage must be non-null, because equals and hashCode call it. LfvpConfig also hashes
 * this string directly.
 */
public final class LfvpConfig$Push {
    public final String backgroundImage;

    public LfvpConfig$Push(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfig$Push) {
            return backgroundImage.equals(((LfvpConfig$Push) other).backgroundImage);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return backgroundImage.hashCode();
    }

    @Override
    public final String toString() {
        return Scale$$ExternalSyntheticOutline0.m("Push(backgroundImage=", backgroundImage, ")");
    }
}

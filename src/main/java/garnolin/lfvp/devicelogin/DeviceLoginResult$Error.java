package garnolin.lfvp.devicelogin;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

public final class DeviceLoginResult$Error extends DeviceLoginResult {
    public final String message;

    /**
     * message must be non-null because equals and hashCode dereference it.
     */
    public DeviceLoginResult$Error(String str) {
        this.message = str;
    }

    /**
     * Equality is by message only, so errors with the same text compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeviceLoginResult$Error) {
            return this.message.equals(((DeviceLoginResult$Error) obj).message);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return Scale$$ExternalSyntheticOutline0.m("Error(message=", this.message, ")");
    }
}

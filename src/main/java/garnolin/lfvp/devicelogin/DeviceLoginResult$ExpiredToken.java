package garnolin.lfvp.devicelogin;

public final class DeviceLoginResult$ExpiredToken extends DeviceLoginResult {
    /**
     * Shared instance. equals still accepts any instance of the class, and hashCode is a fixed
     * constant.
     */
    public static final DeviceLoginResult$ExpiredToken INSTANCE = new DeviceLoginResult$ExpiredToken();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DeviceLoginResult$ExpiredToken;
    }

    @Override
    public final int hashCode() {
        return -1814986494;
    }

    @Override
    public final String toString() {
        return "ExpiredToken";
    }
}

package garnolin.lfvp.devicelogin;

public final class DeviceLoginResult$Success extends DeviceLoginResult {
    public final DeviceLoginOidcTokens tokens;

    /**
     * tokens must be non-null because equals and hashCode call its methods.
     */
    public DeviceLoginResult$Success(DeviceLoginOidcTokens deviceLoginOidcTokens) {
        this.tokens = deviceLoginOidcTokens;
    }

    /**
     * Equality delegates to the token object's own equals, so it is only as strict as that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeviceLoginResult$Success) {
            return this.tokens.equals(((DeviceLoginResult$Success) obj).tokens);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.tokens.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(tokens=" + this.tokens + ")";
    }
}

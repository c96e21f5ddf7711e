package be.pellatix.lfvp.config;

import org.json.JSONObject;

/**
 * Pairs the parsed config with a JSONObject. Both take part in equality and hashing.
 */
public final class LfvpConfigDataSource$ConfigResponse {
    public final LfvpConfig lfvpConfig;
    public final JSONObject json;

    public LfvpConfigDataSource$ConfigResponse(LfvpConfig lfvpConfig, JSONObject json) {
        this.lfvpConfig = lfvpConfig;
        this.json = json;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LfvpConfigDataSource$ConfigResponse) {
            LfvpConfigDataSource$ConfigResponse configResponse = (LfvpConfigDataSource$ConfigResponse) other;
            // JSONObject does not override equals, so two responses match only when they share the
            // same json instance.
            return lfvpConfig.equals(configResponse.lfvpConfig) && json.equals(configResponse.json);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return json.hashCode() + (lfvpConfig.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConfigResponse(lfvpConfig=" + lfvpConfig + ", json=" + json + ")";
    }
}

/*
 * Groups an OIDC client's id, token and device-authorization endpoint URIs, scopes and a map of
 * extra parameters in public final fields. The equals, hashCode and toString methods all read the
 * same five fields, so two instances built from equal values compare and hash alike. Fields are
 * assigned once in the constructor and never reassigned.
 */
package garnolin.lfvp;

import java.util.Map;

public final class OidcParams {
    public final String clientId;
    public final String tokenEndpointUri;
    public final String scopes;
    public final String deviceAuthorizationEndpointUri;
    public final Map additionalParameters;

    public OidcParams(String clientId, String tokenEndpointUri, String scopes, String deviceAuthorizationEndpointUri, Map additionalParameters) {
        this.clientId = clientId;
        this.tokenEndpointUri = tokenEndpointUri;
        this.scopes = scopes;
        this.deviceAuthorizationEndpointUri = deviceAuthorizationEndpointUri;
        this.additionalParameters = additionalParameters;
    }

    /**
     * Compares all five fields with equals, so none may be null. A null or unrelated argument
     * fails instanceof and yields false, and the map compares by its entries.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OidcParams)) {
            return false;
        }
        OidcParams oidcParams = (OidcParams) obj;
        return this.clientId.equals(oidcParams.clientId) && this.tokenEndpointUri.equals(oidcParams.tokenEndpointUri) && this.scopes.equals(oidcParams.scopes) && this.deviceAuthorizationEndpointUri.equals(oidcParams.deviceAuthorizationEndpointUri) && this.additionalParameters.equals(oidcParams.additionalParameters);
    }

    /**
     * Folds each hash as (acc + h) * 31 and adds the map's hash last without multiplying. If every
     * field hashed to 1, the steps give 31, 992, 30783 and 954304, then 954305. Int overflow wraps
     * silently.
     */
    @Override
    public final int hashCode() {
        int result = this.clientId.hashCode() * 31;
        result = (result + this.tokenEndpointUri.hashCode()) * 31;
        result = (result + this.scopes.hashCode()) * 31;
        result = (result + this.deviceAuthorizationEndpointUri.hashCode()) * 31;
        return this.additionalParameters.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OidcParams(clientId=");
        builder.append(this.clientId);
        builder.append(", tokenEndpointUri=");
        builder.append(this.tokenEndpointUri);
        builder.append(", scopes=");
        builder.append(this.scopes);
        builder.append(", deviceAuthorizationEndpointUri=");
        builder.append(this.deviceAuthorizationEndpointUri);
        builder.append(", additionalParameters=");
        builder.append(this.additionalParameters);
        builder.append(")");
        return builder.toString();
    }
}

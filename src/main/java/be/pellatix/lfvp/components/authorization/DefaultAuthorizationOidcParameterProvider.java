package be.pellatix.lfvp.components.authorization;

import be.pellatix.lfvp.authentication.api.AuthenticationOidcParameterProvider;
import be.pellatix.lfvp.login.api.OidcParameterProvider;

/**
 * Maps the app's OIDC params field by field into the authentication API's params type. A field
 * added to either type must also be added here, in constructor order.
 */
public final class DefaultAuthorizationOidcParameterProvider {
    public final OidcParameterProvider oidcParameterProvider;

    public DefaultAuthorizationOidcParameterProvider(OidcParameterProvider oidcParameterProvider) {
        this.oidcParameterProvider = oidcParameterProvider;
    }

    public AuthenticationOidcParameterProvider.Params getParams() {
        // The params are fetched again on every call; nothing is cached here.
        OidcParameterProvider.Params oidcParams = oidcParameterProvider.getParams();
        return new AuthenticationOidcParameterProvider.Params(
                oidcParams.getHost(),
                oidcParams.getClientId(),
                oidcParams.getAuthEndpointUri(),
                oidcParams.getDeviceAuthEndPointUri(),
                oidcParams.getTokenEndpointUri(),
                oidcParams.getRedirectUri(),
                oidcParams.getScopes(),
                oidcParams.getAdditionalParameters()
        );
    }
}

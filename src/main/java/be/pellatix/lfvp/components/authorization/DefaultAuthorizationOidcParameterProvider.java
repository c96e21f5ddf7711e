package be.pellatix.lfvp.components.authorization;

import be.pellatix.lfvp.authentication.api.AuthenticationOidcParameterProvider$Params;
import be.pellatix.lfvp.components.authentication.OidcParameterProvider$Params;
import be.pellatix.lfvp.network.DynamicBaseUrl$Plugin;

/**
 * Maps the plugin's OIDC params field by field into the authentication API's params type. A field
 * added to either type must also be added here, in constructor order.
 */
public final class DefaultAuthorizationOidcParameterProvider {
    public final DynamicBaseUrl$Plugin oidcParameterProvider;

    public DefaultAuthorizationOidcParameterProvider(DynamicBaseUrl$Plugin oidcParameterProvider) {
        this.oidcParameterProvider = oidcParameterProvider;
    }

    public AuthenticationOidcParameterProvider$Params getParams() {
        // The params are fetched again on every call; nothing is cached here.
        OidcParameterProvider$Params oidcParams = oidcParameterProvider.getParams();
        return new AuthenticationOidcParameterProvider$Params(
                oidcParams.host,
                oidcParams.clientId,
                oidcParams.authEndpointUri,
                oidcParams.deviceAuthEndPointUri,
                oidcParams.tokenEndpointUri,
                oidcParams.redirectUri,
                oidcParams.scopes,
                oidcParams.additionalParameters
        );
    }
}

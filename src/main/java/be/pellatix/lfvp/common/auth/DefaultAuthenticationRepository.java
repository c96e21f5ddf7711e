/*
 * Reports a user as authenticated whenever the OIDC token repository returns non-null tokens,
 * whatever their contents or expiry.
 */
package be.pellatix.lfvp.common.auth;

public final class DefaultAuthenticationRepository {

    public final OidcTokenRepo oidcRepo;

    public DefaultAuthenticationRepository(final OidcTokenRepo oidcRepo) {
        this.oidcRepo = oidcRepo;
    }

    public boolean isUserAuthenticated() {
        return oidcRepo.getOidcTokens() != null;
    }

}

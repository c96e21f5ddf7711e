package be.pellatix.lfvp.common.auth;

import io.ktor.utils.io.WriterJob;

public final class DefaultAuthenticationRepository {

    public final WriterJob oidcRepo;

    public DefaultAuthenticationRepository(final WriterJob oidcRepo) {
        this.oidcRepo = oidcRepo;
    }

    public boolean isUserAuthenticated() {
        // Any stored tokens count as signed in; token expiry is not checked here.
        return oidcRepo.getOidcTokens() != null;
    }

}

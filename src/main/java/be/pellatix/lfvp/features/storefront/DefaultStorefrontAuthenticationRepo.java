package be.pellatix.lfvp.features.storefront;

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

/**
 * Keeps a reference to the authentication repository it is given. The caller shares that same
 * instance.
 */
public final class DefaultStorefrontAuthenticationRepo {
    public final DefaultAuthenticationRepository authenticationRepository;

    public DefaultStorefrontAuthenticationRepo(DefaultAuthenticationRepository defaultAuthenticationRepository) {
        this.authenticationRepository = defaultAuthenticationRepository;
    }
}

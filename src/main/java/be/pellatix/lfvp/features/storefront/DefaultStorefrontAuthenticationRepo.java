/*
 * Lets the storefront ask whether the user is signed in by forwarding each query to the shared
 * authentication repository, with no state of its own.
 */
package be.pellatix.lfvp.features.storefront;

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;
import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider;

public final class DefaultStorefrontAuthenticationRepo implements StorefrontAuthenticationProvider {
    public final DefaultAuthenticationRepository authenticationRepository;

    public DefaultStorefrontAuthenticationRepo(DefaultAuthenticationRepository defaultAuthenticationRepository) {
        this.authenticationRepository = defaultAuthenticationRepository;
    }

    @Override
    public boolean isUserAuthenticated() {
        // The result is read fresh on every call.
        return this.authenticationRepository.isUserAuthenticated();
    }
}

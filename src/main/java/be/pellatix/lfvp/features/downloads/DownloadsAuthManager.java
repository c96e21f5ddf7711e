/*
 * Holds the DefaultAuthenticationRepository passed to its constructor in a public field and adds
 * no methods.
 */
package be.pellatix.lfvp.features.downloads;

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

public final class DownloadsAuthManager {
    public final DefaultAuthenticationRepository authenticationRepository;

    public DownloadsAuthManager(DefaultAuthenticationRepository defaultAuthenticationRepository) {
        this.authenticationRepository = defaultAuthenticationRepository;
    }
}

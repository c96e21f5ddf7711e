/*
 * Declares how profile overview items are produced from an overview, the active profile and a
 * compatibility mode. The result is an Arrow Either whose sides are left untyped.
 */
package be.pellatix.lfvp.profile.api;

import arrow.core.Either;

import be.pellatix.lfvp.profile.domain.Profile;
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode;
import be.pellatix.lfvp.profile.domain.ProfileOverview;

public interface AuthenticatedProfileOverviewItemProvider {

    Either provideProfileOverviewItems(
            ProfileOverview profileOverview,
            Profile activeProfile,
            ProfileCompatibilityMode compatibilityMode
    );
}

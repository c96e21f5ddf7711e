/*
 * Builds the entries of the profile overview tab from one API call. getItems wraps API errors in
 * ProfileError.Lfvp and maps the response with the mapper below. It then picks the current profile
 * from that overview and hands both to the app's item provider. The first Left in this chain is
 * returned, and every later step is skipped.
 */
package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.flatMap
import arrow.core.raise.either
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.profile.ConstraintsResponse
import garnolin.lfvp.api.features.profile.CurrentProductResponse
import garnolin.lfvp.api.features.profile.ProfileOverviewResponse
import garnolin.lfvp.api.features.profile.ProfileResponse

/** The overview response: its profiles, the account's products and the constraints. */
fun profileOverviewResponseToProfileOverviewMapper(
    constraintsMapper: (ConstraintsResponse) -> Constraints,
    profileMapper: (ProfileResponse) -> Either<ProfileError, Profile>,
): (ProfileOverviewResponse) -> Either<ProfileError, ProfileOverview> = { response ->
    either {
        // Each current product becomes a Current entry, keeping its name, byline, logo URL and
        // selling points, in the response's order.
        val current = response.subscriptionManagement.currentProducts.map {
            Subscriptions.Subscription.Current(it.name, it.byline, it.logoUrl, it.uniqueSellingPoints)
        }
        // Entries of other are read with the same fields and become Other entries.
        val other = response.subscriptionManagement.other.map { it: CurrentProductResponse ->
            Subscriptions.Subscription.Other(it.name, it.byline, it.logoUrl, it.uniqueSellingPoints)
        }
        // bind() stops at the first profile the mapper rejects, so one bad profile fails the whole
        // overview with that error. The constraints are mapped after the profiles and
        // subscriptions.
        ProfileOverview(
            ArrayList(response.profiles.map { profileMapper(it).bind() }),
            Subscriptions(ArrayList(current), ArrayList(other)),
            constraintsMapper(response.constraints),
        )
    }
}

/**
 * The items of the profile overview tab: the overview is read over the API, the stored selected
 * profile is its current one, and the app's provider lists the items.
 */
class ProfileOverviewListInteractor(
    private val api: LfvpApiImpl,
    private val overviewMapper: (ProfileOverviewResponse) -> Either<ProfileError, ProfileOverview>,
    private val getCurrentProfileInteractor: GetCurrentProfileFromOverviewInteractor,
    private val itemProvider: AuthenticatedProfileOverviewItemProvider,
    private val compatibilityMode: ProfileCompatibilityMode,
) {
    /**
     * The suppression covers the cast of the provider's result to Either<ProfileError,
     * NonEmptyList<ProfileOverviewItem>>. That cast cannot be checked at runtime, because generic
     * types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getItems(): Either<ProfileError, NonEmptyList<ProfileOverviewItem>> =
        api.getProfileOverview()
            .mapLeft { ProfileError.Lfvp(it) }
            .flatMap { overviewMapper(it as ProfileOverviewResponse) }
            .flatMap { overview ->
                getCurrentProfileInteractor.getCurrentProfile(overview).flatMap { current ->
                    itemProvider.provideProfileOverviewItems(overview, current, compatibilityMode)
                        as Either<ProfileError, NonEmptyList<ProfileOverviewItem>>
                }
            }
}

/*
 * Holds unrelated, stateless conversions: building a OneSignal user-creation request, upsell
 * banner view state, download eligibility, profile form constraints and view state, subscriptions,
 * constraints and gender lookup. No method reads another's output or any shared field, so they can
 * be called in any order. Failures are handled in three ways: download eligibility returns an
 * Either, gender lookup returns null, and a missing first letter is logged and replaced by an
 * empty string.
 */
package be.pellatix.lfvp.details.network.mapper

import androidx.work.TracerKt

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right

import be.pellatix.lfvp.details.domain.UpsellBanner
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.download.network.DownloadsEligibilityResponse
import be.pellatix.lfvp.profile.domain.Color
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.network.ConstraintsResponse
import be.pellatix.lfvp.profile.network.SubscriptionManagementResponse
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ColorViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.push.onesignal.OneSignal
import be.pellatix.lfvp.push.onesignal.internal.CreateUserRequest
import be.pellatix.lfvp.push.onesignal.internal.UserIdentity
import be.pellatix.lfvp.push.onesignal.internal.UserProperties
import be.pellatix.lfvp.push.onesignal.internal.UserSubscription

import java.util.Locale

import timber.log.Timber

class PremiumProductLogoResponseToPremiumProductLogoMapper {
    fun createUserCreationRequest(
        config: OneSignal.Config,
        deviceName: String,
        deviceToken: String,
        subscribed: Boolean,
        externalId: String?
    ): CreateUserRequest {
        // The country is fixed to "BE"; language and timezone come from the config.
        val properties = UserProperties(
            language = config.language,
            timezoneId = config.timezone,
            country = "BE",
        )
        // When externalId is null, the device token stands in as the external id, so an identity
        // is still sent.
        val identity = UserIdentity(externalId = externalId ?: deviceToken)
        // enabled and notificationTypes both follow the subscribed flag, so the two always change
        // together.
        val subscription = UserSubscription(
            token = deviceToken,
            enabled = subscribed,
            notificationTypes = if (subscribed) 1 else -2,
            sdk = "20.250502",
            deviceModel = deviceName,
            deviceOs = config.osVersion,
        )
        return CreateUserRequest(properties, identity, listOf(subscription))
    }

    /**
     * The constructor arguments are positional, so their order must match UpsellBannerViewState; a
     * missing secondary call to action gives a null label.
     */
    fun make(upsellBanner: UpsellBanner): UpsellBannerViewState = UpsellBannerViewState(
        upsellBanner.title,
        upsellBanner.subTitle,
        upsellBanner.imageUrl,
        upsellBanner.callToAction.label,
        upsellBanner.secondaryCallToAction?.label,
        upsellBanner.highlighted,
    )


    /**
     * When downloads are allowed the upsell is ignored entirely; otherwise it is required.
     */
    fun mapFrom(response: DownloadsEligibilityResponse): Either<DownloadRedirectionError, DownloadsEligibility> = either {
        if (response.downloadAllowed) {
            DownloadsEligibility.Allowed
        } else {
            // raise ends the either block with a Left, so a refusal without an upsell returns
            // Parsing instead of a NotAllowed without data.
            val upsell = response.upsell ?: raise(DownloadRedirectionError.Parsing())
            DownloadsEligibility.NotAllowed(
                DownloadsUpsell(
                    title = upsell.title,
                    currentProducts = upsell.currentProducts.map {
                        DownloadsUpsell.Current(
                            name = it.name,
                            byline = it.byline,
                            logoUrl = it.logoUrl,
                        )
                    },
                    neededProducts = upsell.neededProducts.map {
                        DownloadsUpsell.Needed(
                            name = it.name,
                            logoUrl = it.logoUrl,
                            uniqueSellingPoints = it.uniqueSellingPoints,
                            highlighted = it.highlighted,
                        )
                    },
                )
            )
        }
    }

    /**
     * Colors and limits are passed positionally, so each must line up with the
     * ProfileFormFragmentArguments constructor's parameter order.
     */
    fun map(it: Constraints) =
        ProfileFormFragmentArguments.Constraints(
            it.colors.map {
                ProfileFormFragmentArguments.Color(
                    it.start,
                    it.end,
                    it.name,
                    it.id
                )
            },
            it.mainProfileMinimumAge,
            it.maximumAdultProfileCount,
            it.maxProfileCount
        )


    fun map(
        constraints: Constraints,
        profile: Profile,
        allProfiles: List<Profile>
    ) : ProfileViewState {
        return ProfileViewState (
            profile = profile,
            constraints = constraints,
            type = when {
                // Main is checked first, so a main profile is never classed as Unrestricted or
                // Kid. Example with a maximum of 3 adults: a kid profile beside two non-kid
                // profiles gives 2 < 3 and is Unrestricted, while beside three it gives Kid.
                profile.isMain -> ProfileFormType.Main
                // A kid profile may only become unrestricted while there is room for another adult profile
                !profile.isKid ||
                        allProfiles.filterNot { it.isKid }
                            .count() < constraints.maximumAdultProfileCount ->
                    ProfileFormType.Unrestricted

                else -> ProfileFormType.Kid
            },
            profileColor = ColorViewState(
                profile.color.start,
                profile.color.end
            ),
            name = profile.name,
            firstLetter =
                (TracerKt.firstLetterOrNull(profile.name)?.right()
                    ?: "Could not get the first letter of the name. ${profile.name}".left())
                    .onLeft {
                        // When no first letter is found, the message is logged as an exception and
                        // firstLetter falls back to an empty string rather than failing the view
                        // state.
                        Timber.e(Exception(it))
                    }
                    .getOrElse { "" },
            canEdit = profile.canEdit,
        )

    }

    /**
     * Current and other products copy the same four fields into different subtypes, keeping list
     * order.
     */
    fun map(response: SubscriptionManagementResponse): Subscriptions =
        Subscriptions(
            current = response.currentProducts.map {
                Subscriptions.Subscription.Current(
                    name = it.name,
                    byline = it.byline,
                    uniqueSellingPoints = it.uniqueSellingPoints,
                    logoUrl = it.logoUrl,
                )
            },
            other = response.other.map {
                Subscriptions.Subscription.Other(
                    name = it.name,
                    byline = it.byline,
                    uniqueSellingPoints = it.uniqueSellingPoints,
                    logoUrl = it.logoUrl,
                )
            },
        )

    /**
     * The colors map one to one into domain Color; the three limits are passed positionally in the
     * Constraints constructor's order.
     */
    fun map(it: ConstraintsResponse) = Constraints(
        it.colors.map { Color(it.start, it.end, it.name, it.id) },
        it.mainProfileMinimumAge,
        it.maxProfileCount,
        it.maximumAdultProfileCount,
    )

    /**
     * The input is uppercased with Locale.ROOT so that the device locale's case rules cannot
     * change the match; for example, "abc" is compared as "ABC". Null is returned when no entry
     * name equals the result.
     */
    fun mapGender(it: String): Gender? = Gender.entries.firstOrNull { entry -> entry.name == it.uppercase(Locale.ROOT) }
}

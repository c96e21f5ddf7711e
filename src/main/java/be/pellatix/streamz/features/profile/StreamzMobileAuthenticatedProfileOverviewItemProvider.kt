/*
 * Builds the mobile profile screen's item list as an Either that never holds an error. A Profiles
 * entry comes first. Account, settings, link and privacy entries follow only in adult zone, and a
 * version entry comes last. Each call reads the app mode, the stored user info and the version
 * providers afresh, so the result follows their state at call time.
 */
package be.pellatix.streamz.features.profile

import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.auth.UserInfoRepo
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.PopcornVersionProvider
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

internal class StreamzMobileAuthenticatedProfileOverviewItemProvider(
  private val appModeProvider: AppModeProvider,
  private val userInfoRepo: UserInfoRepo,
  private val lfvpVersionNumberProvider: StreamzLfvpVersionNumberProvider,
  private val popcornVersionNumberProvider: PopcornVersionProvider,
  ) : AuthenticatedProfileOverviewItemProvider {

  override fun provideProfileOverviewItems(
    profileOverview: ProfileOverview,
    currentProfile: Profile,
    compatibilityMode: ProfileCompatibilityMode,
  ) = either<Nothing, NonEmptyList<ProfileOverviewItem>> {
    val profiles = profileOverview.profiles
    val constraints = profileOverview.constraints
    // Drops currentProfile from the list, so it appears only as the current entry and not again
    // among the other profiles; the TV provider instead passes every profile.
    val otherProfiles = profiles.minus(currentProfile)
    val profilesItem =
      ProfileOverviewItem.Profiles(
        currentProfile,
        otherProfiles,
        constraints,
      )

    val mainProfileOverviewItems = buildList {
        // When this is false the list stays empty, and the result holds only the Profiles entry
        // and the version entry.
        val isAdultRightsHolder = appModeProvider.isAdultZone()
        if (isAdultRightsHolder) {
          add(ProfileOverviewItem.ManageProfiles)

          // A missing user info gives a null email here rather than a failure.
          add(ProfileOverviewItem.CurrentProfile(email = userInfoRepo.getUserInfo()?.email))

          val subscriptionInfo = profileOverview.subscriptions
          // Joined with the default ", " separator, so two products give their two names
          // separated by a comma and a space.
          val userProductCodes =
            subscriptionInfo.currentProducts.joinToString {
              it.name
            }
          add(ProfileOverviewItem.CurrentSubscription(subscriptionInfo, userProductCodes))

          add(ProfileOverviewItem.Settings)
          add(ProfileOverviewItem.LogOff)
          // Each link entry pairs a string resource label with a fixed address; the entries keep
          // this order in the result, with privacy wall settings placed between the cookie and
          // accessibility links.
          add(
            ProfileOverviewItem.Url(
              uriStringLabel = R.string.faq,
              uri = "https://customerservice.vod.example/knowledge",
            ),
          )
          add(
            ProfileOverviewItem.Url(
              uriStringLabel = R.string.profile_button_condition,
              uri = "https://account.vod.example/terms",
            ),
          )
          add(
            ProfileOverviewItem.Url(
              uriStringLabel = R.string.privacy_policy,
              uri = "https://account.vod.example/privacy",
            ),
          )
          add(
            ProfileOverviewItem.Url(
              uriStringLabel = R.string.profile_button_cookies,
              uri = "https://account.vod.example/cookiepolicy",
            ),
          )
          add(ProfileOverviewItem.PrivacyWallSettings)
          add(
            ProfileOverviewItem.Url(
              uriStringLabel = R.string.profile_button_a11y_statement,
              uri = "https://www.vod.example/toegankelijkheid",
            ),
          )
        }
      }
    // This list is built whatever the app mode, so the version entry is always present.
    val secondaryItems = buildList {
        val lfvpCommitNumber = lfvpVersionNumberProvider.provideLfvpVersion()
        // The provider is queried, but a fixed popcorn version is shown.
        popcornVersionNumberProvider.providePopcornVersion()
        // The mode label shown next to the versions comes from the compatibility mode passed in,
        // not from appModeProvider.
        val appModeLabel = compatibilityMode.description
        add(
          ProfileOverviewItem.CurrentVersionNumber(
            mode = appModeLabel,
            lfvpCommitNumber = lfvpCommitNumber,
            popcornCommitNumber = "1.32.1",
          ),
        )
      }
    // The three lists are joined in a fixed order: Profiles, main items, then version.
    // profilesItem is always present, so the list is never empty and the non-null assertion cannot
    // throw. The either block never raises, so the result is always Right.
    listOf(
      listOf(
        profilesItem,
      ),
      mainProfileOverviewItems,
      secondaryItems,
    ).flatten().toNonEmptyListOrNull()!!
  }
}

/*
 * Builds the TV profile screen's items as an Either that never holds an error. A Profiles entry
 * comes first, then settings, account, privacy wall and log-off entries only in adult zone, then a
 * version entry. Unlike the mobile provider, it adds no link or subscription entries.
 */
package be.pellatix.streamz.features.profile

import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull

import be.pellatix.lfvp.common.auth.UserInfoRepo
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.PopcornVersionProvider
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

internal class StreamzTvAuthenticatedProfileOverviewItemProvider(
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
    // This receives the full profile list with currentProfile included, unlike the mobile
    // provider, which removes it.
    val items =
      ProfileOverviewItem.Profiles(
        currentProfile,
        profileOverview.profiles,
        profileOverview.constraints,
      )
    val secondaryItems = buildList {
      // Outside adult zone, only the version entry follows the Profiles entry.
      if (appModeProvider.isAdultZone()) {
        add(ProfileOverviewItem.Settings)
        add(ProfileOverviewItem.CurrentProfile(email = userInfoRepo.getUserInfo()?.email))
        add(ProfileOverviewItem.PrivacyWallSettings)
        add(ProfileOverviewItem.LogOff)
      }
      val lfvpCommitNumber = lfvpVersionNumberProvider.provideLfvpVersion()
      // The provider is queried, but a fixed popcorn version is shown.
      popcornVersionNumberProvider.providePopcornVersion()
      add(
        ProfileOverviewItem.CurrentVersionNumber(
          mode = compatibilityMode.description,
          lfvpCommitNumber = lfvpCommitNumber,
          popcornCommitNumber = "1.32.1",
        ),
      )
    }
    // Profiles comes first and the version entry is always added, so the list holds at least two
    // items and the assertion never throws.
    listOf(listOf(items), secondaryItems).flatten().toNonEmptyListOrNull()!!
  }
}

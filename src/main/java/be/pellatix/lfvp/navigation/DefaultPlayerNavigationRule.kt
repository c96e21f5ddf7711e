package be.pellatix.lfvp.navigation

import be.pellatix.lfvp.cast.NavigationCastSender
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager

/**
 * Decides where playback of an asset goes: the login first when it needs a signed-in user, the
 * cast device while a cast session runs, else the player in the app mode's zone.
 */
class DefaultPlayerNavigationRule(
    private val authManager: DownloadsAuthManager,
    private val castSender: NavigationCastSender?,
    private val zoneProvider: AppModeAwarePlayerZoneProvider,
) {
    suspend fun execute(asset: PlayableAsset, shouldBeLoggedIn: Boolean): PlayerNavigationRule.Result = when {
        shouldBeLoggedIn && !authManager.authenticationRepository.isUserAuthenticated() ->
            PlayerNavigationRule.Result.UserNotAuthenticated(asset.id)
        castSender?.hasActiveCastSession() == true -> PlayerNavigationRule.Result.Chromecast
        else -> PlayerNavigationRule.Result.GoToPlayer(
            PlayerNavigationRule.Result.GoToPlayer.PlayerCallerParameters(
                asset,
                if (zoneProvider.appModeProvider.isKidsZone()) "streamz-kids" else "streamz",
            )
        )
    }
}

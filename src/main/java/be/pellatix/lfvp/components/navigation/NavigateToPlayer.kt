/*
 * Routes playback of an asset by the result of the module's player navigation rule: it casts the
 * asset, opens the player screen, or sends an unauthenticated user to the login persuasion dialog.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.videoplayer.PlayerRoute

suspend fun navigateToPlayer(
    module: DefaultPlayerNavigator,
    asset: PlayableAsset,
    shouldBeLoggedIn: Boolean,
    navController: NavController
) {
    val result = module.playerNavigationRule.execute(
        asset,
        shouldBeLoggedIn,
    )

    when (result) {
        PlayerNavigationRule.Result.Chromecast -> {
            // Without a cast sender, the Chromecast result does nothing.
            val castPlatform = module.castSender ?: return
            castPlatform.cast(asset.id)
        }

        is PlayerNavigationRule.Result.GoToPlayer -> {
            // The player is built from the asset in the rule's result, not the asset passed in,
            // and starts at that asset's start position in seconds.
            val playerAsset = result.params.asset
            val params =
                LfvpVideoPlayerCallerParameters(
                    LfvpVideoPlayerCallerParameters.Asset.ById(playerAsset.id),
                    "player",
                    playerAsset.startPositionSeconds,
                    imageUrl = playerAsset.imageUrl,
                )

            navController.navigate(PlayerRoute(params))
        }

        is PlayerNavigationRule.Result.UserNotAuthenticated -> {
            // The dialog gets a playback deep link built from the asset id that the rule reported.
            val url = module.deeplinkHelper.createPlaybackLink(result.assetId)
            module.loginNavigator.navigateToLoginPersuasionDialog(
                navController, url
            )
        }
    }
}

/*
 * Resolves a playable asset through the player navigation rule, then acts on its result. It opens
 * the player route with URL-safe JSON parameters, starts casting, or shows the login persuasion
 * dialog with a deep link back to playback.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavHostController

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.network.DynamicBaseUrl

import com.google.android.gms.cast.zzaw
import com.google.android.gms.tasks.zza

import kotlin.reflect.typeOf

suspend fun StreamzNavigator.defaultNavigateToPlayer(
    playerNavigationRule: zzaw,
    asset: PlayableAsset,
    shouldBeLoggedIn: Boolean,
    navigationCastSender: DynamicBaseUrl.Plugin,
    navController: NavHostController,
    streamzInternalDeeplinkHelper: zza,
    json: JsonSerializer
) {
    // Whether login is required is left to the rule, which receives `shouldBeLoggedIn` together
    // with the asset.
    val result: PlayerNavigationRule.Result = playerNavigationRule.execute(asset, shouldBeLoggedIn)

    when (result) {
        is PlayerNavigationRule.Result.GoToPlayer -> {
            // The caller is fixed as "player"; the id, start position and image come from the
            // rule's result, not from the `asset` argument.
            val parameters = LfvpVideoPlayerCallerParameters(
                id = LfvpVideoPlayerCallerParameters.Asset.ById(result.params.asset.id),
                caller = "player",
                startPosition = result.params.asset.startPositionSeconds,
                imageUrl = result.params.asset.imageUrl
            )
            // The JSON is made URL-safe so characters such as slashes or braces do not break the
            // route.
            navController.navigate(
                "player/" + json.encodeToString(parameters, typeOf<LfvpVideoPlayerCallerParameters>()).encodeUrlSafe()
            )
        }

        PlayerNavigationRule.Result.Chromecast -> {
            // Hit the casting path
            navigationCastSender.cast(asset.id)
        }

        is PlayerNavigationRule.Result.UserNotAuthenticated -> {
            // The deep link targets the result's asset id, so playback can resume after login.
            val deeplink = streamzInternalDeeplinkHelper.createPlaybackLink(result.assetId)
            navigateToLoginPersuasionDialog(navController, deeplink)
        }
    }
}

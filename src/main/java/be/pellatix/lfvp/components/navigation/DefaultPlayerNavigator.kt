/*
 * Hands playback requests to a shared player-navigation function, run in a coroutine, and exposes
 * the login navigator, optional cast sender, rule and deeplink helper as public properties.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.cast.NavigationCastSender
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.DefaultPlayerNavigationRule
import be.pellatix.streamz.components.navigation.StreamzInternalDeeplinkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts playback where the rule sends it; the rule may ask the backend, so the navigation runs in
 * [scope].
 */
class DefaultPlayerNavigator(
    val loginNavigator: LoginNavigator,
    val castSender: NavigationCastSender?,
    val playerNavigationRule: DefaultPlayerNavigationRule,
    val deeplinkHelper: StreamzInternalDeeplinkHelper,
    private val scope: CoroutineScope,
) : PlayerNavigator {
    override fun navigateToPlayer(controller: NavController, playableAsset: PlayableAsset, shouldBeLoggedIn: Boolean) {
        scope.launch {
            // Resolves to another navigateToPlayer, not this override, because it takes the
            // navigator first; this@ is needed since this inside launch is the coroutine scope.
            // The override returns before any navigation happens.
            navigateToPlayer(this@DefaultPlayerNavigator, playableAsset, shouldBeLoggedIn, controller)
        }
    }
}

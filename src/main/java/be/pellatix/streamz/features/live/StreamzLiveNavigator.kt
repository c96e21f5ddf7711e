/*
 * Sends a live channel request to the live player or to login persuasion, depending on whether the
 * user is signed in. The rule result is built and consumed within the same method, and the helper
 * supplies the home link used after sign-in.
 */
package be.pellatix.streamz.features.live

import androidx.navigation.NavController
import be.pellatix.lfvp.common.navigation.CommonLfvpInternalDeeplink
import be.pellatix.lfvp.errorhandling.navigation.DefaultErrorDataHandler
import be.pellatix.lfvp.features.live.LivePlayerNavigationRule
import be.pellatix.lfvp.live.LivePlayerRoute
import be.pellatix.streamz.components.navigation.StreamzInternalDeeplinkHelper
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository

/**
 * The live screens' navigation: a signed-in user opens the live player, a guest gets the login
 * persuasion, which returns to the app's home after sign-in.
 */
class StreamzLiveNavigator(
    private val navigator: StreamzNavigator,
    val errorDataHandler: DefaultErrorDataHandler,
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val deeplinkHelper: StreamzInternalDeeplinkHelper,
) {
    fun navigateToLivePlayer(controller: NavController, channelSeoKey: String) {
        // Checked on every call, so a sign-in between calls changes the outcome.
        val result = if (authenticationRepository.isUserAuthenticated()) {
            LivePlayerNavigationRule.Result.LivePlayer(channelSeoKey)
        } else {
            LivePlayerNavigationRule.Result.LoginPersuasion(channelSeoKey)
        }
        // A signed-in user reaches the live player route with the channel's SEO key. A guest goes
        // to login persuasion with the home deep link, which is the helper's base URL with nothing
        // appended, and an empty callback.
        when (result) {
            is LivePlayerNavigationRule.Result.LivePlayer -> controller.navigate(LivePlayerRoute(result.channelSeoKey))
            is LivePlayerNavigationRule.Result.LoginPersuasion ->
                navigator.navigateToLoginPersuasion(controller, deeplinkHelper.createLink(CommonLfvpInternalDeeplink.Home)) {}
        }
    }
}

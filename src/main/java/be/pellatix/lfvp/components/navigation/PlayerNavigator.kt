/*
 * Declares how a caller opens the player for a playable asset.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.common.domain.player.PlayableAsset

interface PlayerNavigator {
    /**
     * Login is required by default.
     */
    fun navigateToPlayer(
        controller: NavController,
        playableAsset: PlayableAsset,
        shouldBeLoggedIn: Boolean = true,
    )
}

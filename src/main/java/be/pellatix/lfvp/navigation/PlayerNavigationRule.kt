package be.pellatix.lfvp.navigation

import be.pellatix.lfvp.common.domain.player.PlayableAsset

object PlayerNavigationRule {
    /**
     * Sealed, so an exhaustive when must handle every outcome.
     */
    sealed class Result {

        data class GoToPlayer(val params: PlayerCallerParameters) : Result() {
            data class PlayerCallerParameters(
                val asset: PlayableAsset,
                val playerZone: String
            )
        }

        /**
         * A cast session is running, so the asset goes to the cast device.
         */
        data object Chromecast : Result()

        /**
         * Carries only the asset id, not the full asset.
         */
        data class UserNotAuthenticated(val assetId: String) : Result()
    }
}

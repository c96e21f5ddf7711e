package be.pellatix.lfvp.navigation

import be.pellatix.lfvp.common.domain.player.PlayableAsset

object PlayerNavigationRule {
    /**
     * Sealed, so an exhaustive when must handle both outcomes.
     */
    sealed class Result {

        data class GoToPlayer(val params: PlayerCallerParameters) : Result() {
            data class PlayerCallerParameters(
                val asset: PlayableAsset,
                val playerZone: String
            )
        }

        /**
         * Carries only the asset id, not the full asset.
         */
        data class UserNotAuthenticated(val assetId: String) : Result()
    }
}

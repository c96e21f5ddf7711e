package be.pellatix.lfvp.videoplayer.domain

import garnolin.lfvp.api.LfvpError

/**
 * One-off actions the player view model asks the fragment to carry out.
 */
sealed interface PlayerAction {
    data object ClosePlayer : PlayerAction

    data class OpenDetail(val detailId: String) : PlayerAction

    data class SwitchProfile(val assetId: String) : PlayerAction

    data class ShowErrorAction(val error: LfvpError) : PlayerAction
}

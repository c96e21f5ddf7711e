/*
 * Chooses the presenter that lays out the controls from the player's state, testing the cases in a
 * fixed priority order.
 */
package net.pellatix.popcorn.presenter

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.view.PlayerControlMode

internal object DefaultPlayerControlPresenterFactory : PlayerControlPresenter.Factory {
    override fun get(
        player: Player?,
        playerControlMode: PlayerControlMode
    ): PlayerControlPresenter {

        // No player, casting, a player neither ready nor ended, or mode NONE all hide the
        // controls.
        if (player == null ||
            player.isCasting ||
            (player.isEnded.not() && player.isReady.not()) ||
            playerControlMode == PlayerControlMode.NONE
        ) {
            return EmptyPlayerControlPresenter
        }

        // Ads take priority over every other state; pause midrolls get their own presenter.
        return if (player.isPlayingAds) {
            val adBreak = player.currentAdBreak
            if (adBreak?.type == Player.AdBreak.AdBreakType.PAUSE_MIDROLL) {
                PauseAdsPlayerControlPresenter
            } else {
                AdsPlayerControlPresenter
            }
        } else if (player.isRestartTV) {
            RestartTVPlayerControlPresenter
        } else if (player.isCurrentlyStartOver) {
            StartOverPlayerControlPresenter
        } else if (player.isLiveStream) {
            LivePlayerControlPresenter
        } else {
            VODPlayerControlPresenter
        }
    }
}

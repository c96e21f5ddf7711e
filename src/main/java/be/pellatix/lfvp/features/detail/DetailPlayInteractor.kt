package be.pellatix.lfvp.features.detail

import androidx.navigation.NavController

/**
 * Starts playback of a playable from the detail page (play and resume button, an episode, a
 * trailer); fromEpisodeList tells an episode tap from a button.
 */
interface DetailPlayInteractor {
    fun navigateToPlayer(controller: NavController, playableId: String, detailId: String, fromEpisodeList: Boolean)
}

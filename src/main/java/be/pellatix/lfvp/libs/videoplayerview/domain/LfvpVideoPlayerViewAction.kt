/*
 * Actions sent to the player view; the only one shows an LfvpError.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

import garnolin.lfvp.api.LfvpError

sealed class LfvpVideoPlayerViewAction {
    data class ShowErrorAction(val error: LfvpError) : LfvpVideoPlayerViewAction()
}

/*
 * Sealed set of error reactions: a wrapped LfvpError, a generic retry message, or a login prompt
 * carrying program, video and my-list context.
 */
package be.pellatix.lfvp.trending.domain

import be.garnolin.streamz.R
import garnolin.lfvp.api.LfvpError

sealed class ErrorAction {
    data class ShowErrorAction(val error: LfvpError): ErrorAction()

    object ShowErrorMessageAction: ErrorAction() {
        /**
         * The hash and text both derive from the message resource id.
         */
        override fun hashCode(): Int {
            return R.string.something_went_wrong_try_again.hashCode()
        }

        override fun toString(): String {
            return "ShowErrorMessageAction(message=${R.string.something_went_wrong_try_again})"
        }
    }

    data class ShowLoginPersuasion(val programId: String?, val videoId: String?, val addToMyList: Boolean): ErrorAction()
}

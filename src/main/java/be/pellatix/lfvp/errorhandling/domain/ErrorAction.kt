package be.pellatix.lfvp.errorhandling.domain

import arrow.optics.Iso

sealed class ErrorAction {

    /**
     * As a data class, two Unknown actions with equal uniqueTag compare equal.
     */
    data class Unknown(val uniqueTag: String): ErrorAction()

}

/**
 * Maps an error action to the uniqueTag its button carries, and a tag back to its action. One
 * instance, shared by every caller.
 */
val errorActionTagMapper: Iso<ErrorAction, String> = Iso(
    get = { action ->
        when (action) {
            is ErrorAction.Unknown -> action.uniqueTag
        }
    },
    reverseGet = { tag -> ErrorAction.Unknown(tag) },
)

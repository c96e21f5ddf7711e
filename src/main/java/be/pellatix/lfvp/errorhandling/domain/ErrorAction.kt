package be.pellatix.lfvp.errorhandling.domain

sealed class ErrorAction {

    /**
     * As a data class, two Unknown actions with equal uniqueTag compare equal.
     */
    data class Unknown(val uniqueTag: String): ErrorAction()

}

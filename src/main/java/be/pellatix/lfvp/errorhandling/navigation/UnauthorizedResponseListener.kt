package be.pellatix.lfvp.errorhandling.navigation

/**
 * Called when the backend no longer accepts the user's session.
 */
fun interface UnauthorizedResponseListener {
    fun onUnauthorizedResponse()
}

package be.pellatix.lfvp.features.offline

/**
 * Tells whether a lost connection should offer the user the offline mode (their downloads).
 */
fun interface ShouldNavigateToOfflineMode {
    suspend fun shouldNavigateToOfflineMode(): Boolean
}

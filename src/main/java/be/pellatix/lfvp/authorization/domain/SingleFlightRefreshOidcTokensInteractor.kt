package be.pellatix.lfvp.authorization.domain

/**
 * Guards the refresh token trade against concurrent refresh calls.
 */
internal class SingleFlightRefreshOidcTokensInteractor(
    private val delegate: RefreshTokenInteractor
) {
    private val singleFlightGroup = SingleFlight<Result<RefreshedTokenBundle>>(10, false)

    suspend fun refresh(): Result<RefreshedTokenBundle> {
        // Concurrent callers go through one shared group, so a burst of refresh calls does not
        // trade the refresh token several times.
        return singleFlightGroup.execute {
            delegate.refresh()
        }
    }
}

package be.pellatix.lfvp.api.domain.limit.account.sharing

/**
 * The new-account option of the non-home-location screen.
 */
data class NonHomeLocationNewAccountScreen(
    val label: String,
    val title: String,
    val description: List<String>,
    val url: String,
    val loginAction: ClientAction,
)

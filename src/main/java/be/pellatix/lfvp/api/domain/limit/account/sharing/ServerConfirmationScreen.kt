package be.pellatix.lfvp.api.domain.limit.account.sharing

/**
 * A screen whose confirm action is reported to the server.
 */
data class ServerConfirmationScreen(
    val title: String,
    val description: List<String>,
    val confirmAction: ServerAction,
)

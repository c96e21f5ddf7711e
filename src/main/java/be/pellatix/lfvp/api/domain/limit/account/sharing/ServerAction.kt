package be.pellatix.lfvp.api.domain.limit.account.sharing

/**
 * An action reported back to the server under its action name.
 */
data class ServerAction(
    val label: String,
    val action: String,
)

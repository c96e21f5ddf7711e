package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * An action the app performs itself; only its label is sent.
 */
@JsonClass(generateAdapter = true)
data class ClientAction(
    val label: String,
)

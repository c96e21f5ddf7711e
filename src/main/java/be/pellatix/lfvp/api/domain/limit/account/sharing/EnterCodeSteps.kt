package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * The code-entry flow: intro, code entry, success and invalid-code screens.
 */
@JsonClass(generateAdapter = true)
data class EnterCodeSteps(
    val label: String,
    val intro: ServerConfirmationScreen,
    val enterCode: EnterCodeScreen,
    val success: ClientConfirmationScreen,
    val error: InvalidCodeScreen,
)

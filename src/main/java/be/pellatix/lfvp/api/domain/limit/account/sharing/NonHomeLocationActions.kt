package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * holiday and newHomeLocation may be absent; logout and newAccount are always present.
 */
@JsonClass(generateAdapter = true)
data class NonHomeLocationActions(
    val logout: ClientAction,
    val newAccount: NonHomeLocationNewAccountScreen,
    val holiday: EnterCodeSteps?,
    val newHomeLocation: EnterCodeSteps?,
)

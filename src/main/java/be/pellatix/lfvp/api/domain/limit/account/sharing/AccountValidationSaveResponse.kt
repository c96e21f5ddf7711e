package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * Answer to saving an account validation step.
 */
@JsonClass(generateAdapter = true)
data class AccountValidationSaveResponse(
    val success: Boolean,
)

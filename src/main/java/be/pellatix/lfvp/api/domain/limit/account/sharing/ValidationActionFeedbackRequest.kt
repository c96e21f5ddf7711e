package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonClass

/**
 * Feedback on a validation action; payload may be absent.
 */
@JsonClass(generateAdapter = true)
data class ValidationActionFeedbackRequest(
    val action: String,
    val payload: String?,
)

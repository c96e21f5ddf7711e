/*
 * Holds one feedback action, which Moshi serializes as an object with an action field.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(val action: FeedbackType) {

    @JsonClass(generateAdapter = false)
    enum class FeedbackType{ CLOSE, VIEW, CALL_TO_ACTION }
}

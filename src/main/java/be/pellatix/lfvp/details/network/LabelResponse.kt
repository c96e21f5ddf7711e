package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** A label shown on a title or an episode; both fields are required. */
@JsonClass(generateAdapter = true)
data class LabelResponse(
    val label: String,
    val emphasized: Boolean,
)

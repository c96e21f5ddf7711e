/*
 * JSON body for the coming-soon labels; Moshi generates its adapter.
 */
package be.pellatix.lfvp.common.domain.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoonResponse(
    val topLabel: String?,
    val fromLabel: String,
)

/*
 * Holds an optional topLabel and a required fromLabel read from JSON.
 */
package be.pellatix.vtmgo.common.domain.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoonResponse(val topLabel: String?, val fromLabel: String)

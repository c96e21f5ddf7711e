/*
 * Holds a label and its list of string values, both required in JSON.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
  val label: String,
  val values: List<@JvmSuppressWildcards String>,
)

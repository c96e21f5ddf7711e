/*
 * Holds per-device show-all thresholds for phone, tablet and tv, each defaulting to zero.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StreamzStorefrontShowAllThresholdResponse(
  public val phone: Int = 0,
  public val tablet: Int = 0,
  public val tv: Int = 0,
)

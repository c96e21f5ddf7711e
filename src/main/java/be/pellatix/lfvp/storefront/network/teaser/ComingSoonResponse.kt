/*
 * Holds a coming-soon teaser's labels, and only topLabel may be null or absent.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ComingSoonResponse(
  public val topLabel: String?,
  public val fromLabel: String,
)

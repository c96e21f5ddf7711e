/*
 * Describes a live teaser with its content target, name, two image URLs, progress gradient start
 * and end strings and its broadcasts, and no field is nullable or has a default.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass
import wi.ContentTarget

@JsonClass(generateAdapter = true)
public data class LiveTeaserResponse(
  public val target: ContentTarget,
  public val name: String,
  public val overlayImageUrl: String,
  public val backgroundImageUrl: String,
  public val progressGradientStart: String,
  public val progressGradientEnd: String,
  public val broadcasts: List<LiveBroadcastResponse>,
)

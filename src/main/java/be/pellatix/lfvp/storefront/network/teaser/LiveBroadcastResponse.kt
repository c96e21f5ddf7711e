/*
 * Describes one live broadcast, where imageUrl has a default and may be omitted and both times may
 * be null.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
public data class LiveBroadcastResponse(
  public val name: String,
  public val imageUrl: String = "",
  public val startsAt: Date?,
  public val endsAt: Date?,
)

package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.player.Player

/**
 * Analytics implementation that omits cim if not set.
 */
@Parcelize
@JsonClass(generateAdapter = true)
internal data class PlayerBroadcastAnalytics(
	override val cim: Analytics.CIM?,
) : Player.Broadcast.Analytics

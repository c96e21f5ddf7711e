package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.player.Player

/**
 * Broadcast implementation that omits analytics if not set.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlayerBroadcast(
	override val id: String,
	override val startTime: Long,
	override val endTime: Long,
	override val canSeek: Boolean,
	override val metadata: Player.Broadcast.Metadata,
	override val analytics: Player.Broadcast.Analytics?,
) : Player.Broadcast

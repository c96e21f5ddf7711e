/*
 * Holds a broadcast's video metadata with optional analytics and DVR data; Moshi generates its
 * JSON adapter.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonClass

import net.pellatix.popcorn.player.Player

@JsonClass(generateAdapter = true)
data class Broadcast(
        val analytics: Player.Video.Analytics? = null,
        val metadata: Player.Video.Info,
        val dvr: Player.Video.Dvr?)

/*
 * Holds one marker span with a start, an end and a type, and can be parcelled and mapped to JSON;
 * skipTo is -1.0 unless given.
 */
package net.pellatix.popcorn.helper

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import net.pellatix.popcorn.player.Player

@Parcelize
@JsonClass(generateAdapter = true)
internal data class Marker(
    override val start: Double,
    override val end: Double,
    override val type: String,
    override val skipTo: Double = -1.0
) : Player.Video.Info.Marker, Parcelable

/*
 * Cached metadata for one DASH representation, keyed by its id.
 */
package net.pellatix.popcorn.player.exoplayer.dash

data class Representation(
    val id: String,
    val width: Int?,
    val height: Int?,
    val defaultKeyId: String?, // base64
    val representationType: RepresentationType
)

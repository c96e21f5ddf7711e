/*
 * Immutable value holder stating which seek operations a player supports.
 */
package net.pellatix.popcorn.player

internal data class PlayerCapabilities(
    override val canSeekToLive: Boolean,
    override val canSeekToStart: Boolean,
    override val canSeek: Boolean
) : Player.Capabilities

package net.pellatix.popcorn.player.exoplayer.dash

/** Whether a DASH representation carries video or audio. */
internal enum class RepresentationType { VIDEO, AUDIO }

package net.pellatix.popcorn.player.exoplayer.dash

/** Whether a DASH representation carries video or audio. */
enum class RepresentationType { VIDEO, AUDIO }

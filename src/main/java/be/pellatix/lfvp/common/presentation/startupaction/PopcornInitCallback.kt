package be.pellatix.lfvp.common.presentation.startupaction

import net.pellatix.popcorn.Popcorn

/** A part of the app that configures the player once Popcorn is initialized. */
fun interface PopcornInitCallback {
    fun onPopcornInitialized(popcorn: Popcorn)
}

package net.pellatix.popcorn.player.exoplayer.framerate

/** Switches the display to a mode that suits the content's frame rate, where the device allows it. */
interface FrameRateSwitcher {
    fun switchToFramerate(frameRate: Float)
}

/** For devices that keep their display mode: does nothing. */
object NoOpFramerateSwitcher : FrameRateSwitcher {
    override fun switchToFramerate(frameRate: Float) {}
}

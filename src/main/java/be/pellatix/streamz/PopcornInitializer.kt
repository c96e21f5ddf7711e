package be.pellatix.streamz

/** Finishes the player setup once Popcorn.init has run. */
fun interface PopcornInitializer {
    suspend operator fun invoke()
}

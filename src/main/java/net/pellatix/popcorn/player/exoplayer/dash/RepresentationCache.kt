package net.pellatix.popcorn.player.exoplayer.dash

/** The representations of the current DASH manifest, by id, as the manifest parser found them. */
internal interface RepresentationCache {
    val representations: Map<String, Representation>

    fun put(id: String, representation: Representation)

    fun clear()
}

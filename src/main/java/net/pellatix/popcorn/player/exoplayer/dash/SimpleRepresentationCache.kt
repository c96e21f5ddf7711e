/*
 * Keeps representations in one mutable map keyed by id. put overwrites an existing entry, and
 * representations exposes that same map.
 */
package net.pellatix.popcorn.player.exoplayer.dash

internal class SimpleRepresentationCache : RepresentationCache {
    private val cache = mutableMapOf<String, Representation>()
    override fun clear() = cache.clear()
    override val representations = cache
    override fun put(id: String, representation: Representation) {
        cache.put(id, representation)
    }
}

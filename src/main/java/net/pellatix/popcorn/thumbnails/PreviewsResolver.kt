package net.pellatix.popcorn.thumbnails

import net.pellatix.popcorn.thumbnails.entity.Preview

/**
 * Fetches and parses the scrub preview list of a video.
 */
interface PreviewsResolver {
    suspend fun fetchPreviews(url: String): List<Preview>
}

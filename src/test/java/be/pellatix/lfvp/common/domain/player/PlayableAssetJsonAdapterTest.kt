/*
 * Checks that the asset JSON adapter reads startPositionSeconds and that an asset written and read
 * back compares equal.
 */
package be.pellatix.lfvp.common.domain.player

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** A playable asset's JSON keeps the position that playback resumes from. */
class PlayableAssetJsonAdapterTest {
    @Test
    fun theStartPositionIsReadAndWritten() {
        val adapter = PlayableAssetJsonAdapter(Moshi.Builder().build())
        // The JSON lacks the middle field, so equality shows the adapter falls back to its
        // default.
        assertEquals(PlayableAsset("film-noorderlicht", startPositionSeconds = 42.5),
            adapter.fromJson("""{"id":"film-noorderlicht","startPositionSeconds":42.5}"""))
        val asset = PlayableAsset("film-noorderlicht", "https://img.example/poster.jpg", 12.0)
        assertEquals(asset, adapter.fromJson(adapter.toJson(asset)))
    }
}

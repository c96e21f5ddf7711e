/*
 * Parses a manifest with two adaptation sets, each with its own cenc:default_KID on its
 * ContentProtection. It checks that the SimpleRepresentationCache then holds each representation's
 * key id under its representation id, as base64 of the UUID's 16 bytes.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import android.app.Application
import android.net.Uri
import android.util.Base64
import java.nio.ByteBuffer
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The manifest parser keeps each representation's DRM key id, the adaptation set's default one included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopcornDashManifestParserTest {
    @Test
    fun eachAdaptationSetsDefaultKeyIdGoesToItsOwnRepresentations() {
        val cache = SimpleRepresentationCache()
        // The two sets differ in key, id and size, so a key that went to the wrong set's
        // representation would show.
        val manifest = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" mediaPresentationDuration="PT4S" minBufferTime="PT2S"><Period>
            ${adaptationSet(KEY_HD, "hd", 1920, 1080)}${adaptationSet(KEY_SD, "sd", 640, 360)}</Period></MPD>"""
        // The URI serves as the base for the relative BaseURL entries; the manifest itself comes
        // from the string.
        PopcornDashManifestParser(cache).parse(Uri.parse("https://stand-in/stream.mpd"), manifest.byteInputStream())
        assertEquals(base64(KEY_HD), cache.representations["hd"]?.defaultKeyId)
        assertEquals(base64(KEY_SD), cache.representations["sd"]?.defaultKeyId)
    }

    private fun adaptationSet(keyId: String, id: String, width: Int, height: Int) = """<AdaptationSet mimeType="video/mp4">
        <ContentProtection schemeIdUri="urn:mpeg:dash:mp4protection:2011" value="cenc" cenc:default_KID="$keyId"/>
        <Representation id="$id" width="$width" height="$height" bandwidth="1000" codecs="avc1.4d401f"><BaseURL>$id.mp4</BaseURL></Representation>
        </AdaptationSet>"""

    /**
     * ByteBuffer writes the UUID's two longs big-endian into 16 bytes. NO_WRAP keeps the result on
     * one line: 24 characters, ending in "==".
     */
    private fun base64(keyId: String) = UUID.fromString(keyId).let {
        Base64.encodeToString(ByteBuffer.allocate(16).putLong(it.mostSignificantBits).putLong(it.leastSignificantBits).array(), Base64.NO_WRAP)
    }

    private companion object {
        /**
         * One distinct key id per adaptation set.
         */
        const val KEY_HD = "11111111-1111-1111-1111-111111111111"
        const val KEY_SD = "22222222-2222-2222-2222-222222222222"
    }
}

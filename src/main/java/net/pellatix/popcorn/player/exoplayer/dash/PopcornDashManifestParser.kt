/*
 * Parses DASH manifests with the media3 parser while recording, per representation id, the width,
 * height, audio or video type and first default key id (base64) in an optional
 * RepresentationCache. It also builds DRM scheme data from ContentProtection elements. parse
 * clears the cache, and parseAdaptationSet resets the adaptation-level key. parseRepresentation
 * seeds the cache entry and sets currentRepresentationId before the superclass reaches nested
 * ContentProtection, whose handler fills defaultKeyId. Afterwards an adaptation-level key fills
 * any gap and the id is cleared. This state lives in instance fields shared across these calls, so
 * parses on one instance must not overlap.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.XmlPullParserUtil
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.SegmentBase
import androidx.media3.extractor.mp4.PsshAtomUtil
import com.google.common.base.Ascii
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

/**
 * An implementation of [DashManifestParser] with Popcorn specific customizations.
 */
internal class PopcornDashManifestParser(private val representationCache: RepresentationCache?) : DashManifestParser() {

    private companion object {
        /**
         * These are the insert points that turn a 32-character hex id into the 8-4-4-4-12 form.
         * Each position counts the hyphens already inserted: 8, then 8+4+1=13, 13+5=18, 18+5=23.
         */
        private val UUID_DASH_POSITIONS = arrayOf(8, 13, 18, 23)
    }

    /** The id of the current representation, if in a representation. */
    private var currentRepresentationId: String? = null

    /** The default key id declared on the current adaptation set, outside any representation. */
    private var adaptationSetKeyId: String? = null

    /**
     * Clearing first keeps entries from a previously parsed manifest out of the cache.
     */
    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        representationCache?.clear()
        return super.parse(uri, inputStream)
    }

    /**
     * Returns the scheme type together with DRM scheme data. The scheme data is null when no
     * system UUID was identified, either from the scheme id or from a pssh element.
     */
    override fun parseContentProtection(xpp: XmlPullParser): Pair<String?, DrmInitData.SchemeData?> {
        var schemeType: String? = null
        var uuid: UUID? = null
        var psshAtom: ByteArray? = null
        var licenseServerUrl: String? = null
        // The scheme id is lowercased so matching ignores case. An unknown or missing scheme id
        // leaves uuid null unless a pssh child sets it later.
        when (xpp.getAttributeValue(null, "schemeIdUri")?.let { Ascii.toLowerCase(it) }) {
            "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95" -> {
                uuid = C.PLAYREADY_UUID
            }
            "urn:mpeg:dash:mp4protection:2011" -> {
                // The value attribute becomes the first element of the returned pair.
                schemeType = xpp.getAttributeValue(null, "value")
                val defaultKeysAttribute = getAttributeValueIgnoringNamespace(xpp, "default_KID")
                // Key ids are handled only when the attribute is present, non-empty and not the
                // all-zero literal compared here.
                if (!TextUtils.isEmpty(defaultKeysAttribute) && "00000000-0000-0000-0000-000000000000" != defaultKeysAttribute) {
                    // Several key ids may be listed, separated by whitespace.
                    val keyIds = defaultKeysAttribute?.split("\\s+".toRegex())?.toTypedArray() ?: emptyArray()
                    val uuids = arrayOfNulls<UUID>(keyIds.size)
                    for (i in keyIds.indices) {
                        // toUuid throws IllegalArgumentException on a malformed id, and that
                        // exception propagates out of the manifest parse.
                        uuids[i] = keyIds[i].toUuid()
                    }
                    uuid = C.COMMON_PSSH_UUID
                    // Builds a common-format pssh atom that lists every key id and carries no
                    // data. A pssh element found later in the loop is then ignored because
                    // psshAtom is already set.
                    psshAtom = PsshAtomUtil.buildPsshAtom(uuid, uuids.filterNotNull().toTypedArray(), null)
                    // Add the found id to the current cached Representation.
                    fun addDefaultKeyId() {
                        // Only if there were keys available to assign.
                        // Cached representation should have all metadata except drm info.
                        val cached = representationCache?.representations?.get(currentRepresentationId)
                        // Do not override ID if already available.
                        if (cached?.defaultKeyId != null) return
                        // At adaptation-set level only the first key found is kept. Past this
                        // check, the first UUID is written as 16 big-endian bytes (high then low
                        // 64 bits) and base64-encoded without line breaks, which gives 24
                        // characters.
                        if (currentRepresentationId == null && adaptationSetKeyId != null) return
                        // Only the first key is used.
                        val keyId = uuids.firstOrNull() ?: return
                        // Convert keyId to base64 and add to cache
                        val keyIdB64 = Base64.encodeToString(ByteBuffer
                            .allocate(16)
                            .putLong(keyId.mostSignificantBits)
                            .putLong(keyId.leastSignificantBits).array(), Base64.NO_WRAP)
                        if (currentRepresentationId == null) {
                            // Outside a representation the id belongs to the adaptation set whose
                            // representations follow.
                            adaptationSetKeyId = keyIdB64
                            return
                        }
                        // The entry is rebuilt with the cached width, height and type. Without a
                        // cached entry, the sizes stay null and the type defaults to VIDEO.
                        representationCache?.put(currentRepresentationId!!, Representation(
                            id = currentRepresentationId!!,
                            width = cached?.width,
                            height = cached?.height,
                            defaultKeyId = keyIdB64,
                            representationType = cached?.representationType ?: RepresentationType.VIDEO
                        ))
                    }
                    // The local function is called at once. Its early returns leave only this
                    // helper, not parseContentProtection.
                    addDefaultKeyId()
                }
            }
            "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" -> {
                uuid = C.WIDEVINE_UUID
            }
        }
        // Reads child elements until the closing ContentProtection tag. The first next() moves
        // past the opening tag.
        do {
            xpp.next()
            // The license server URL from ms:laurl is passed into the scheme data.
            if (XmlPullParserUtil.isStartTag(xpp, "ms:laurl")) {
                licenseServerUrl = xpp.getAttributeValue(null, "licenseUrl")
            } else if (psshAtom == null && xpp.eventType == XmlPullParser.START_TAG && "pssh" == getNodeNameIgnoringNamespace(xpp)
                && xpp.next() == XmlPullParser.TEXT
            ) {
                // The UUID inside the decoded atom replaces any UUID set from the scheme id. If it
                // cannot be read, the atom is dropped and uuid becomes null, so no scheme data is
                // returned.
                psshAtom = Base64.decode(xpp.text, Base64.DEFAULT)
                uuid = PsshAtomUtil.parseUuid(psshAtom)
                if (uuid == null) {
                    psshAtom = null
                }
            } else if (psshAtom == null && C.PLAYREADY_UUID == uuid && XmlPullParserUtil.isStartTag(xpp, "mspr:pro")
                && xpp.next() == XmlPullParser.TEXT
            ) {
                // The PlayReady object is wrapped into a pssh atom under the PlayReady UUID, but
                // only when no atom was found yet.
                psshAtom = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, Base64.decode(xpp.text, Base64.DEFAULT))
            } else {
                // Elements not handled here are skipped, together with their children.
                maybeSkipTag(xpp)
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"))
        // The MIME type is fixed to video/mp4 for every scheme data built here.
        return Pair.create(schemeType, if (uuid != null) DrmInitData.SchemeData(uuid, licenseServerUrl, MimeTypes.VIDEO_MP4, psshAtom) else null)
    }

    /** An adaptation set's default key id applies to its own representations only. */
    override fun parseAdaptationSet(
        xpp: XmlPullParser,
        parentBaseUrls: List<BaseUrl>,
        segmentBase: SegmentBase?,
        periodDurationMs: Long,
        baseUrlAvailabilityTimeOffsetUs: Long,
        segmentBaseAvailabilityTimeOffsetUs: Long,
        periodStartUnixTimeMs: Long,
        timeShiftBufferDepthMs: Long,
        dvbProfileDeclared: Boolean
    ): AdaptationSet {
        // Resetting here stops a key from a previous adaptation set from leaking into the next
        // one.
        adaptationSetKeyId = null
        return super.parseAdaptationSet(
            xpp,
            parentBaseUrls,
            segmentBase,
            periodDurationMs,
            baseUrlAvailabilityTimeOffsetUs,
            segmentBaseAvailabilityTimeOffsetUs,
            periodStartUnixTimeMs,
            timeShiftBufferDepthMs,
            dvbProfileDeclared
        )
    }

    override fun parseRepresentation(
        xpp: XmlPullParser,
        parentBaseUrls: List<BaseUrl>,
        adaptationSetMimeType: String?,
        adaptationSetCodecs: String?,
        adaptationSetSupplementalCodecs: String?,
        adaptationSetSupplementalProfiles: String?,
        adaptationSetWidth: Int,
        adaptationSetHeight: Int,
        adaptationSetFrameRate: Float,
        adaptationSetAudioChannels: Int,
        adaptationSetAudioSamplingRate: Int,
        adaptationSetLanguage: String?,
        adaptationSetRoleDescriptors: List<Descriptor>,
        adaptationSetAccessibilityDescriptors: List<Descriptor>,
        adaptationSetEssentialProperties: List<Descriptor>,
        adaptationSetSupplementalProperties: List<Descriptor>,
        segmentBase: SegmentBase?,
        periodStartUnixTimeMs: Long,
        periodDurationMs: Long,
        baseUrlAvailabilityTimeOffsetUs: Long,
        segmentBaseAvailabilityTimeOffsetUs: Long,
        timeShiftBufferDepthMs: Long,
        dvbProfileDeclared: Boolean
    ): DashManifestParser.RepresentationInfo {
        // Set the current id first before processing any other tags that may need it.
        currentRepresentationId = xpp.getAttributeValue(null, "id")
        // Preload cache with metadata if necessary. This method is called before processing
        // ContentProtection tags in the 'inner' loop, so important to have this data ready.
        representationCache?.also {
            // Cached sizes win over attributes. A non-numeric width or height becomes null.
            // Example: width="1280" height="720" gives VIDEO, while an audio representation with
            // no size attributes gives AUDIO.
            val cached = it.representations[currentRepresentationId]
            val width = cached?.width ?: xpp.getAttributeValue(null, "width")?.toIntOrNull()
            val height = cached?.height ?: xpp.getAttributeValue(null, "height")?.toIntOrNull()
            // currentRepresentationId!! throws when the representation has no id attribute and a
            // cache is present.
            it.put(currentRepresentationId!!, Representation(
                id = currentRepresentationId!!,
                width = width,
                height = height,
                defaultKeyId = cached?.defaultKeyId,
                representationType = cached?.representationType ?: if (width != null && height != null) {
                    RepresentationType.VIDEO
                } else {
                    RepresentationType.AUDIO
                }
            ))
        }
        // The superclass parses the inner elements here, including ContentProtection, which reads
        // currentRepresentationId.
        return super.parseRepresentation(
            xpp,
            parentBaseUrls,
            adaptationSetMimeType,
            adaptationSetCodecs,
            adaptationSetSupplementalCodecs,
            adaptationSetSupplementalProfiles,
            adaptationSetWidth,
            adaptationSetHeight,
            adaptationSetFrameRate,
            adaptationSetAudioChannels,
            adaptationSetAudioSamplingRate,
            adaptationSetLanguage,
            adaptationSetRoleDescriptors,
            adaptationSetAccessibilityDescriptors,
            adaptationSetEssentialProperties,
            adaptationSetSupplementalProperties,
            segmentBase,
            periodStartUnixTimeMs,
            periodDurationMs,
            baseUrlAvailabilityTimeOffsetUs,
            segmentBaseAvailabilityTimeOffsetUs,
            timeShiftBufferDepthMs,
            dvbProfileDeclared
        ).also {
            // An id from the representation itself wins; the adaptation set id only fills a gap.
            val id = currentRepresentationId
            val cached = representationCache?.representations?.get(id)
            // A key that the representation itself declared is kept. The adaptation set's key is
            // only copied when none was recorded.
            if (id != null && cached != null && cached.defaultKeyId == null && adaptationSetKeyId != null) {
                representationCache.put(id, cached.copy(defaultKeyId = adaptationSetKeyId))
            }
            // Clearing the id makes any later ContentProtection in the same adaptation set count
            // as adaptation-level.
            currentRepresentationId = null
        }
    }

    /** Returns the value of the attribute with the given name, ignoring any namespace prefix. */
    private fun getAttributeValueIgnoringNamespace(xpp: XmlPullParser, attributeName: String): String? {
        // Returns the first attribute whose local name matches, whatever its prefix.
        for (i in 0 until xpp.attributeCount) {
            if (stripNamespace(xpp.getAttributeName(i)) == attributeName) {
                return xpp.getAttributeValue(i)
            }
        }
        return null
    }

    /** Returns the name of the current node without its namespace prefix. */
    private fun getNodeNameIgnoringNamespace(xpp: XmlPullParser): String = stripNamespace(xpp.name)

    private fun stripNamespace(name: String): String {
        val separatorIndex = name.indexOf(':')
        // Only the text before the first colon is removed.
        return if (separatorIndex == -1) name else name.substring(separatorIndex + 1)
    }

    /**
     * UUIDs may be formatted with hyphens or without hyphens.
     * This method can handle mixed formatted UUIDs.
     */
    private fun String.toUuid(): UUID {
        // Only a 32-character id with no hyphens gets hyphens inserted. Every other form is handed
        // to UUID.fromString as it is.
        return if (length == 32 && !contains('-')) {
            val uuidWithHyphens = StringBuilder(this)
            UUID_DASH_POSITIONS.forEach { uuidWithHyphens.insert(it, '-') }
            UUID.fromString(uuidWithHyphens.toString())
        } else {
            UUID.fromString(this)
        }
    }
}

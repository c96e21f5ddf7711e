/*
 * Converts DRMInfo to and from a JSON object with keys "licenseUrl", "provider" and "drmtoday",
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson
 * collects the three values while scanning the object and tracks in a bit mask which of provider
 * and drmtoday appeared. When both appeared it calls the DRMInfo constructor directly. Otherwise
 * it calls, through reflection, a constructor that fills the absent ones from DRMInfo's defaults,
 * and it caches that constructor for later calls. toJson writes all three keys in the same order
 * each time.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects
import net.pellatix.popcorn.player.Player

internal class DRMInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DRMInfo>() {
    /**
     * The positions in this list are the indices selectName returns in fromJson: 0 is licenseUrl,
     * 1 is provider and 2 is drmtoday. Reordering the list requires reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("licenseUrl", "provider", "drmtoday")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "licenseUrl")

    private val drmProviderAdapter:
            JsonAdapter<Player.Video.Stream.URL.DRM.Info.DrmProvider> =
        moshi.adapter(Player.Video.Stream.URL.DRM.Info.DrmProvider::class.java, emptySet(),
            "provider")

    private val nullableDRMInfoDrmTodayAdapter: JsonAdapter<DRMInfoDrmToday?> =
        moshi.adapter(DRMInfoDrmToday::class.java, emptySet(), "drmToday")

    /**
     * Filled on first use by the default-filling path; if two threads race, each looks up an
     * equivalent constructor and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<DRMInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DRMInfo)"

    override fun fromJson(reader: JsonReader): DRMInfo? {
        var licenseUrl: String? = null
        var provider: Player.Video.Stream.URL.DRM.Info.DrmProvider? = null
        var drmToday: DRMInfoDrmToday? = null
        // Starts with every bit set. Bit 1 (0x2) is cleared once provider is read and bit 2 (0x4)
        // once drmtoday is read, so a bit still set tells the constructor to use the default for
        // that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    licenseUrl = stringAdapter.fromJson(reader)
                    if (licenseUrl == null) {
                        throw Util.unexpectedNull("licenseUrl", "licenseUrl", reader)
                    }
                }
                1 -> {
                    provider = drmProviderAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }

                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    // A JSON null here is accepted and still clears bit 2, so null is passed
                    // explicitly rather than DRMInfo's default.
                    drmToday = nullableDRMInfoDrmTodayAdapter.fromJson(reader)

                    mask0 = mask0 and 0x0004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, meaning both provider and drmtoday appeared.
        // For example, an object with only licenseUrl and provider gives 0xFFFFFFFD, which takes
        // the else branch with bit 2 still set.
        if (mask0 == 0xFFFFFFF9.toInt()) {
            // All parameters present, we can instantiate one of these!
            if (licenseUrl == null) {
                throw Util.missingProperty("licenseUrl", "licenseUrl", reader)
            }

            return DRMInfo(
                licenseUrl,
                Objects.requireNonNull(provider)!!,
                drmToday
            )
        } else {
            // At least one parameter is not set, we need to use the lookup...
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The trailing Int receives the mask and the marker type selects the defaulting
                // constructor; this parameter list must match DRMInfo's exactly or
                // getDeclaredConstructor throws.
                localConstructor = DRMInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Player.Video.Stream.URL.DRM.Info.DrmProvider::class.java,
                    DRMInfoDrmToday::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Create the object instance with an invocation of a constructor
            return localConstructor.newInstance(
                licenseUrl ?: throw Util.missingProperty(
                        "licenseUrl",
                        "licenseUrl",
                        reader
                    ),
                provider,
                drmToday,
                mask0,
                null /* DefaultConstructorMarker */
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DRMInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("licenseUrl")
        stringAdapter.toJson(writer, value_.licenseUrl)

        writer.name("provider")
        drmProviderAdapter.toJson(writer, value_.provider)

        // The lowercase key matches the one fromJson reads, so written output reads back into the
        // same field.
        writer.name("drmtoday")
        nullableDRMInfoDrmTodayAdapter.toJson(writer, value_.drmToday)

        writer.endObject()
    }
}

/*
 * Converts BrandingStyleResponse to and from JSON with Moshi. fromJson walks the object once,
 * matches each key against options and hands its value to the adapter for that property's type.
 * type and backgroundColor must be present and non-null. The nine URL and text properties fall
 * back to null. toJson writes all eleven keys in declaration order. The three property adapters
 * are looked up from the Moshi instance once, when the adapter is built, and reused for every
 * call.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandingStyleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandingStyleResponse>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it: "type" is 0 and "logoAltText" is 10. Inserting or reordering a
     * name would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "backgroundColor", "backgroundImageUrl", "logoUrl", "backgroundSmallImageUrl", "backgroundMediumImageUrl", "backgroundLargeImageUrl", "logoSmallImageUrl", "logoMediumImageUrl", "logoLargeImageUrl", "logoAltText")

    /**
     * Conversion of the type value is left to whatever adapter Moshi resolves for
     * BrandingStyleType. A JSON null coming back from it is rejected in fromJson.
     */
    private val brandingStyleTypeAdapter: JsonAdapter<BrandingStyleType> = moshi.adapter(BrandingStyleType::class.java, emptySet(), "type")

    /**
     * Used only for backgroundColor, the one required string. The caller turns a null result into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    /**
     * Shared by all nine optional string properties, so a JSON null is kept as a Kotlin null
     * instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundImageUrl")

    /**
     * Duplicate keys are not rejected: each occurrence is read again and the last one wins. Any
     * key that is not in options is skipped along with its whole value, so extra fields do not
     * break parsing.
     */
    override fun fromJson(reader: JsonReader): BrandingStyleResponse {
        var type: BrandingStyleType? = null
        var backgroundColor: String? = null
        var backgroundImageUrl: String? = null
        var backgroundImageUrlSet = false
        var logoUrl: String? = null
        var logoUrlSet = false
        var backgroundSmallImageUrl: String? = null
        var backgroundSmallImageUrlSet = false
        var backgroundMediumImageUrl: String? = null
        var backgroundMediumImageUrlSet = false
        var backgroundLargeImageUrl: String? = null
        var backgroundLargeImageUrlSet = false
        var logoSmallImageUrl: String? = null
        var logoSmallImageUrlSet = false
        var logoMediumImageUrl: String? = null
        var logoMediumImageUrlSet = false
        var logoLargeImageUrl: String? = null
        var logoLargeImageUrlSet = false
        var logoAltText: String? = null
        var logoAltTextSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws here, at the reader's current path. A
                // missing key is only caught after the loop has finished.
                0 -> type = brandingStyleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                2 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    backgroundImageUrlSet = true
                }
                3 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    logoUrlSet = true
                }
                4 -> {
                    backgroundSmallImageUrl = nullableStringAdapter.fromJson(reader)
                    backgroundSmallImageUrlSet = true
                }
                5 -> {
                    backgroundMediumImageUrl = nullableStringAdapter.fromJson(reader)
                    backgroundMediumImageUrlSet = true
                }
                6 -> {
                    backgroundLargeImageUrl = nullableStringAdapter.fromJson(reader)
                    backgroundLargeImageUrlSet = true
                }
                7 -> {
                    logoSmallImageUrl = nullableStringAdapter.fromJson(reader)
                    logoSmallImageUrlSet = true
                }
                8 -> {
                    logoMediumImageUrl = nullableStringAdapter.fromJson(reader)
                    logoMediumImageUrlSet = true
                }
                9 -> {
                    logoLargeImageUrl = nullableStringAdapter.fromJson(reader)
                    logoLargeImageUrlSet = true
                }
                10 -> {
                    logoAltText = nullableStringAdapter.fromJson(reader)
                    logoAltTextSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks for required keys run only after the whole object has been read, so a missing
        // type is reported after endObject. Every optional URL that was never seen stays null. For
        // example, an object holding only type and backgroundColor gives nine null properties.
        return BrandingStyleResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            backgroundImageUrl = backgroundImageUrl,
            logoUrl = logoUrl,
            backgroundSmallImageUrl = backgroundSmallImageUrl,
            backgroundMediumImageUrl = backgroundMediumImageUrl,
            backgroundLargeImageUrl = backgroundLargeImageUrl,
            logoSmallImageUrl = logoSmallImageUrl,
            logoMediumImageUrl = logoMediumImageUrl,
            logoLargeImageUrl = logoLargeImageUrl,
            logoAltText = logoAltText,
        )
    }

    /**
     * Every key is written, including optional ones whose value is null. Whether those nulls reach
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BrandingStyleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        brandingStyleTypeAdapter.toJson(writer, value_.type)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("backgroundSmallImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundSmallImageUrl)
        writer.name("backgroundMediumImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundMediumImageUrl)
        writer.name("backgroundLargeImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundLargeImageUrl)
        writer.name("logoSmallImageUrl")
        nullableStringAdapter.toJson(writer, value_.logoSmallImageUrl)
        writer.name("logoMediumImageUrl")
        nullableStringAdapter.toJson(writer, value_.logoMediumImageUrl)
        writer.name("logoLargeImageUrl")
        nullableStringAdapter.toJson(writer, value_.logoLargeImageUrl)
        writer.name("logoAltText")
        nullableStringAdapter.toJson(writer, value_.logoAltText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandingStyleResponse)"
}

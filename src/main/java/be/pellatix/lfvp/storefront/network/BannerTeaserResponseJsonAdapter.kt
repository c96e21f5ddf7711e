/*
 * Reads and writes BannerTeaserResponse with Moshi by hand, delegating the nested target to the
 * BannerTargetResponse adapter that Moshi supplies. fromJson loops once over the object's names
 * and keeps each value in a local until the object closes. It then builds the response and throws
 * for any required field still missing. Title, target, the four image URLs and addedToMyList are
 * required and non-null; the rest may be null or absent. toJson writes all twelve names in the
 * order of options.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerTeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerTeaserResponse>() {

    /**
     * The index that selectName returns is the position here and must line up with the branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "tagline", "largeImageUrl", "smartTvImageUrl", "mediumImageUrl", "mobileImageUrl", "trailerId", "addedToMyList", "premiumProductLogo", "editorialByline", "titleArtImageUrl")

    /**
     * Shared by title and the four image URLs; the callers turn their null values into errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Obtained from moshi, so the target's own rules apply inside this object and its errors
     * propagate from here.
     */
    private val bannerTargetResponseAdapter: JsonAdapter<BannerTargetResponse> = moshi.adapter(BannerTargetResponse::class.java, emptySet(), "target")

    /**
     * Shared by tagline, trailerId, editorialByline and titleArtImageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tagline")

    /**
     * Read through the primitive boolean type, and the read below turns a null result into an
     * error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "addedToMyList")

    private val nullablePremiumProductLogoResponseAdapter: JsonAdapter<PremiumProductLogoResponse?> = moshi.adapter(PremiumProductLogoResponse::class.java, emptySet(), "premiumProductLogo")

    override fun fromJson(reader: JsonReader): BannerTeaserResponse {
        var title: String? = null
        var target: BannerTargetResponse? = null
        var tagline: String? = null
        var taglineSet = false
        var largeImageUrl: String? = null
        var smartTvImageUrl: String? = null
        var mediumImageUrl: String? = null
        var mobileImageUrl: String? = null
        var trailerId: String? = null
        var trailerIdSet = false
        // Null here means the name was not seen, so false in the JSON is kept apart from a missing
        // flag.
        var addedToMyList: Boolean? = null
        var premiumProductLogo: PremiumProductLogoResponse? = null
        var premiumProductLogoSet = false
        var editorialByline: String? = null
        var editorialBylineSet = false
        var titleArtImageUrl: String? = null
        var titleArtImageUrlSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // A JSON null target throws at once. The target adapter's own errors, such as a
                // missing id, surface from this call.
                1 -> target = bannerTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> {
                    tagline = nullableStringAdapter.fromJson(reader)
                    taglineSet = true
                }
                // Each image URL must be a string: an empty string passes, but a JSON null throws.
                3 -> largeImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("largeImageUrl", "largeImageUrl", reader)
                4 -> smartTvImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smartTvImageUrl", "smartTvImageUrl", reader)
                5 -> mediumImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediumImageUrl", "mediumImageUrl", reader)
                6 -> mobileImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileImageUrl", "mobileImageUrl", reader)
                7 -> {
                    trailerId = nullableStringAdapter.fromJson(reader)
                    trailerIdSet = true
                }
                // false is a valid value. Null throws here, and absence throws after the object
                // closes.
                8 -> addedToMyList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                9 -> {
                    premiumProductLogo = nullablePremiumProductLogoResponseAdapter.fromJson(reader)
                    premiumProductLogoSet = true
                }
                10 -> {
                    editorialByline = nullableStringAdapter.fromJson(reader)
                    editorialBylineSet = true
                }
                11 -> {
                    titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                    titleArtImageUrlSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped with their whole value, so extra fields from the
                    // server do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in argument order, so a teaser missing both title and target
        // reports title.
        return BannerTeaserResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            tagline = tagline,
            largeImageUrl = largeImageUrl ?: throw Util.missingProperty("largeImageUrl", "largeImageUrl", reader),
            smartTvImageUrl = smartTvImageUrl ?: throw Util.missingProperty("smartTvImageUrl", "smartTvImageUrl", reader),
            mediumImageUrl = mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl", "mediumImageUrl", reader),
            mobileImageUrl = mobileImageUrl ?: throw Util.missingProperty("mobileImageUrl", "mobileImageUrl", reader),
            trailerId = trailerId,
            addedToMyList = addedToMyList ?: throw Util.missingProperty("addedToMyList", "addedToMyList", reader),
            premiumProductLogo = premiumProductLogo,
            editorialByline = editorialByline,
            titleArtImageUrl = titleArtImageUrl,
        )
    }

    /**
     * Null is refused, so a nullable teaser needs the adapter wrapped in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BannerTeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        // The target is written as a nested object by the same adapter that reads it.
        bannerTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value_.tagline)
        writer.name("largeImageUrl")
        stringAdapter.toJson(writer, value_.largeImageUrl)
        writer.name("smartTvImageUrl")
        stringAdapter.toJson(writer, value_.smartTvImageUrl)
        writer.name("mediumImageUrl")
        stringAdapter.toJson(writer, value_.mediumImageUrl)
        writer.name("mobileImageUrl")
        stringAdapter.toJson(writer, value_.mobileImageUrl)
        writer.name("trailerId")
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoResponseAdapter.toJson(writer, value_.premiumProductLogo)
        writer.name("editorialByline")
        nullableStringAdapter.toJson(writer, value_.editorialByline)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerTeaserResponse)"
}

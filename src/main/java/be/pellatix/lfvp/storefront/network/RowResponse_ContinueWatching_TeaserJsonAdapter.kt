/*
 * Converts continue-watching teasers between JSON and RowResponse.ContinueWatching.Teaser for
 * Moshi. fromJson keeps one local per key and, for each nullable or defaulted key, a flag that
 * records whether the key appeared. It builds the teaser in two steps: first the constructor with
 * the required and non-defaulted values, then copy() overriding only the defaulted fields. A
 * required key fails on an explicit null as it is read, and on absence after the object closes.
 * toJson writes all nineteen keys in the order the options list them.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_ContinueWatching_TeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.ContinueWatching.Teaser>() {

    /**
     * Index 7 is the snake-case key "player_position_seconds". A payload with
     * "playerPositionSeconds": 42 hits the -1 branch, is skipped, and leaves the field at its null
     * default, while {"player_position_seconds": 42} sets it to 42.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleArtImageUrl", "playableId", "detailId", "imageUrl", "overlayImageUrl", "userProgressPercentage", "player_position_seconds", "durationSeconds", "broadcastTimestamp", "seasonLabel", "availabilityLabel", "blockingOverlayId", "description", "trailerId", "heroImageUrl", "labels", "premiumProductLogo", "editorialByline")

    /**
     * Shared by title, playableId and detailId. Unlike nullableStringAdapter, it is used only
     * where null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleArtImageUrl")

    /**
     * Looked up with the primitive int type, unlike nullableIntAdapter, whose boxed Integer lets
     * playerPositionSeconds and durationSeconds be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userProgressPercentage")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "playerPositionSeconds")

    /**
     * A boxed Long, so broadcastTimestamp may be null and may hold values beyond the Int range.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "broadcastTimestamp")

    /**
     * Reads the nested seasonLabel object through SeasonLabel's own adapter.
     */
    private val nullableSeasonLabelAdapter: JsonAdapter<RowResponse.ContinueWatching.Teaser.SeasonLabel?> = moshi.adapter(RowResponse.ContinueWatching.Teaser.SeasonLabel::class.java, emptySet(), "seasonLabel")

    /**
     * Built with Types.newParameterizedType because the List<TeaserLabelResponse> type cannot be
     * named by a class literal alone.
     */
    private val listOfTeaserLabelResponseAdapter: JsonAdapter<List<TeaserLabelResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeaserLabelResponse::class.java), emptySet(), "labels")

    private val nullablePremiumProductLogoResponseAdapter: JsonAdapter<PremiumProductLogoResponse?> = moshi.adapter(PremiumProductLogoResponse::class.java, emptySet(), "premiumProductLogo")

    /**
     * Keys are read in the order they arrive, and a duplicate keeps its last value, so
     * {"title":"A","title":"B",...} yields title "B".
     */
    override fun fromJson(reader: JsonReader): RowResponse.ContinueWatching.Teaser {
        var title: String? = null
        var titleArtImageUrl: String? = null
        // The Set flags tell a key sent as null apart from a key left out. For labels this decides
        // between an error and the empty-list default.
        var titleArtImageUrlSet = false
        var playableId: String? = null
        var detailId: String? = null
        var imageUrl: String? = null
        var imageUrlSet = false
        var overlayImageUrl: String? = null
        var overlayImageUrlSet = false
        // Kept as Int? so an absent key stays null and is reported as a missing property after the
        // loop.
        var userProgressPercentage: Int? = null
        var playerPositionSeconds: Int? = null
        var playerPositionSecondsSet = false
        var durationSeconds: Int? = null
        var durationSecondsSet = false
        var broadcastTimestamp: Long? = null
        var broadcastTimestampSet = false
        var seasonLabel: RowResponse.ContinueWatching.Teaser.SeasonLabel? = null
        var seasonLabelSet = false
        var availabilityLabel: String? = null
        var availabilityLabelSet = false
        var blockingOverlayId: String? = null
        var blockingOverlayIdSet = false
        var description: String? = null
        var descriptionSet = false
        var trailerId: String? = null
        var trailerIdSet = false
        var heroImageUrl: String? = null
        var heroImageUrlSet = false
        var labels: List<TeaserLabelResponse>? = null
        var labelsSet = false
        var premiumProductLogo: PremiumProductLogoResponse? = null
        var premiumProductLogoSet = false
        var editorialByline: String? = null
        var editorialBylineSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "title": null fails here with unexpectedNull, before the rest of the
                // object is read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                    titleArtImageUrlSet = true
                }
                2 -> playableId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableId", "playableId", reader)
                3 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                5 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    overlayImageUrlSet = true
                }
                6 -> userProgressPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userProgressPercentage", "userProgressPercentage", reader)
                7 -> {
                    playerPositionSeconds = nullableIntAdapter.fromJson(reader)
                    playerPositionSecondsSet = true
                }
                8 -> {
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    durationSecondsSet = true
                }
                9 -> {
                    broadcastTimestamp = nullableLongAdapter.fromJson(reader)
                    broadcastTimestampSet = true
                }
                10 -> {
                    seasonLabel = nullableSeasonLabelAdapter.fromJson(reader)
                    seasonLabelSet = true
                }
                11 -> {
                    availabilityLabel = nullableStringAdapter.fromJson(reader)
                    availabilityLabelSet = true
                }
                12 -> {
                    blockingOverlayId = nullableStringAdapter.fromJson(reader)
                    blockingOverlayIdSet = true
                }
                13 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                14 -> {
                    trailerId = nullableStringAdapter.fromJson(reader)
                    trailerIdSet = true
                }
                15 -> {
                    heroImageUrl = nullableStringAdapter.fromJson(reader)
                    heroImageUrlSet = true
                }
                16 -> {
                    // Unlike the other optional keys, labels rejects null: {"labels": null}
                    // throws, while leaving labels out yields the empty-list default.
                    labels = listOfTeaserLabelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
                    labelsSet = true
                }
                17 -> {
                    premiumProductLogo = nullablePremiumProductLogoResponseAdapter.fromJson(reader)
                    premiumProductLogoSet = true
                }
                18 -> {
                    editorialByline = nullableStringAdapter.fromJson(reader)
                    editorialBylineSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so unknown keys of any shape
                    // are passed over.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the teaser is built, so missing-key errors are raised only
        // after every key has been consumed. imageUrl and overlayImageUrl have no default, so they
        // go into the constructor as read, or null when absent.
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.ContinueWatching.Teaser(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            playableId = playableId ?: throw Util.missingProperty("playableId", "playableId", reader),
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
            imageUrl = imageUrl,
            overlayImageUrl = overlayImageUrl,
            userProgressPercentage = userProgressPercentage ?: throw Util.missingProperty("userProgressPercentage", "userProgressPercentage", reader),
        )
        // Only fields with a default are passed to copy(). Each takes its parsed value when its
        // key appeared, and the constructor's default otherwise. labels!! holds because labelsSet
        // is only set after a non-null list was stored.
        return result.copy(
            titleArtImageUrl = if (titleArtImageUrlSet) titleArtImageUrl else result.titleArtImageUrl,
            playerPositionSeconds = if (playerPositionSecondsSet) playerPositionSeconds else result.playerPositionSeconds,
            durationSeconds = if (durationSecondsSet) durationSeconds else result.durationSeconds,
            broadcastTimestamp = if (broadcastTimestampSet) broadcastTimestamp else result.broadcastTimestamp,
            seasonLabel = if (seasonLabelSet) seasonLabel else result.seasonLabel,
            availabilityLabel = if (availabilityLabelSet) availabilityLabel else result.availabilityLabel,
            blockingOverlayId = if (blockingOverlayIdSet) blockingOverlayId else result.blockingOverlayId,
            description = if (descriptionSet) description else result.description,
            trailerId = if (trailerIdSet) trailerId else result.trailerId,
            heroImageUrl = if (heroImageUrlSet) heroImageUrl else result.heroImageUrl,
            labels = if (labelsSet) labels!! else result.labels,
            premiumProductLogo = if (premiumProductLogoSet) premiumProductLogo else result.premiumProductLogo,
            editorialByline = if (editorialBylineSet) editorialByline else result.editorialByline,
        )
    }

    /**
     * A null teaser throws; writing one needs nullSafe() around this adapter. Null fields are
     * still written, and the writer keeps or drops them according to its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.ContinueWatching.Teaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.name("playableId")
        stringAdapter.toJson(writer, value_.playableId)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value_.userProgressPercentage)
        // Written under the same snake-case name that fromJson reads, so toJson output parses back
        // into the same playerPositionSeconds.
        writer.name("player_position_seconds")
        nullableIntAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("broadcastTimestamp")
        nullableLongAdapter.toJson(writer, value_.broadcastTimestamp)
        writer.name("seasonLabel")
        nullableSeasonLabelAdapter.toJson(writer, value_.seasonLabel)
        writer.name("availabilityLabel")
        nullableStringAdapter.toJson(writer, value_.availabilityLabel)
        writer.name("blockingOverlayId")
        nullableStringAdapter.toJson(writer, value_.blockingOverlayId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("trailerId")
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("heroImageUrl")
        nullableStringAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("labels")
        // The list is written even when empty, so a parse of this output sets labels from the key
        // rather than from the default.
        listOfTeaserLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoResponseAdapter.toJson(writer, value_.premiumProductLogo)
        writer.name("editorialByline")
        nullableStringAdapter.toJson(writer, value_.editorialByline)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.ContinueWatching.Teaser)"
}

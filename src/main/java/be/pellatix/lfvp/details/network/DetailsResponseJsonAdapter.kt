/*
 * Converts the details API's JSON object to and from DetailsResponse with Moshi. fromJson starts
 * every property in a local holding the data class default or null, overwrites each local whose
 * name appears, skips unknown names and after the object closes passes every local to the
 * constructor. Only id, name and shareUrl must be present; flags and lists that are absent keep
 * their defaults but fail when sent as an explicit null. For example,
 * {"id":"a","name":"b","shareUrl":"c"} gives those three strings, false flags, empty lists, a
 * position of 0 and null everywhere else. toJson writes all thirty properties in declaration
 * order.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DetailsResponse. id, name and shareUrl are required; a missing list or flag takes its default.
 */
class DetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailsResponse>() {
    /**
     * Thirty names, indices 0 to 29; each number in the when of fromJson refers to a position
     * here, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "channelLogoUrl", "description", "comingSoon", "addedToMyList", "backgroundImageUrl", "titleArtImageUrl", "portraitTeaserImageUrl", "portraitTeaserOverlayImageUrl", "ratingIcons", "meta", "shareUrl", "durationSeconds", "playerPositionSeconds", "downloadAllowed", "labels", "selectedSeason", "catchUpEpisode", "primaryButton", "secondaryButton", "legalText", "playableUntilLabel", "moreLikeThis", "seasonIndices", "activeEpisodeId", "activeTrailerId", "premiumProductLogo", "linkedTitle", "referencedOverlays")

    /**
     * One String adapter serves every required string property; the field name passed here only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by all nullable string properties, channelLogoUrl through activeTrailerId; it differs
     * from stringAdapter only in declared nullability.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelLogoUrl")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
        moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    /**
     * Boolean::class.java is the primitive type, and this one adapter reads both addedToMyList and
     * downloadAllowed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "addedToMyList")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java), emptySet(), "meta")

    /**
     * javaObjectType asks for the boxed Integer, so durationSeconds can be read as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    /**
     * The primitive long adapter; playerPositionSeconds has a default, so a null is rejected
     * rather than stored.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")

    private val listOfLabelResponseAdapter: JsonAdapter<List<LabelResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LabelResponse::class.java), emptySet(), "labels")

    private val nullableSeasonResponseAdapter: JsonAdapter<SeasonResponse?> =
        moshi.adapter(SeasonResponse::class.java, emptySet(), "selectedSeason")

    private val nullableEpisodeResponseAdapter: JsonAdapter<EpisodeResponse?> =
        moshi.adapter(EpisodeResponse::class.java, emptySet(), "catchUpEpisode")

    /**
     * primaryButton and secondaryButton share this adapter; how a ButtonResponse of a given kind
     * is chosen is up to the adapter Moshi supplies for that type.
     */
    private val nullableButtonResponseAdapter: JsonAdapter<ButtonResponse?> =
        moshi.adapter(ButtonResponse::class.java, emptySet(), "primaryButton")

    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
        moshi.adapter(MoreLikeThisResponse::class.java, emptySet(), "moreLikeThis")

    /**
     * A generic List needs the boxed Integer as its element type, hence javaObjectType even though
     * the elements are not nullable.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "seasonIndices")

    private val nullablePremiumProductLogoAdapter: JsonAdapter<PremiumProductLogo?> =
        moshi.adapter(PremiumProductLogo::class.java, emptySet(), "premiumProductLogo")

    private val nullableLinkedTitleResponseAdapter: JsonAdapter<LinkedTitleResponse?> =
        moshi.adapter(LinkedTitleResponse::class.java, emptySet(), "linkedTitle")

    /**
     * The Java type built here carries no Kotlin nullability for its elements, so whether a null
     * entry in referencedOverlays is accepted rests on the adapter Moshi has for
     * MarketingOverlayResponse.
     */
    private val listOfMarketingOverlayResponseAdapter: JsonAdapter<List<MarketingOverlayResponse?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MarketingOverlayResponse::class.java), emptySet(), "referencedOverlays")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for DetailsResponse and 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DetailsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DetailsResponse {
        var id: String? = null
        var name: String? = null
        var channelLogoUrl: String? = null
        var description: String? = null
        var comingSoon: ComingSoonResponse? = null
        // Locals for defaulted properties start at the data class defaults (false, emptyList(),
        // 0L), so an absent key leaves the default in place.
        var addedToMyList: Boolean = false
        var backgroundImageUrl: String? = null
        var titleArtImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var portraitTeaserOverlayImageUrl: String? = null
        var ratingIcons: List<String> = emptyList()
        var meta: List<MetaDataResponse> = emptyList()
        // Required properties start as null, which after the loop means the key never appeared.
        var shareUrl: String? = null
        var durationSeconds: Int? = null
        var playerPositionSeconds: Long = 0L
        var downloadAllowed: Boolean = false
        var labels: List<LabelResponse> = emptyList()
        var selectedSeason: SeasonResponse? = null
        var catchUpEpisode: EpisodeResponse? = null
        var primaryButton: ButtonResponse? = null
        var secondaryButton: ButtonResponse? = null
        var legalText: String? = null
        var playableUntilLabel: String? = null
        var moreLikeThis: MoreLikeThisResponse? = null
        var seasonIndices: List<Int> = emptyList()
        var activeEpisodeId: String? = null
        var activeTrailerId: String? = null
        var premiumProductLogo: PremiumProductLogo? = null
        var linkedTitle: LinkedTitleResponse? = null
        var referencedOverlays: List<MarketingOverlayResponse?> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not among the thirty gives -1, handled by the skip branch; a repeated name
            // just overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> channelLogoUrl = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                // Absent and null are treated differently here: no addedToMyList key keeps false,
                // while "addedToMyList": null throws.
                5 -> addedToMyList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                6 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                8 -> portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                9 -> portraitTeaserOverlayImageUrl = nullableStringAdapter.fromJson(reader)
                10 -> ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingIcons", "ratingIcons", reader)
                11 -> meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                12 -> shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                // A null durationSeconds is kept as null; unlike playerPositionSeconds, it has no
                // default to fall back on.
                13 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                14 -> playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                15 -> downloadAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)
                16 -> labels = listOfLabelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
                // selectedSeason, catchUpEpisode and the other nested objects are read by their
                // own adapters; a null or missing one stays null.
                17 -> selectedSeason = nullableSeasonResponseAdapter.fromJson(reader)
                18 -> catchUpEpisode = nullableEpisodeResponseAdapter.fromJson(reader)
                19 -> primaryButton = nullableButtonResponseAdapter.fromJson(reader)
                20 -> secondaryButton = nullableButtonResponseAdapter.fromJson(reader)
                21 -> legalText = nullableStringAdapter.fromJson(reader)
                22 -> playableUntilLabel = nullableStringAdapter.fromJson(reader)
                23 -> moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                24 -> seasonIndices = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonIndices", "seasonIndices", reader)
                25 -> activeEpisodeId = nullableStringAdapter.fromJson(reader)
                26 -> activeTrailerId = nullableStringAdapter.fromJson(reader)
                27 -> premiumProductLogo = nullablePremiumProductLogoAdapter.fromJson(reader)
                28 -> linkedTitle = nullableLinkedTitleResponseAdapter.fromJson(reader)
                // An explicit null list fails, while a missing key keeps the empty default, so
                // consumers never see a null referencedOverlays.
                29 -> referencedOverlays = listOfMarketingOverlayResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referencedOverlays", "referencedOverlays", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned on the next name, so
                    // new fields from the API don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is passed explicitly, including the defaulted ones, so the data class
        // defaults are never used here; the locals supply them instead.
        return DetailsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            channelLogoUrl = channelLogoUrl,
            description = description,
            comingSoon = comingSoon,
            addedToMyList = addedToMyList,
            backgroundImageUrl = backgroundImageUrl,
            titleArtImageUrl = titleArtImageUrl,
            portraitTeaserImageUrl = portraitTeaserImageUrl,
            portraitTeaserOverlayImageUrl = portraitTeaserOverlayImageUrl,
            ratingIcons = ratingIcons,
            meta = meta,
            shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader),
            durationSeconds = durationSeconds,
            playerPositionSeconds = playerPositionSeconds,
            downloadAllowed = downloadAllowed,
            labels = labels,
            selectedSeason = selectedSeason,
            catchUpEpisode = catchUpEpisode,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            legalText = legalText,
            playableUntilLabel = playableUntilLabel,
            moreLikeThis = moreLikeThis,
            seasonIndices = seasonIndices,
            activeEpisodeId = activeEpisodeId,
            activeTrailerId = activeTrailerId,
            premiumProductLogo = premiumProductLogo,
            linkedTitle = linkedTitle,
            referencedOverlays = referencedOverlays,
        )
    }

    /**
     * Writing needs a non-null DetailsResponse; a nullable one must go through nullSafe(), as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: DetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in data class order regardless of the order in which they were
        // read.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitTeaserImageUrl)
        writer.name("portraitTeaserOverlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitTeaserOverlayImageUrl)
        writer.name("ratingIcons")
        listOfStringAdapter.toJson(writer, value_.ratingIcons)
        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value_.meta)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("durationSeconds")
        // A null durationSeconds is passed to the writer as a null value; whether the name is kept
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value_.downloadAllowed)
        writer.name("labels")
        listOfLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("selectedSeason")
        nullableSeasonResponseAdapter.toJson(writer, value_.selectedSeason)
        writer.name("catchUpEpisode")
        nullableEpisodeResponseAdapter.toJson(writer, value_.catchUpEpisode)
        writer.name("primaryButton")
        nullableButtonResponseAdapter.toJson(writer, value_.primaryButton)
        writer.name("secondaryButton")
        nullableButtonResponseAdapter.toJson(writer, value_.secondaryButton)
        writer.name("legalText")
        nullableStringAdapter.toJson(writer, value_.legalText)
        writer.name("playableUntilLabel")
        nullableStringAdapter.toJson(writer, value_.playableUntilLabel)
        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value_.moreLikeThis)
        writer.name("seasonIndices")
        listOfIntAdapter.toJson(writer, value_.seasonIndices)
        writer.name("activeEpisodeId")
        nullableStringAdapter.toJson(writer, value_.activeEpisodeId)
        writer.name("activeTrailerId")
        nullableStringAdapter.toJson(writer, value_.activeTrailerId)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoAdapter.toJson(writer, value_.premiumProductLogo)
        writer.name("linkedTitle")
        nullableLinkedTitleResponseAdapter.toJson(writer, value_.linkedTitle)
        writer.name("referencedOverlays")
        // Every entry is written by the MarketingOverlayResponse adapter, including null entries,
        // which the list type allows.
        listOfMarketingOverlayResponseAdapter.toJson(writer, value_.referencedOverlays)
        writer.endObject()
    }
}

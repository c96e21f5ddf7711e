/*
 * Converts the program-details JSON object to and from ProgramDetailsResponse with Moshi. Reading
 * matches each key against a fixed name table and hands its value to a child adapter resolved once
 * from the Moshi instance. It also records in a bit mask which keys were seen. When every key but
 * productionYear arrived, the object is built with its normal constructor; otherwise a
 * default-argument constructor found by reflection receives the mask and fills in what is absent.
 * Writing emits all 27 keys in table order, and the cached constructor is the only field that
 * changes after construction.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.`internal`.Util

/**
 * Every child adapter is requested from the given Moshi in the property initializers, so a nested
 * type Moshi cannot adapt makes creating this adapter fail rather than the first parse.
 */
public class ProgramDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramDetailsResponse>() {
    /**
     * Positions here are the indices selectName returns, so index 0 is abroad and 26 is type. The
     * when branches and each field's mask bit (1 shl index) depend on this order, so adding or
     * moving a name means shifting both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abroad",
        "id",
        "name",
        "productionYear",
        "description",
        "backgroundImageUrl",
        "portraitTeaserImageUrl",
        "portraitTeaserOverlayImageUrl",
        "activeEpisodeId",
        "activeTrailerId",
        "watching",
        "channelLogoUrl",
        "blockedFor",
        "ratingIcons",
        "meta",
        "addedToMyList",
        "seasonIndices",
        "selectedSeason",
        "linkedContent",
        "moreLikeThis",
        "catchUpEpisode",
        "comingSoon",
        "playButton",
        "nextEpisodeAvailability",
        "premiumProductLogoUrl",
        "upsell",
        "type"
    )

    /**
     * This one Boolean adapter serves abroad, watching and addedToMyList in both reading and
     * writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "abroad")

    /**
     * Serves id, name and type, and is requested with the same type as nullableStringAdapter. Null
     * is rejected by the callers, which throw Util.unexpectedNull when this adapter yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
     * of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "productionYear")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "ratingIcons")

    private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, MetaDataResponse::class.java),
        emptySet(), "meta")

    /**
     * The element type is boxed Integer because the elements of a generic List cannot be
     * primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "seasonIndices")

    private val nullableProgramSeasonResponseAdapter: JsonAdapter<ProgramSeasonResponse?> = moshi.adapter(ProgramSeasonResponse::class.java,
        emptySet(), "selectedSeason")

    private val listOfLinkedContentResponseAdapter: JsonAdapter<List<LinkedContentResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, LinkedContentResponse::class.java),
        emptySet(), "linkedContent")

    private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> = moshi.adapter(MoreLikeThisResponse::class.java,
        emptySet(), "moreLikeThis")

    private val nullableProgramEpisodeResponseAdapter: JsonAdapter<ProgramEpisodeResponse?> = moshi.adapter(ProgramEpisodeResponse::class.java,
        emptySet(), "catchUpEpisode")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> = moshi.adapter(ComingSoonResponse::class.java,
        emptySet(), "comingSoon")

    private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> = moshi.adapter(PlayButtonResponse::class.java,
        emptySet(), "playButton")

    private val nullableDetailUpsellResponseAdapter: JsonAdapter<DetailUpsellResponse?> = moshi.adapter(DetailUpsellResponse::class.java,
        emptySet(), "upsell")

    @Volatile
    private var constructorRef: Constructor<ProgramDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): ProgramDetailsResponse {
        // Booleans start as false rather than null because their constructor parameters are
        // primitive boolean. When the key is absent, this placeholder is what newInstance
        // receives, and the mask tells the constructor to take the default instead.
        var abroad: Boolean? = false
        var programId: String? = null
        var programName: String? = null
        var productionYear: Int? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var portraitTeaserImageUrl: String? = null
        var portraitTeaserOverlayImageUrl: String? = null
        var activeEpisodeId: String? = null
        var activeTrailerId: String? = null
        var watching: Boolean? = false
        var channelLogoUrl: String? = null
        var blockedFor: String? = null
        var ratingIcons: List<String>? = null
        var meta: List<MetaDataResponse>? = null
        var addedToMyList: Boolean? = false
        var seasonIndices: List<Int>? = null
        var selectedSeason: ProgramSeasonResponse? = null
        var linkedContent: List<LinkedContentResponse>? = null
        var moreLikeThis: MoreLikeThisResponse? = null
        var catchUpEpisode: ProgramEpisodeResponse? = null
        var comingSoon: ComingSoonResponse? = null
        var playButton: PlayButtonResponse? = null
        var nextEpisodeAvailability: String? = null
        var premiumProductLogoUrl: String? = null
        var upsell: DetailUpsellResponse? = null
        var type: String? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key only when it matches an entry in options. On -1 the name
            // is still pending, which is why that branch skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws a JsonDataException naming
                    // the JSON path; an absent key does not throw here. A repeated key overwrites
                    // the earlier value, and its bit stays cleared.
                    abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad",
                        "abroad", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    programId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    programName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    // productionYear clears no mask bit, so bit 3 (0x8) stays set in every
                    // outcome. The check after the loop expects that bit, and an absent year
                    // reaches the constructor as null.
                    productionYear = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null counts as present and wins over any default.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    portraitTeaserOverlayImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    activeEpisodeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    activeTrailerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    watching = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watching",
                        "watching", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    channelLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    blockedFor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    // A null list throws, while an empty array yields an empty list and still
                    // clears bit 13 (0x2000).
                    ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingIcons",
                        "ratingIcons", reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                        "meta", reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    addedToMyList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedToMyList",
                        "addedToMyList", reader)
                    mask = mask and 0x00008000.inv()
                }
                16 -> {
                    seasonIndices = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonIndices",
                        "seasonIndices", reader)
                    mask = mask and 0x00010000.inv()
                }
                17 -> {
                    selectedSeason = nullableProgramSeasonResponseAdapter.fromJson(reader)
                    mask = mask and 0x00020000.inv()
                }
                18 -> {
                    linkedContent = listOfLinkedContentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedContent",
                        "linkedContent", reader)
                    mask = mask and 0x00040000.inv()
                }
                19 -> {
                    moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
                    mask = mask and 0x00080000.inv()
                }
                20 -> {
                    catchUpEpisode = nullableProgramEpisodeResponseAdapter.fromJson(reader)
                    mask = mask and 0x00100000.inv()
                }
                21 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    mask = mask and 0x00200000.inv()
                }
                22 -> {
                    playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
                    mask = mask and 0x00400000.inv()
                }
                23 -> {
                    nextEpisodeAvailability = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00800000.inv()
                }
                24 -> {
                    premiumProductLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01000000.inv()
                }
                25 -> {
                    upsell = nullableDetailUpsellResponseAdapter.fromJson(reader)
                    mask = mask and 0x02000000.inv()
                }
                26 -> {
                    // The type key may appear anywhere in the object. Its bit 0x04000000 (1 shl
                    // 26) is the highest one this method clears.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x04000000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject expects the closing brace. After it, the mask holds a set bit for each key
        // that never arrived, plus bit 3 and bits 27 to 31, which are never cleared.
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used
        if (mask == 0xf8000008.toInt()) {
            // The casts and !! cannot fail here. A matching mask means each of these keys was
            // read, and every branch for a non-null field throws before storing null.
            return ProgramDetailsResponse(abroad!!, programId as String, programName as String, productionYear,
                description, backgroundImageUrl, portraitTeaserImageUrl, portraitTeaserOverlayImageUrl,
                activeEpisodeId, activeTrailerId, watching!!, channelLogoUrl, blockedFor, ratingIcons as List<String>,
                meta as List<MetaDataResponse>, addedToMyList!!, seasonIndices as List<Int>, selectedSeason,
                linkedContent as List<LinkedContentResponse>, moreLikeThis, catchUpEpisode, comingSoon, playButton,
                nextEpisodeAvailability, premiumProductLogoUrl, upsell, type as String)
        } else {
            // Example: a response lacking only description ends with mask 0xF8000018, which
            // differs from 0xF8000008 in bit 4, so this path runs. The parameter list mirrors the
            // 27 properties in order. It is followed by one Int for the mask (27 parameters fit in
            // one 32-bit int) and the DefaultConstructorMarker that Kotlin adds to
            // default-argument constructors.
            val localConstructor: Constructor<ProgramDetailsResponse> = this.constructorRef
                ?: ProgramDetailsResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    ProgramSeasonResponse::class.java,
                    List::class.java,
                    MoreLikeThisResponse::class.java,
                    ProgramEpisodeResponse::class.java,
                    ComingSoonResponse::class.java,
                    PlayButtonResponse::class.java,
                    String::class.java,
                    String::class.java,
                    DetailUpsellResponse::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask's set bits tell the constructor which parameters to take from their
            // declared defaults, and the trailing null fills the marker slot. Values for absent
            // keys are still passed, as null or as the false placeholders.
            return localConstructor.newInstance(abroad, programId, programName, productionYear,
                description, backgroundImageUrl, portraitTeaserImageUrl, portraitTeaserOverlayImageUrl,
                activeEpisodeId, activeTrailerId, watching, channelLogoUrl, blockedFor, ratingIcons,
                meta, addedToMyList, seasonIndices, selectedSeason, linkedContent,
                moreLikeThis, catchUpEpisode, comingSoon, playButton, nextEpisodeAvailability,
                premiumProductLogoUrl, upsell, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ProgramDetailsResponse?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; wrapping with nullSafe()
            // handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, with keys in the same order as options. If the writer
        // serializes nulls, reading this output back clears every bit and takes the
        // direct-constructor path. With Moshi's default, null values are dropped along with their
        // keys, so a later read falls back to the defaults for those keys.
        writer.name("abroad")
        booleanAdapter.toJson(writer, value.abroad)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value.productionYear)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("portraitTeaserImageUrl")
        nullableStringAdapter.toJson(writer, value.portraitTeaserImageUrl)
        writer.name("portraitTeaserOverlayImageUrl")
        nullableStringAdapter.toJson(writer, value.portraitTeaserOverlayImageUrl)
        writer.name("activeEpisodeId")
        nullableStringAdapter.toJson(writer, value.activeEpisodeId)
        writer.name("activeTrailerId")
        nullableStringAdapter.toJson(writer, value.activeTrailerId)
        writer.name("watching")
        booleanAdapter.toJson(writer, value.watching)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value.channelLogoUrl)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)
        writer.name("ratingIcons")
        listOfStringAdapter.toJson(writer, value.ratingIcons)
        writer.name("meta")
        listOfMetaDataResponseAdapter.toJson(writer, value.meta)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)
        writer.name("seasonIndices")
        listOfIntAdapter.toJson(writer, value.seasonIndices)
        writer.name("selectedSeason")
        nullableProgramSeasonResponseAdapter.toJson(writer, value.selectedSeason)
        writer.name("linkedContent")
        listOfLinkedContentResponseAdapter.toJson(writer, value.linkedContent)
        writer.name("moreLikeThis")
        nullableMoreLikeThisResponseAdapter.toJson(writer, value.moreLikeThis)
        writer.name("catchUpEpisode")
        nullableProgramEpisodeResponseAdapter.toJson(writer, value.catchUpEpisode)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value.comingSoon)
        writer.name("playButton")
        nullablePlayButtonResponseAdapter.toJson(writer, value.playButton)
        writer.name("nextEpisodeAvailability")
        nullableStringAdapter.toJson(writer, value.nextEpisodeAvailability)
        writer.name("premiumProductLogoUrl")
        nullableStringAdapter.toJson(writer, value.premiumProductLogoUrl)
        writer.name("upsell")
        nullableDetailUpsellResponseAdapter.toJson(writer, value.upsell)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for
     * the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProgramDetailsResponse").append(')')
    }
}

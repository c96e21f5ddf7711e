/*
 * Converts JSON into ProgramSeasonResponse and back, reading keys matched against a fixed name
 * table through per-type delegate adapters from Moshi. fromJson uses a bitmask to track which of
 * the three defaulted properties (episodes, index, upsell) appeared. When all three appeared it
 * builds with the primary constructor; otherwise it uses a cached reflective constructor that
 * applies the Kotlin defaults. toJson writes all six properties under the same key names.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse.PopUp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramSeasonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramSeasonResponse>() {
    /**
     * Positions in this list are the branch numbers in fromJson, so the list order and the
     * branches must change together.
     */
    private val options =
        JsonReader.Options.of(
            "episodes",
            "index",
            "upsell",
            "upsellEpisodePopup",
            "upsellBanner",
            "duplicateContentBanner",
        )

    /**
     * Built from a parameterized List type, so Moshi decodes each element with whatever adapter it
     * resolves for ProgramEpisodeResponse.
     */
    private val listOfProgramEpisodeResponseAdapter =
        moshi.adapter<List<ProgramEpisodeResponse>>(
            Types.newParameterizedType(List::class.java, ProgramEpisodeResponse::class.java),
            emptySet(),
            "episodes",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val nullableUpsellResponseAdapter: JsonAdapter<UpsellResponse?> =
        moshi.adapter(UpsellResponse::class.java, emptySet(), "upsell")

    private val nullablePopUpAdapter: JsonAdapter<PopUp?> =
        moshi.adapter(PopUp::class.java, emptySet(), "upsellEpisodePopup")

    private val nullableUpsellBannerResponseAdapter: JsonAdapter<UpsellBannerResponse?> =
        moshi.adapter(UpsellBannerResponse::class.java, emptySet(), "upsellBanner")

    private val nullableDuplicateContentBannerResponseAdapter: JsonAdapter<DuplicateContentBannerResponse?> =
        moshi.adapter(DuplicateContentBannerResponse::class.java, emptySet(), "duplicateContentBanner")

    // Synthetic constructor that applies the default values, looked up lazily.
    @Volatile
    private var constructorRef: Constructor<ProgramSeasonResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProgramSeasonResponse)"

    /**
     * Reads one object in which no key is required. episodes and index reject an explicit null;
     * upsell and the other three accept it. A missing defaulted key gets its declared default, and
     * a missing popup or banner key stays null.
     */
    override fun fromJson(reader: JsonReader): ProgramSeasonResponse {
        var episodes: List<ProgramEpisodeResponse>? = null
        // Placeholder 0, used only when the index key was read; otherwise the defaulted
        // constructor supplies the declared value.
        var index = 0
        var upsell: UpsellResponse? = null
        var upsellEpisodePopup: PopUp? = null
        var upsellBanner: UpsellBannerResponse? = null
        var duplicateContentBanner: DuplicateContentBannerResponse? = null
        // A cleared bit marks a defaulted property that was present in the json.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    episodes = listOfProgramEpisodeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "episodes",
                        "episodes",
                        reader,
                    )
                    // Bits 0, 1 and 2 match the first three constructor parameters: episodes,
                    // index and upsell.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    upsell = nullableUpsellResponseAdapter.fromJson(reader)
                    // Although upsell is nullable, its bit is still cleared, so an explicit null
                    // in the JSON is kept rather than replaced by the default.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> upsellEpisodePopup = nullablePopUpAdapter.fromJson(reader)
                4 -> upsellBanner = nullableUpsellBannerResponseAdapter.fromJson(reader)
                5 -> duplicateContentBanner = nullableDuplicateContentBannerResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used.
        if (mask0 == -8) {
            // -8 is -1 with its low three bits cleared, so all three defaulted keys appeared and
            // episodes is known to be non-null. For example, JSON with only episodes leaves mask0
            // at -2, and control falls through to the reflective path.
            return ProgramSeasonResponse(
                episodes = episodes as List<ProgramEpisodeResponse>,
                index = index,
                upsell = upsell,
                upsellEpisodePopup = upsellEpisodePopup,
                upsellBanner = upsellBanner,
                duplicateContentBanner = duplicateContentBanner,
            )
        }
        // The types mirror the default-argument constructor: the six properties in order, then an
        // Int mask and the marker type. A mismatch throws NoSuchMethodException during the lookup,
        // which happens once before the result is cached.
        val localConstructor: Constructor<ProgramSeasonResponse> = this.constructorRef
            ?: ProgramSeasonResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.java,
                UpsellResponse::class.java,
                PopUp::class.java,
                UpsellBannerResponse::class.java,
                DuplicateContentBannerResponse::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // episodes may be null here only when its key was absent, in which case bit 0 is still set
        // and the constructor uses its default empty list.
        return localConstructor.newInstance(
            episodes,
            index,
            upsell,
            upsellEpisodePopup,
            upsellBanner,
            duplicateContentBanner,
            mask0,
            null,
        )
    }

    /**
     * Writes all six keys. A null value is rejected, and whether null properties emit a key
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProgramSeasonResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodes")
        listOfProgramEpisodeResponseAdapter.toJson(writer, value.episodes)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("upsell")
        nullableUpsellResponseAdapter.toJson(writer, value.upsell)
        writer.name("upsellEpisodePopup")
        nullablePopUpAdapter.toJson(writer, value.upsellEpisodePopup)
        writer.name("upsellBanner")
        nullableUpsellBannerResponseAdapter.toJson(writer, value.upsellBanner)
        writer.name("duplicateContentBanner")
        nullableDuplicateContentBannerResponseAdapter.toJson(writer, value.duplicateContentBanner)
        writer.endObject()
    }
}

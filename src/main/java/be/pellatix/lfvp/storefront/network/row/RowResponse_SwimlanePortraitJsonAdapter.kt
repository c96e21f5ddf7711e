/*
 * Reads and writes the JSON object for a portrait swimlane row with Moshi. fromJson walks the
 * object's keys once and hands each value to an adapter that matches its type; those adapters are
 * set up in the constructor. It collects the values into locals, then builds
 * RowResponse.SwimlanePortrait in one of two ways: directly when teasers was present, or through
 * the reflective defaults constructor when it was not. toJson writes every property back in a
 * fixed key order, using the same adapters. The only state kept between calls is the cached
 * constructor.
 */
package be.pellatix.lfvp.storefront.network.row

import be.pellatix.lfvp.storefront.network.teaser.VodTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import vi.BrandingStyleResponse
import vi.RowType
import wi.TeaserStyle

@OptIn(ExperimentalStdlibApi::class)
class RowResponse_SwimlanePortraitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.SwimlanePortrait>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson (id is 0, hasDetail is 7). Reordering names without renumbering the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "teasers",
            "teaserStyle", "brandingStyle", "hasDetail")

    /**
     * Serves both id and title, since both are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java,
            emptySet(), "rowType")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
            moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    private val listOfSwimlaneAdapter: JsonAdapter<List<VodTeaserResponse.Swimlane>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            VodTeaserResponse.Swimlane::class.java), emptySet(), "teasers")

    /**
     * Nullable adapters: an explicit JSON null or a missing key leaves teaserStyle and
     * brandingStyle null, and fromJson never rejects either.
     */
    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
            moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

    private val nullableBrandingStyleResponseAdapter: JsonAdapter<BrandingStyleResponse?> =
            moshi.adapter(BrandingStyleResponse::class.java, emptySet(), "brandingStyle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasDetail")

    @Volatile
    private var constructorRef: Constructor<RowResponse.SwimlanePortrait>? = null

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("RowResponse.SwimlanePortrait").append(')') }

    /**
     * A required key that is present but null fails with unexpectedNull, and an absent one fails
     * with missingProperty after the loop. Unknown keys are skipped, and a repeated key keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): RowResponse.SwimlanePortrait {
        var localId: String? = null
        var localRowType: RowType? = null
        var localMetaData: TrackingMetaDataResponse? = null
        var localTitle: String? = null
        var localTeasers: List<VodTeaserResponse.Swimlane>? = null
        var localTeaserStyle: TeaserStyle? = null
        var localBrandingStyle: BrandingStyleResponse? = null
        var localHasDetail: Boolean? = null
        // Bitmask of constructor parameters that still need their default. It starts as -1 (every
        // bit set), and only bit 4, for teasers as the fifth parameter, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                localId = stringAdapter.fromJson(reader)
                if (localId == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
              }
              1 -> {
                localRowType = rowTypeAdapter.fromJson(reader)
                if (localRowType == null) {
                    throw Util.unexpectedNull("rowType", "rowType", reader)
                }
              }
              2 -> {
                localMetaData = trackingMetaDataResponseAdapter.fromJson(reader)
                if (localMetaData == null) {
                    throw Util.unexpectedNull("metaData", "metaData", reader)
                }
              }
              3 -> {
                localTitle = stringAdapter.fromJson(reader)
                if (localTitle == null) {
                    throw Util.unexpectedNull("title", "title", reader)
                }
              }
              4 -> {
                localTeasers = listOfSwimlaneAdapter.fromJson(reader)
                if (localTeasers == null) {
                    throw Util.unexpectedNull("teasers", "teasers", reader)
                }
                // Records that teasers came from JSON: -1 and 0x10.inv() gives 0xffffffef, the
                // value checked after the loop.
                mask0 = mask0 and 0x10.inv()
              }
              5 -> {
                localTeaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
              }
              6 -> {
                localBrandingStyle = nullableBrandingStyleResponseAdapter.fromJson(reader)
              }
              7 -> {
                localHasDetail = booleanAdapter.fromJson(reader)
                if (localHasDetail == null) {
                    throw Util.unexpectedNull("hasDetail", "hasDetail", reader)
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // skipValue discards the whole value, nested objects and arrays included, so extra
                // keys do not break parsing.
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        // Equal only when teasers was read; then every argument is known and the normal
        // constructor runs without reflection. Example: an object with no teasers key leaves mask0
        // at -1, so the else branch runs.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RowResponse.SwimlanePortrait(
                id = localId ?: throw Util.missingProperty("id", "id", reader),
                rowType = localRowType ?: throw Util.missingProperty("rowType", "rowType",
                        reader),
                metaData = localMetaData ?: throw Util.missingProperty("metaData", "metaData",
                        reader),
                title = localTitle ?: throw Util.missingProperty("title", "title", reader),
                teasers = localTeasers as List<VodTeaserResponse.Swimlane>,
                teaserStyle = localTeaserStyle,
                brandingStyle = localBrandingStyle,
                hasDetail = localHasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail",
                        reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<RowResponse.SwimlanePortrait> =
                this.constructorRef ?: RowResponse.SwimlanePortrait::class.java.getDeclaredConstructor(
                String::class.java, RowType::class.java, TrackingMetaDataResponse::class.java,
                String::class.java, List::class.java, TeaserStyle::class.java,
                BrandingStyleResponse::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 and a null marker. With
            // teasers absent, localTeasers is null and the set bit 4 tells the constructor to
            // substitute its default. Required properties are still checked first, so a missing id
            // throws before newInstance.
            return localConstructor.newInstance(
                localId ?: throw Util.missingProperty("id", "id", reader),
                localRowType ?: throw Util.missingProperty("rowType", "rowType", reader),
                localMetaData ?: throw Util.missingProperty("metaData", "metaData", reader),
                localTitle ?: throw Util.missingProperty("title", "title", reader),
                localTeasers,
                localTeaserStyle,
                localBrandingStyle,
                localHasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes the eight keys in this fixed order. A null row is rejected here, so callers that need
     * null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RowResponse.SwimlanePortrait?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfSwimlaneAdapter.toJson(writer, value.teasers)
        writer.name("teaserStyle")
        nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
        writer.name("brandingStyle")
        nullableBrandingStyleResponseAdapter.toJson(writer, value.brandingStyle)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value.hasDetail)
        writer.endObject()
    }
}

/*
 * Maps JSON objects to RowResponse.SwimlaneLandscape and back through Moshi, with the per-type
 * adapters created once in the constructor. fromJson keeps one nullable local per property and a
 * bit mask recording whether teasers, the only tracked defaulted parameter, was read. It then
 * chooses between the ordinary constructor and a reflectively found default-arguments constructor.
 * That constructor is cached in the single mutable field and reused by later calls. toJson writes
 * the eight properties in declaration order.
 */
package be.pellatix.lfvp.storefront.network.row

import be.pellatix.lfvp.storefront.network.teaser.VodTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import rowmodel.BrandingStyleResponse
import rowmodel.RowType
import teasermodel.TeaserStyle

class RowResponse_SwimlaneLandscapeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowResponse.SwimlaneLandscape>() {
    /**
     * The branch numbers in fromJson are positions in this list: teasers is 4, brandingStyle is 6
     * and hasDetail is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "teasers", "teaserStyle", "brandingStyle", "hasDetail")
    
    /**
     * Used for both id and title; the adapter itself may yield null, and the callers turn a null
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")
    
    /**
     * The element type is VodTeaserResponse.Swimlane, so each array entry is decoded by that
     * type's adapter.
     */
    private val listOfSwimlaneAdapter: JsonAdapter<List<VodTeaserResponse.Swimlane>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodTeaserResponse.Swimlane::class.java), emptySet(), "teasers")
    
    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> = moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")
    
    /**
     * brandingStyle and teaserStyle are the two properties that keep a JSON null and need no key.
     */
    private val nullableBrandingStyleResponseAdapter: JsonAdapter<BrandingStyleResponse?> = moshi.adapter(BrandingStyleResponse::class.java, emptySet(), "brandingStyle")
    
    /**
     * hasDetail has no mask bit, so it must be present and non-null on both construction paths.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasDetail")
    
    /**
     * This field is only looked up when teasers is missing. Being volatile, once one thread stores
     * the handle, other threads see it and skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<RowResponse.SwimlaneLandscape>? = null
    
    /**
     * The capacity of 51 is 21 for the prefix, 29 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RowResponse.SwimlaneLandscape").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RowResponse.SwimlaneLandscape {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var teasers: List<VodTeaserResponse.Swimlane>? = null
        var teaserStyle: TeaserStyle? = null
        var brandingStyle: BrandingStyleResponse? = null
        var hasDetail: Boolean? = null
        // A cleared bit marks a parameter with a default value that was present.
        var mask0 = -1
        // mask0 begins at -1. Bit 4 (0x10) corresponds to teasers, the fifth of eight constructor
        // parameters, and is cleared when teasers is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw unexpectedNull("metaData", "metaData", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                4 -> {
                    // An explicit null list throws, even though an absent list is allowed and
                    // falls back to the default.
                    teasers = listOfSwimlaneAdapter.fromJson(reader) ?: throw unexpectedNull("teasers", "teasers", reader)
                    // Re-clearing on a repeated key is harmless; the last list read is the one
                    // kept.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
                // A JSON null for brandingStyle is stored as null; an absent key leaves it null
                // and it is passed on unchanged.
                6 -> brandingStyle = nullableBrandingStyleResponseAdapter.fromJson(reader)
                // Unlike teasers, hasDetail has no default, so a null here and an absent key both
                // end in an exception.
                7 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasDetail", "hasDetail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue steps over the entire value of an unknown key, including nested
                    // structures, before the loop continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading teasers leaves 0xFFFFFFEF, which equals ~0x10, so the direct call runs and the
        // cast is sure to hold. Otherwise the mask stays -1 and the default path is taken.
        if (mask0 == 0x10.inv()) {
            // All parameters with default values are present.
            return RowResponse.SwimlaneLandscape(
                id = id ?: throw missingProperty("id", "id", reader),
                rowType = rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData = metaData ?: throw missingProperty("metaData", "metaData", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                teasers = teasers as List<VodTeaserResponse.Swimlane>,
                teaserStyle = teaserStyle,
                brandingStyle = brandingStyle,
                hasDetail = hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader)
            )
        } else {
            // Missing parameters are filled in by the synthetic default constructor.
            val localConstructor: Constructor<RowResponse.SwimlaneLandscape> = this.constructorRef ?: RowResponse.SwimlaneLandscape::class.java.getDeclaredConstructor(
                String::class.java,
                RowType::class.java,
                TrackingMetaDataResponse::class.java,
                String::class.java,
                List::class.java,
                TeaserStyle::class.java,
                BrandingStyleResponse::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments match the lookup above: eight properties, then mask0 with bit 4 set so
            // teasers gets its default, then null in the marker slot. The Boolean unboxes into the
            // primitive parameter.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData ?: throw missingProperty("metaData", "metaData", reader),
                title ?: throw missingProperty("title", "title", reader),
                teasers,
                teaserStyle,
                brandingStyle,
                hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.SwimlaneLandscape?) {
        // Writing a null value is refused here; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are handed to their adapters like the others, so all eight keys are
        // produced in the same order each time.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teasers")
        listOfSwimlaneAdapter.toJson(writer, value_.teasers)
        writer.name("teaserStyle")
        nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
        writer.name("brandingStyle")
        nullableBrandingStyleResponseAdapter.toJson(writer, value_.brandingStyle)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value_.hasDetail)
        writer.endObject()
    }
}

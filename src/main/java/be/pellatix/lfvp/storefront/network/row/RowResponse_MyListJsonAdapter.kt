/*
 * Reads and writes RowResponse.MyList as a JSON object through Moshi, with one adapter per
 * property type fetched from the Moshi instance at construction. fromJson collects the keys in any
 * order into nullable locals. After the object closes it checks the required properties. It then
 * calls the constructor directly when teasers was seen, and otherwise calls the synthetic
 * default-arguments constructor, which it looks up once and caches. toJson emits all seven
 * properties in declaration order.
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
import rowmodel.RowType
import teasermodel.TeaserStyle

class RowResponse_MyListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowResponse.MyList>() {
    /**
     * The position of each name here is the value selectName returns; teasers is last, at index 6,
     * which is why its mask bit is 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "hasDetail", "title", "teaserStyle", "teasers")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")
    
    /**
     * hasDetail is a required non-null Boolean; it is a primitive boolean in the reflective
     * constructor signature below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasDetail")
    
    /**
     * A JSON null for teaserStyle is accepted and stored as null, and a missing key leaves it null
     * as well.
     */
    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> = moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")
    
    /**
     * The parameterized List type makes Moshi decode every element as VodTeaserResponse.MyList.
     */
    private val listOfMyListAdapter: JsonAdapter<List<VodTeaserResponse.MyList>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodTeaserResponse.MyList::class.java), emptySet(), "teasers")
    
    /**
     * Stays null until an object without teasers is read; volatile publication lets later calls on
     * any thread reuse the found constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RowResponse.MyList>? = null
    
    /**
     * 40 is the exact length: a 21-character prefix, 18 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RowResponse.MyList").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RowResponse.MyList {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var hasDetail: Boolean? = null
        var title: String? = null
        var teaserStyle: TeaserStyle? = null
        var teasers: List<VodTeaserResponse.MyList>? = null
        // A cleared bit marks a parameter with a default value that was present.
        var mask0 = -1
        // mask0 is -1 before reading. Only bit 6 (0x40), for teasers as the seventh constructor
        // parameter, is ever cleared, and only once teasers has been decoded.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw unexpectedNull("metaData", "metaData", reader)
                // Required values that are present but null throw here, mid-read. Required values
                // that are missing throw missingProperty only after endObject.
                3 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasDetail", "hasDetail", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
                6 -> {
                    teasers = listOfMyListAdapter.fromJson(reader) ?: throw unexpectedNull("teasers", "teasers", reader)
                    // A duplicate teasers key replaces the earlier list; clearing a bit that is
                    // already clear changes nothing.
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped whole, with their value skipped even if it is a
                    // nested object or array, so new server fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, reading teasers makes mask0 equal -1 and ~0x40, which is ~0x40, so the
        // direct constructor is used. If teasers is absent, mask0 stays -1 and the else branch
        // runs.
        if (mask0 == 0x40.inv()) {
            // All parameters with default values are present.
            return RowResponse.MyList(
                id = id ?: throw missingProperty("id", "id", reader),
                rowType = rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData = metaData ?: throw missingProperty("metaData", "metaData", reader),
                hasDetail = hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                teaserStyle = teaserStyle,
                teasers = teasers as List<VodTeaserResponse.MyList>
            )
        } else {
            // Missing parameters are filled in by the synthetic default constructor.
            val localConstructor: Constructor<RowResponse.MyList> = this.constructorRef ?: RowResponse.MyList::class.java.getDeclaredConstructor(
                String::class.java,
                RowType::class.java,
                TrackingMetaDataResponse::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                TeaserStyle::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The order must match getDeclaredConstructor: seven properties, the mask (with bit 6
            // set, so teasers takes its default) and a null marker.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData ?: throw missingProperty("metaData", "metaData", reader),
                hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader),
                title ?: throw missingProperty("title", "title", reader),
                teaserStyle,
                teasers,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.MyList?) {
        // There is no null handling here; nullSafe is the intended wrapper for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed by these calls and does not depend on the key order seen by
        // fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value_.hasDetail)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teaserStyle")
        nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
        writer.name("teasers")
        listOfMyListAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }
}

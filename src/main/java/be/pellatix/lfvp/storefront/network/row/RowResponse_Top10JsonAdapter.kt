/*
 * Reads and writes the JSON object for a top-10 row with Moshi; its teasers list holds
 * VodTeaserResponse.Top10 items. fromJson collects the five keys into locals, then builds
 * RowResponse.Top10. It calls the constructor directly when teasers was present, and otherwise
 * uses a reflective defaults constructor that is cached after first use. toJson writes the keys
 * back in the order id, title, teasers, metaData, rowType, through the same adapters.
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
import vi.RowType

@OptIn(ExperimentalStdlibApi::class)
class RowResponse_Top10JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Top10>() {
    /**
     * selectName returns an index into this list, so it drives the when branches in fromJson: id
     * is 0 and rowType is 4. This order also matches the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "teasers", "metaData", "rowType")

    /**
     * Used for both id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val listOfTop10Adapter: JsonAdapter<List<VodTeaserResponse.Top10>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            VodTeaserResponse.Top10::class.java), emptySet(), "teasers")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
            moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java,
            emptySet(), "rowType")

    @Volatile
    private var constructorRef: Constructor<RowResponse.Top10>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RowResponse.Top10").append(')') }

    /**
     * A required key that is present but null throws unexpectedNull; an absent one throws
     * missingProperty once the object has been read. Unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RowResponse.Top10 {
        var localRowType: RowType? = null
        var localMetaData: TrackingMetaDataResponse? = null
        var localId: String? = null
        var localTitle: String? = null
        var localTeasers: List<VodTeaserResponse.Top10>? = null
        // Only bit 2 is ever cleared, for teasers as the third constructor parameter; every other
        // bit stays set.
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
                localTitle = stringAdapter.fromJson(reader)
                if (localTitle == null) {
                    throw Util.unexpectedNull("title", "title", reader)
                }
              }
              2 -> {
                localTeasers = listOfTop10Adapter.fromJson(reader)
                if (localTeasers == null) {
                    throw Util.unexpectedNull("teasers", "teasers", reader)
                }
                // -1 and 0x4.inv() gives 0xfffffffb, which is the value the check after the loop
                // expects.
                mask0 = mask0 and 0x4.inv()
              }
              3 -> {
                localMetaData = trackingMetaDataResponseAdapter.fromJson(reader)
                if (localMetaData == null) {
                    throw Util.unexpectedNull("metaData", "metaData", reader)
                }
              }
              4 -> {
                localRowType = rowTypeAdapter.fromJson(reader)
                if (localRowType == null) {
                    throw Util.unexpectedNull("rowType", "rowType", reader)
                }
              }
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        // True only if teasers was read. If teasers is absent, mask0 stays -1 and the reflective
        // path lets the constructor fill in the default teasers.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RowResponse.Top10(
                id = localId ?: throw Util.missingProperty("id", "id", reader),
                title = localTitle ?: throw Util.missingProperty("title", "title", reader),
                teasers = localTeasers as List<VodTeaserResponse.Top10>,
                metaData = localMetaData ?: throw Util.missingProperty("metaData", "metaData",
                        reader),
                rowType = localRowType ?: throw Util.missingProperty("rowType", "rowType", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            val localConstructor: Constructor<RowResponse.Top10> =
                this.constructorRef ?: RowResponse.Top10::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                TrackingMetaDataResponse::class.java, RowType::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // mask0 fills the Int slot after the five values, and null fills the marker slot.
            // Arguments are evaluated left to right, so a missing required property throws before
            // newInstance runs.
            return localConstructor.newInstance(
                localId ?: throw Util.missingProperty("id", "id", reader),
                localTitle ?: throw Util.missingProperty("title", "title", reader),
                localTeasers,
                localMetaData ?: throw Util.missingProperty("metaData", "metaData", reader),
                localRowType ?: throw Util.missingProperty("rowType", "rowType", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null row, so nullable use needs nullSafe(). Otherwise it writes all five keys in
     * the order of the options list.
     */
    override fun toJson(writer: JsonWriter, value: RowResponse.Top10?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfTop10Adapter.toJson(writer, value.teasers)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)
        writer.endObject()
    }
}

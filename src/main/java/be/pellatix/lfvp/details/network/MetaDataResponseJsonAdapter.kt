/*
 * Converts MetaDataResponse to and from a JSON object with a required string "label" and a list
 * "items"; each list element goes through the adapter Moshi supplies for MetaDataItem. During
 * parsing, mask0 records whether items appeared. If it did, the constructor is called directly;
 * otherwise a reflective constructor that takes the mask supplies the default empty list. That
 * constructor is found once and cached in constructorRef.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "label")

    /**
     * Built from the parameterized type List<MetaDataItem>, so Moshi returns a list adapter that
     * reads each element with the item adapter.
     */
    private val listOfMetaDataItemAdapter: JsonAdapter<List<MetaDataResponse.MetaDataItem>> =
            moshi.adapter<List<MetaDataResponse.MetaDataItem>>(Types.newParameterizedType(List::class.java, MetaDataResponse.MetaDataItem::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<MetaDataResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MetaDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MetaDataResponse {
        var label: String? = null
        var items: List<MetaDataResponse.MetaDataItem>? = null
        // Bit 1 (0x2) stands for items, the second parameter; label has no default, so bit 0 is
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> {
                    items = listOfMetaDataItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    // Cleared only after a non-null list has been stored, which guarantees items
                    // is non-null whenever the direct branch below runs.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"label":"a","items":[]} ends with mask0 at 0xfffffffd and builds directly,
        // while {"label":"a"} leaves -1 and takes the reflective path with items null.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")  MetaDataResponse(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                items = items!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MetaDataResponse> = this.constructorRef ?:
                    MetaDataResponse::class.java.getDeclaredConstructor(String::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Because bit 1 is still set, the constructor ignores the null items argument and uses
            // its empty-list default; the last null fills the marker parameter.
            localConstructor.newInstance(
                label ?: throw Util.missingProperty("label", "label", reader),
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("items")
        listOfMetaDataItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}

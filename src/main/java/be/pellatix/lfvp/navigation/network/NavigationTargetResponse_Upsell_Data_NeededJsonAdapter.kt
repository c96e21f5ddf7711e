/*
 * Reads and writes the JSON object for an upsell's needed data with Moshi, one field at a time.
 * fromJson walks the object, matches each key against a fixed option table and hands its value to
 * a delegate adapter for that type. It builds Needed only after the closing brace is consumed.
 * toJson writes the same four keys in a fixed order. The delegate adapters are looked up once from
 * the Moshi instance at construction and are shared by both directions.
 */
package be.pellatix.lfvp.navigation.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse.Upsell.Data.Needed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class NavigationTargetResponse_Upsell_Data_NeededJsonAdapter(moshi: Moshi) :
    JsonAdapter<Needed>() {
    /**
     * Key order matters here: selectName returns an index into this table, and the branches in
     * fromJson are keyed on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl",
        "uniqueSellingPoints", "highlighted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This uses the same String type as stringAdapter but accepts JSON null, so logoUrl is the
     * only field that may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "logoUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "uniqueSellingPoints")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "highlighted")

    public override fun fromJson(reader: JsonReader): Needed {
        var name: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Non-null fields reject an explicit JSON null at once, while a key that never appears
            // is caught after the loop. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("name", "name", reader)
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
                3 -> highlighted = booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("highlighted", "highlighted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only name and highlighted fails here on the missing
        // uniqueSellingPoints, while a missing logoUrl just yields null.
        return Needed(
            name = name ?: throw missingProperty("name", "name", reader),
            logoUrl = logoUrl,
            uniqueSellingPoints = uniqueSellingPoints ?: throw
                missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
            highlighted = highlighted ?: throw missingProperty("highlighted", "highlighted", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Needed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // A null logoUrl is passed to the writer, which drops the key unless its serializeNulls
        // setting is enabled.
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value_.highlighted)
        writer.endObject()
    }

    public override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("NavigationTargetResponse.Upsell.Data.Needed")
        append(')')
    }
}

/*
 * Converts a RowDetail navigation target to and from a JSON object with two required strings,
 * rowId and storefrontId. One string adapter serves both keys. The reader fills each key as its
 * name comes up, in any order, and checks both after the object closes.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class NavigationTarget_RowDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.RowDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rowId", "storefrontId")

    /**
     * Obtained under the rowId name but used for storefrontId too, since both are plain non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rowId")

    override fun fromJson(reader: JsonReader): NavigationTarget.RowDetail {
        var rowId: String? = null
        var storefrontId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rowId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowId", "rowId", reader)
                // For {"rowId":"r","storefrontId":null}, this line throws unexpectedNull for
                // storefrontId. For {"rowId":"r"}, the loop ends normally and missingProperty
                // fails below instead.
                1 -> storefrontId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storefrontId", "storefrontId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTarget.RowDetail(
            rowId = rowId ?: throw Util.missingProperty("rowId", "rowId", reader),
            storefrontId = storefrontId ?: throw Util.missingProperty("storefrontId", "storefrontId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.RowDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rowId")
        stringAdapter.toJson(writer, value_.rowId)
        // Keys are written in the order rowId, storefrontId, but the reader above accepts them in
        // either order.
        writer.name("storefrontId")
        stringAdapter.toJson(writer, value_.storefrontId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTarget.RowDetail)"
}

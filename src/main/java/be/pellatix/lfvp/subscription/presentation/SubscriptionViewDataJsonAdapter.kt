/*
 * Converts SubscriptionViewData to and from a JSON object with four required fields: the strings
 * name, byline and logoUrl, and the string array uniqueSellingPoints. The three strings share one
 * String adapter, and the array uses a List<String> adapter; Moshi supplies both once, at
 * construction. fromJson gathers values into nullable locals while it walks the keys in any order,
 * then builds the model, and toJson writes the four fields back in a fixed order.
 */
package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SubscriptionViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionViewData>() {

    /**
     * Indices 0 to 3 follow this order and must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl", "uniqueSellingPoints")
    /**
     * The "name" argument only labels errors from the adapter lookup. The same instance also reads
     * and writes byline and logoUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "uniqueSellingPoints",
        )

    /**
     * Example: {"name":"A","byline":"B","logoUrl":"u","uniqueSellingPoints":[],"extra":1} gives a
     * model with an empty list, and the extra key is skipped. Leaving out logoUrl instead throws
     * missingProperty after the object is read, while "byline":null throws unexpectedNull straight
     * away.
     */
    override fun fromJson(reader: JsonReader): SubscriptionViewData {
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> byline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("byline", "byline", reader)
                2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("logoUrl", "logoUrl", reader)
                3 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "uniqueSellingPoints", "uniqueSellingPoints", reader
                )

                -1 -> {
                    // The name and the value of an unlisted key must both be skipped, or the next
                    // selectName would read a value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionViewData(
            name = name ?: throw missingProperty("name", "name", reader),
            byline = byline ?: throw missingProperty("byline", "byline", reader),
            logoUrl = logoUrl ?: throw missingProperty("logoUrl", "logoUrl", reader),
            uniqueSellingPoints = uniqueSellingPoints ?: throw missingProperty(
                "uniqueSellingPoints",
                "uniqueSellingPoints",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter, value: SubscriptionViewData?,
    ) {
        // Null is rejected, so every write produces a full four-field object. Call sites that need
        // nullable values must use nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value.uniqueSellingPoints)
        writer.endObject()
    }

    /**
     * The 42 is only the starting buffer size. The result is a fixed label naming
     * SubscriptionViewData, shown when the adapter is printed.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SubscriptionViewData").append(')')
    }
}

/*
 * Converts SubscriptionScreenViewData to and from a JSON object with two required array fields,
 * currentProducts and other. Both fields share one list adapter taken from Moshi, and that adapter
 * passes each element to whatever adapter Moshi finds for SubscriptionViewData. Reading stores
 * fields in nullable locals, so keys may come in any order, and builds the model only after the
 * object closes.
 */
package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SubscriptionScreenViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionScreenViewData>() {

    /**
     * Option indices match the when branches in fromJson: 0 is currentProducts and 1 is other.
     * Reordering these names without changing the branches would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentProducts", "other")
    private val listOfSubscriptionViewDataAdapter: JsonAdapter<List<SubscriptionViewData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SubscriptionViewData::class.java),
            emptySet(),
            "currentProducts",
        )

    /**
     * If a key appears twice, its last value wins. An explicit JSON null for either key throws at
     * once, while an absent key throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): SubscriptionScreenViewData {
        var currentProducts: List<SubscriptionViewData>? = null
        var other: List<SubscriptionViewData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentProducts = listOfSubscriptionViewDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "currentProducts", "currentProducts", reader
                )

                1 -> other = listOfSubscriptionViewDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "other", "other", reader
                )

                -1 -> {
                    // An unknown key, such as a "version" field, has both its name and its value
                    // skipped, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionScreenViewData(
            currentProducts = currentProducts ?: throw missingProperty(
                "currentProducts",
                "currentProducts",
                reader,
            ),
            other = other ?: throw missingProperty("other", "other", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter, value: SubscriptionScreenViewData?,
    ) {
        // Writing null is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currentProducts")
        listOfSubscriptionViewDataAdapter.toJson(writer, value.currentProducts)
        writer.name("other")
        listOfSubscriptionViewDataAdapter.toJson(writer, value.other)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SubscriptionScreenViewData").append(')')
    }
}

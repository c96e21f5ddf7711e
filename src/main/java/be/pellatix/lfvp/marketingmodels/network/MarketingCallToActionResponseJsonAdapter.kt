/*
 * Converts between MarketingCallToActionResponse and a JSON object with a "label" string and a
 * nested "target" object. Each value goes through its own adapter, both obtained from the Moshi
 * instance. Reading gathers both values in locals, skips unknown keys, and builds the response
 * only after endObject. Writing emits both keys in a fixed order.
 */
package be.pellatix.lfvp.marketingmodels.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingCallToActionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingCallToActionResponse>() {
    /**
     * The position of each name sets the index that selectName returns, so 0 is "label" and 1 is
     * "target". Reordering these names without changing the when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "label")

    private val navigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse> = moshi.adapter<NavigationTargetResponse>(NavigationTargetResponse::class.java,
        emptySet(), "target")

    override fun fromJson(reader: JsonReader): MarketingCallToActionResponse {
        var label: String? = null
        var target: NavigationTargetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws here instead of being stored. If a key
                // appears twice, the later value overwrites the earlier one.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                1 -> target =
                    navigationTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                            "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave the
                    // unknown value as the next token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so input {} fails on "label" before "target"
        // is checked.
        return MarketingCallToActionResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingCallToActionResponse?) {
        // A null value is refused; nullable values need the nullSafe() wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("target")
        navigationTargetResponseAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    /**
     * The number is only the builder's starting capacity, so changing it never changes the
     * returned text.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MarketingCallToActionResponse").append(')')
        }
}

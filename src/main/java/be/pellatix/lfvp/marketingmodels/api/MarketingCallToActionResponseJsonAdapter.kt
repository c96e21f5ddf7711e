/*
 * Converts MarketingCallToActionResponse to and from a JSON object with the keys label and target,
 * handing each value to an adapter obtained from the Moshi instance. Unknown keys are skipped.
 * Both keys are required: a JSON null throws while it is read, and a missing key throws once the
 * object is closed.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import marketing.MarketingTargetResponse

class MarketingCallToActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingCallToActionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val marketingTargetResponseAdapter: JsonAdapter<MarketingTargetResponse> =
        moshi.adapter(MarketingTargetResponse::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): MarketingCallToActionResponse {
        reader.beginObject()
        var label: String? = null
        var target: MarketingTargetResponse? = null
        while (reader.hasNext()) {
            // The keys may arrive in any order; selectName returns the key's index in options, or
            // -1 for any other name.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> target = marketingTargetResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here through missingProperty; for example, {"label":"Buy"}
        // reaches this point with target still null and throws.
        return MarketingCallToActionResponse(
            label ?: throw Util.missingProperty("label", "label", reader),
            target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * Both properties are non-null, so both keys are always written; passing a null value throws
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: MarketingCallToActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("target")
        marketingTargetResponseAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(MarketingCallToActionResponse)")
    }
}

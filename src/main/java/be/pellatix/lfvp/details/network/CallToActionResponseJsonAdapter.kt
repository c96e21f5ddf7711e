/*
 * Converts CallToActionResponse between JSON and the object, with a string label and a
 * NavigationTargetResponse target, both required. The target is decoded and encoded by whatever
 * adapter the Moshi instance yields for NavigationTargetResponse, so its shape is settled there
 * rather than here.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON Adapter for [CallToActionResponse]
 */
class CallToActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionResponse>() {
    /**
     * Index 0 is label and 1 is target; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("label", "target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "label"
    )
    private val navigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse> =
        moshi.adapter(NavigationTargetResponse::class.java, emptySet(), "target")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CallToActionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CallToActionResponse? {
        var label: String? = null
        var target: NavigationTargetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label", "label", reader
                )
                // "target": null throws at once, while a missing target throws missingProperty
                // after the loop; both surface as JsonDataException.
                1 -> target = navigationTargetResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader in step when extra keys such as
                    // "style" appear.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CallToActionResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CallToActionResponse?) {
        // Writing a null CallToActionResponse needs nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        // Writes label before target, regardless of the order they were read in.
        navigationTargetResponseAdapter.toJson(writer, value.target)
        writer.endObject()
    }
}

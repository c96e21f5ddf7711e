/*
 * Handles DetailsErrorAction.GoToDownloads, a fieldless action, as a JSON object. fromJson
 * consumes any object by skipping its keys and returns a new instance, while toJson always emits
 * an empty object {}.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsErrorAction_GoToDownloadsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailsErrorAction.GoToDownloads>() {

    /**
     * Empty on purpose: selectName then returns -1 for any key, so every key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): DetailsErrorAction.GoToDownloads {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailsErrorAction.GoToDownloads()
    }

    override fun toJson(writer: JsonWriter, value_: DetailsErrorAction.GoToDownloads?) {
        // Passing null throws; callers needing null support must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DetailsErrorAction.GoToDownloads)"
    }
}

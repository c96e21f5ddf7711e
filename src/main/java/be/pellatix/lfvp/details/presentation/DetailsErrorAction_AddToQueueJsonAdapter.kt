/*
 * Reads and writes DetailsErrorAction.AddToQueue as a JSON object with one optional episodeId key.
 * fromJson collects the value while scanning keys and builds the action after the object closes;
 * toJson always writes that single key.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsErrorAction_AddToQueueJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailsErrorAction.AddToQueue>() {

    private val options: JsonReader.Options = JsonReader.Options.of(EPISODE_ID)

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), EPISODE_ID)

    override fun fromJson(reader: JsonReader): DetailsErrorAction.AddToQueue {
        var episodeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither null nor absence is checked: both {"episodeId":null} and {} give
                // AddToQueue(episodeId = null).
                0 -> episodeId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped with their values, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailsErrorAction.AddToQueue(
            episodeId = episodeId
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailsErrorAction.AddToQueue?) {
        // A null value throws; callers that need nulls must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name(EPISODE_ID)
        nullableStringAdapter.toJson(writer, value_.episodeId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DetailsErrorAction.AddToQueue)"
    }

    companion object {

        private const val EPISODE_ID: String = "episodeId"
    }
}

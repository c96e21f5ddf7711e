/*
 * Converts MarketingTarget.Trending to and from a JSON object that carries no fields: fromJson
 * skips every property it meets and returns a new Trending, and toJson writes an empty object.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_TrendingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarketingTarget.Trending>() {
  /**
   * With no names registered, selectName returns -1 for every property, so each one goes to the
   * skip branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): MarketingTarget.Trending {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped after its name, or the next hasNext/selectName pass would
          // land on this value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarketingTarget.Trending()
  }

  override fun toJson(writer: JsonWriter, value: MarketingTarget.Trending?) {
    if (value == null) {
      // This adapter rejects a null value, so a nullable Trending has to be written through a
      // nullSafe() wrapper of this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MarketingTarget.Trending)"
}

/*
 * Reads and writes DownloadErrorAction.Close as a JSON object that carries no fields.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadErrorAction_CloseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DownloadErrorAction.Close>() {
    /**
     * No names are listed here, so selectName returns -1 for every key, and each key is skipped
     * together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()
  public override fun fromJson(reader: JsonReader): DownloadErrorAction.Close {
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
    // The object's contents are ignored, so any well-formed object, whether {} or one with extra
    // keys, yields a new Close.
    return DownloadErrorAction.Close()
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadErrorAction.Close?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always the empty object {}.
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DownloadErrorAction.Close").append(')')
    }
}

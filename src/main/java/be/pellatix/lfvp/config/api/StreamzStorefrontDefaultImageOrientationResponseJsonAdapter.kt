/*
 * Converts between StreamzStorefrontDefaultImageOrientationResponse and a JSON object with string
 * fields phone, tablet and tv, using Moshi's streaming reader and writer. fromJson stores each
 * recognised field in a local and skips unknown names. It builds the response only after the
 * object closes, so all three keys must be present and non-null. toJson writes the three fields
 * back in a fixed order through one shared String adapter.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class StreamzStorefrontDefaultImageOrientationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreamzStorefrontDefaultImageOrientationResponse>() {
  /**
   * Index order here is what selectName returns, so the 0, 1 and 2 branches in fromJson must keep
   * matching phone, tablet and tv.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet",
      "tv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phone")

  public override fun fromJson(reader: JsonReader): StreamzStorefrontDefaultImageOrientationResponse
      {
    var phone: String? = null
    var tablet: String? = null
    var tv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a known key throws at once instead of being treated as
          // absent.
          phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone", reader)
        }
        1 -> {
          tablet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tablet", "tablet", reader)
        }
        2 -> {
          tv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tv", "tv", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws here; a repeated key keeps its
    // last value.
    return StreamzStorefrontDefaultImageOrientationResponse(
        phone = phone ?: throw missingProperty("phone", "phone", reader),
        tablet = tablet ?: throw missingProperty("tablet", "tablet", reader),
        tv = tv ?: throw missingProperty("tv", "tv", reader)
      )
  }

  public override
      fun toJson(writer: JsonWriter, value_: StreamzStorefrontDefaultImageOrientationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("tablet")
    stringAdapter.toJson(writer, value_.tablet)
    writer.name("tv")
    stringAdapter.toJson(writer, value_.tv)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(70) {
    append("GeneratedJsonAdapter(")
    append("StreamzStorefrontDefaultImageOrientationResponse")
    append(')')
  }
}

/*
 * Reads and writes ManageConsentResponse as a JSON object whose only required field is the
 * accessToken string. On input any other key is skipped, and on output that one key is the only
 * thing written.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ManageConsentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageConsentResponse>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessToken")

  /**
   * A null accessToken throws as soon as its value is read, while an absent one throws after
   * endObject; if the key appears twice, the last value wins.
   */
  override fun fromJson(reader: JsonReader): ManageConsentResponse? {
    reader.beginObject()

    var accessToken: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so the name has to be skipped before
          // its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ManageConsentResponse(
        accessToken = accessToken ?:
            throw Util.missingProperty("accessToken", "accessToken", reader)
    )
  }

  override fun toJson(
      writer: JsonWriter,
      value: ManageConsentResponse?
  ) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(ManageConsentResponse)"
}

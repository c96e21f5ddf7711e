/*
 * Converts AccountConsentResponse to and from a JSON object with the keys tcfConsentString and
 * trackingConsents. The string goes through a Moshi string adapter. The nested object is handed to
 * whatever adapter Moshi resolves for TrackingConsentsResponse, so the individual consent flags
 * are parsed there. Both keys are required and may not be null in either direction, and any
 * unknown key is skipped on input.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import be.pellatix.lfvp.privacy.accountconsent.api.AccountConsentResponse.TrackingConsentsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountConsentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountConsentResponse>() {

  /**
   * selectName returns 0 or 1 by position in this list, and the when branches in fromJson are
   * keyed by those positions, so the two must be changed together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tcfConsentString", "trackingConsents")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "tcfConsentString")

  private val trackingConsentsResponseAdapter:
      JsonAdapter<TrackingConsentsResponse> =
      moshi.adapter(TrackingConsentsResponse::class.java, emptySet(),
      "trackingConsents")

  /**
   * Key order in the input does not matter and a repeated key keeps its last value. A JSON null
   * throws as soon as it is read, while a missing key throws only after endObject, once the whole
   * object has been consumed.
   */
  override fun fromJson(reader: JsonReader): AccountConsentResponse? {
    reader.beginObject()

    var tcfConsentString: String? = null
    var trackingConsents: TrackingConsentsResponse? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tcfConsentString = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tcfConsentString", "tcfConsentString",
                reader)
        1 -> trackingConsents =
            trackingConsentsResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackingConsents", "trackingConsents",
                reader)
        -1 -> {
          // When selectName returns -1 it consumes no name, so the name and then its value are
          // both skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountConsentResponse(
        tcfConsentString = tcfConsentString ?:
            throw Util.missingProperty("tcfConsentString", "tcfConsentString",
                reader),
        trackingConsents = trackingConsents ?:
            throw Util.missingProperty("trackingConsents", "trackingConsents",
                reader)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: AccountConsentResponse?
  ) {
    // This adapter cannot write null itself; callers that need a JSON null must wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tcfConsentString")
    stringAdapter.toJson(writer, value.tcfConsentString)
    writer.name("trackingConsents")
    trackingConsentsResponseAdapter.toJson(writer, value.trackingConsents)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(AccountConsentResponse)"
}

/*
 * Maps the nested trackingConsents JSON object to TrackingConsentsResponse and back as sixteen
 * required boolean flags. Each flag has a Kotlin property name and a JSON key that can differ,
 * such as socialMedia for social_media or nonPersonalisedAds for non-personalised_ads, and both
 * names appear in error messages. fromJson gathers the values into nullable locals and then checks
 * that every one was present while building the object. toJson writes all sixteen back under their
 * JSON keys in a fixed order, and one Moshi boolean adapter serves every flag.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import be.pellatix.lfvp.privacy.accountconsent.api.AccountConsentResponse.TrackingConsentsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class
AccountConsentResponse_TrackingConsentsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackingConsentsResponse>() {

    // selectName returns the position of a matched key in this list, from 0 for functional up to
    // 15 for geolocation, and the when branches in fromJson are keyed by those positions.
    // Inserting or reordering a name here without updating the branches would store values in the
    // wrong property. Matching is exact, so a key such as socialMedia instead of social_media
    // counts as unknown and is skipped.
    private val options: JsonReader.Options = JsonReader.Options.of("functional",
        "analytics", "personalisation", "marketing", "social_media",
        "targeted_advertising", "non-personalised_ads", "advertising_1",
        "advertising_2", "advertising_3", "advertising_4", "advertising_7",
        "advertising_8", "advertising_9", "advertising_10", "geolocation")

    // This single adapter is reused for every flag below, not only for functional.
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "functional")

    override fun fromJson(reader: JsonReader): TrackingConsentsResponse? {
      reader.beginObject()

      // Each local stays null until its key is read, which lets the constructor call below tell a
      // missing key apart from a false value.
      var functional: Boolean? = null
      var analytics: Boolean? = null
      var personalisation: Boolean? = null
      var marketing: Boolean? = null
      var socialMedia: Boolean? = null
      var targetedAdvertising: Boolean? = null
      var nonPersonalisedAds: Boolean? = null
      var advertising1: Boolean? = null
      var advertising2: Boolean? = null
      var advertising3: Boolean? = null
      var advertising4: Boolean? = null
      var advertising7: Boolean? = null
      var advertising8: Boolean? = null
      var advertising9: Boolean? = null
      var advertising10: Boolean? = null
      var geolocation: Boolean? = null

      while (reader.hasNext()) {
        // For any known key, a JSON null throws at once, and a value that is not a JSON boolean is
        // rejected by the boolean adapter; a repeated key simply overwrites the earlier value.
        when (reader.selectName(options)) {
          0 -> functional = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("functional", "functional", reader)
          1 -> analytics = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("analytics", "analytics", reader)
          2 -> personalisation = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("personalisation", "personalisation",
                  reader)
          3 -> marketing = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("marketing", "marketing", reader)
          4 -> socialMedia = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("socialMedia", "social_media", reader)
          5 -> targetedAdvertising = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetedAdvertising",
                  "targeted_advertising", reader)
          6 -> nonPersonalisedAds = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nonPersonalisedAds",
                  "non-personalised_ads", reader)
          7 -> advertising1 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising1", "advertising_1",
                  reader)
          8 -> advertising2 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising2", "advertising_2",
                  reader)
          9 -> advertising3 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising3", "advertising_3",
                  reader)
          10 -> advertising4 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising4", "advertising_4",
                  reader)
          11 -> advertising7 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising7", "advertising_7",
                  reader)
          12 -> advertising8 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising8", "advertising_8",
                  reader)
          13 -> advertising9 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising9", "advertising_9",
                  reader)
          14 -> advertising10 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("advertising10", "advertising_10",
                  reader)
          15 -> geolocation = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("geolocation", "geolocation", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the value also skips a nested object or array in full, so unknown keys of
            // any shape are tolerated.
            reader.skipValue()
          }
        }
      }
      // endObject runs before the presence checks, so the reader has consumed the whole object
      // before any missing-property error is raised.
      reader.endObject()
      // Arguments are checked in the order written, so only the first absent flag is reported. For
      // {"functional": true, "extra": 1}, the extra key is skipped and this call throws for
      // analytics, naming both the property and its JSON key.
      return TrackingConsentsResponse(
          functional = functional ?:
              throw Util.missingProperty("functional", "functional", reader),
          analytics = analytics ?:
              throw Util.missingProperty("analytics", "analytics", reader),
          personalisation = personalisation ?:
              throw Util.missingProperty("personalisation", "personalisation",
                  reader),
          marketing = marketing ?:
              throw Util.missingProperty("marketing", "marketing", reader),
          socialMedia = socialMedia ?:
              throw Util.missingProperty("socialMedia", "social_media",
                  reader),
          targetedAdvertising = targetedAdvertising ?:
              throw Util.missingProperty("targetedAdvertising",
                  "targeted_advertising", reader),
          nonPersonalisedAds = nonPersonalisedAds ?:
              throw Util.missingProperty("nonPersonalisedAds",
                  "non-personalised_ads", reader),
          advertising1 = advertising1 ?:
              throw Util.missingProperty("advertising1", "advertising_1",
                  reader),
          advertising2 = advertising2 ?:
              throw Util.missingProperty("advertising2", "advertising_2",
                  reader),
          advertising3 = advertising3 ?:
              throw Util.missingProperty("advertising3", "advertising_3",
                  reader),
          advertising4 = advertising4 ?:
              throw Util.missingProperty("advertising4", "advertising_4",
                  reader),
          advertising7 = advertising7 ?:
              throw Util.missingProperty("advertising7", "advertising_7",
                  reader),
          advertising8 = advertising8 ?:
              throw Util.missingProperty("advertising8", "advertising_8",
                  reader),
          advertising9 = advertising9 ?:
              throw Util.missingProperty("advertising9", "advertising_9",
                  reader),
          advertising10 = advertising10 ?:
              throw Util.missingProperty("advertising10", "advertising_10",
                  reader),
          geolocation = geolocation ?:
              throw Util.missingProperty("geolocation", "geolocation",
                  reader)
      )
    }

    // Writes every flag under its JSON key rather than its property name, in the same order as the
    // options list, so reading the output back with fromJson gives the same sixteen values.
    override fun toJson(
        writer: JsonWriter,
        value: TrackingConsentsResponse?
    ) {
      // A null value is rejected; wrap the adapter with nullSafe() to emit a JSON null instead.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
      }
      writer.beginObject()
      writer.name("functional")
      booleanAdapter.toJson(writer, value.functional)
      writer.name("analytics")
      booleanAdapter.toJson(writer, value.analytics)
      writer.name("personalisation")
      booleanAdapter.toJson(writer, value.personalisation)
      writer.name("marketing")
      booleanAdapter.toJson(writer, value.marketing)
      // The keys written here must match the options list exactly, including the underscore and
      // hyphen in social_media and non-personalised_ads. Otherwise reading the output back would
      // treat those keys as unknown and then fail on them as missing.
      writer.name("social_media")
      booleanAdapter.toJson(writer, value.socialMedia)
      writer.name("targeted_advertising")
      booleanAdapter.toJson(writer, value.targetedAdvertising)
      writer.name("non-personalised_ads")
      booleanAdapter.toJson(writer, value.nonPersonalisedAds)
      writer.name("advertising_1")
      booleanAdapter.toJson(writer, value.advertising1)
      writer.name("advertising_2")
      booleanAdapter.toJson(writer, value.advertising2)
      writer.name("advertising_3")
      booleanAdapter.toJson(writer, value.advertising3)
      writer.name("advertising_4")
      booleanAdapter.toJson(writer, value.advertising4)
      writer.name("advertising_7")
      booleanAdapter.toJson(writer, value.advertising7)
      writer.name("advertising_8")
      booleanAdapter.toJson(writer, value.advertising8)
      writer.name("advertising_9")
      booleanAdapter.toJson(writer, value.advertising9)
      writer.name("advertising_10")
      booleanAdapter.toJson(writer, value.advertising10)
      writer.name("geolocation")
      booleanAdapter.toJson(writer, value.geolocation)
      writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AccountConsentResponse.TrackingConsentsResponse)"
}

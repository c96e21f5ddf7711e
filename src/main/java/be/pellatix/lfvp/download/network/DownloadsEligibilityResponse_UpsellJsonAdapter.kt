/*
 * Converts DownloadsEligibilityResponse.Upsell to and from JSON, with a required title string and
 * two required arrays of product objects. Each array goes through a List adapter that moshi builds
 * from the element type, so each element is read by the adapter for Current or Needed. fromJson
 * gathers the three keys in any order, skips unknown ones and builds the Upsell only once the
 * object is closed. toJson writes title, currentProducts and neededProducts in that fixed order.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DownloadsEligibilityResponse.Upsell].
 */
public class DownloadsEligibilityResponse_UpsellJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadsEligibilityResponse.Upsell>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "currentProducts", "neededProducts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * newParameterizedType describes List<Current> so that moshi can supply a list adapter whose
   * elements go through the Current adapter.
   */
  private val listOfCurrentAdapter: JsonAdapter<List<DownloadsEligibilityResponse.Upsell.Current>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DownloadsEligibilityResponse.Upsell.Current::class.java), emptySet(), "currentProducts")

  private val listOfNeededAdapter: JsonAdapter<List<DownloadsEligibilityResponse.Upsell.Needed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DownloadsEligibilityResponse.Upsell.Needed::class.java), emptySet(), "neededProducts")

  public override fun fromJson(reader: JsonReader): DownloadsEligibilityResponse.Upsell {
    var title: String? = null
    var currentProducts: List<DownloadsEligibilityResponse.Upsell.Current>? = null
    var neededProducts: List<DownloadsEligibilityResponse.Upsell.Needed>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)

        // A null array is rejected here, but an empty array is accepted and gives an empty list.
        1 -> currentProducts = listOfCurrentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("currentProducts", "currentProducts", reader)

        2 -> neededProducts = listOfNeededAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("neededProducts", "neededProducts", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are reported only after endObject, so a malformed later key fails before a
    // missing title is noticed.
    reader.endObject()
    return DownloadsEligibilityResponse.Upsell(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
            "currentProducts", reader),
        neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts",
            "neededProducts", reader)
    )
  }

  /**
   * Throws on a null Upsell, so a caller holding a possibly null value must use a null-safe
   * wrapper, as the exception message says.
   */
  public override fun toJson(writer: JsonWriter, value_: DownloadsEligibilityResponse.Upsell?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("currentProducts")
    listOfCurrentAdapter.toJson(writer, value_.currentProducts)
    writer.name("neededProducts")
    listOfNeededAdapter.toJson(writer, value_.neededProducts)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(DownloadsEligibilityResponse.Upsell)"
}

/*
 * Maps SubscriptionManagementResponse to and from a JSON object holding two lists of
 * SubscriptionItemResponse, "currentProducts" and "other". Both keys share one list adapter
 * obtained from Moshi, and that adapter handles each element in turn. Reading accepts keys in any
 * order and ignores extra ones, but both lists must be present and non-null. Writing emits
 * currentProducts first.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionManagementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionManagementResponse>() {
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SubscriptionManagementResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("currentProducts", "other")

  /**
   * One adapter serves both keys because both hold the same element type.
   */
  private val
      listOfSubscriptionItemResponseAdapter:
      JsonAdapter<List<SubscriptionItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionItemResponse::class.java),
      emptySet(), "currentProducts")

  public override fun fromJson(reader: JsonReader): SubscriptionManagementResponse {
    var currentProducts: List<SubscriptionItemResponse>? = null
    var other: List<SubscriptionItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentProducts = listOfSubscriptionItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentProducts", "currentProducts", reader)
        // An empty array is accepted and yields an empty list; only JSON null throws here.
        1 -> other = listOfSubscriptionItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("other", "other", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {"currentProducts":[]}, the loop ends with other still null, so this line
    // throws for other.
    return SubscriptionManagementResponse(
        currentProducts = currentProducts ?: throw
            Util.missingProperty("currentProducts", "currentProducts", reader),
        other = other ?: throw Util.missingProperty("other", "other", reader)
    )
  }

  /**
   * Null input throws; each list goes through the shared adapter, so its elements are written in
   * list order.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionManagementResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentProducts")
    listOfSubscriptionItemResponseAdapter.toJson(writer, value_.currentProducts)
    writer.name("other")
    listOfSubscriptionItemResponseAdapter.toJson(writer, value_.other)
    writer.endObject()
  }
}

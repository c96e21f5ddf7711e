/*
 * Converts FeedbackRequest to and from a JSON object holding one action field, and hands the enum
 * value to the adapter Moshi supplies for FeedbackType. Reading loops over the names, keeps the
 * last action it sees, skips unknown names and fails if action is absent or null. Writing always
 * emits the action field and rejects a null request.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackRequest>() {
  /**
   * The encoded names let selectName return an index: 0 for action, or -1 for anything else.
   */
  private val options: JsonReader.Options = 
      JsonReader.Options.of("action")

  private val feedbackTypeAdapter: JsonAdapter<FeedbackRequest.FeedbackType> =
      moshi.adapter(FeedbackRequest.FeedbackType::class.java,
      emptySet(), "action")

  override fun fromJson(reader: JsonReader): FeedbackRequest {
    var action1: FeedbackRequest.FeedbackType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for action throws here rather than leaving the field unset, and
          // a repeated action overwrites the earlier one.
          action1 = feedbackTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("action", "action", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after the whole object is consumed, so input such as {} fails here
    // through missingProperty.
    return FeedbackRequest(
        action = action1 ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    feedbackTypeAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')')
    }
}

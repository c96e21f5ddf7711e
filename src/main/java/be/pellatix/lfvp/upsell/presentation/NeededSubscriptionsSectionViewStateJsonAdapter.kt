/*
 * Reads and writes NeededSubscriptionsSectionViewState as a JSON object holding an integer title
 * resource id and a list of UpsellSubscriptionViewState. The list adapter is requested from Moshi
 * for the parameterized List type, so each element goes through whatever adapter Moshi has for
 * UpsellSubscriptionViewState. Both fields are required on read and are written on every write.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NeededSubscriptionsSectionViewStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<NeededSubscriptionsSectionViewState>() {
  /**
   * The order here fixes the selectName results: 0 for the title id and 1 for the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("upsellSubscriptionsTitleResId",
      "upsellSubscriptions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "upsellSubscriptionsTitleResId")

  private val listOfUpsellSubscriptionViewStateAdapter:
      JsonAdapter<List<UpsellSubscriptionViewState>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UpsellSubscriptionViewState::class.java), emptySet(), "upsellSubscriptions")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NeededSubscriptionsSectionViewState")
      append(')') }

  public override fun fromJson(reader: JsonReader): NeededSubscriptionsSectionViewState {
    var upsellSubscriptionsTitleResId: Int? = null
    var upsellSubscriptions: List<UpsellSubscriptionViewState>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No default is substituted: a null here, or an absent key below, throws, so the id must
        // be present in the JSON.
        0 -> upsellSubscriptionsTitleResId =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upsellSubscriptionsTitleResId",
            "upsellSubscriptionsTitleResId", reader)
        // An empty array is accepted and gives an empty list; only null or a missing key fails.
        1 -> upsellSubscriptions =
            listOfUpsellSubscriptionViewStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("upsellSubscriptions", "upsellSubscriptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NeededSubscriptionsSectionViewState(
        upsellSubscriptionsTitleResId = upsellSubscriptionsTitleResId ?:
            throw Util.missingProperty("upsellSubscriptionsTitleResId",
            "upsellSubscriptionsTitleResId", reader),
        upsellSubscriptions = upsellSubscriptions ?: throw
            Util.missingProperty("upsellSubscriptions", "upsellSubscriptions", reader)
    )
  }

  /**
   * Keys are written in the fixed order title id, then list, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: NeededSubscriptionsSectionViewState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("upsellSubscriptionsTitleResId")
    intAdapter.toJson(writer, value_.upsellSubscriptionsTitleResId)
    writer.name("upsellSubscriptions")
    listOfUpsellSubscriptionViewStateAdapter.toJson(writer, value_.upsellSubscriptions)
    writer.endObject()
  }
}

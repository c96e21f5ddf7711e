/*
 * Reads and writes UpsellViewState as a JSON object with a title string, a list of
 * CurrentSubscriptionViewState and an optional NeededSubscriptionsSectionViewState. Nested values
 * go through adapters Moshi supplies for their types, so one call covers the whole tree below the
 * title. Title and list are required; only the section may be null or absent.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpsellViewStateJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellViewState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "currentSubscriptions",
      "neededSubscriptionsSection")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfCurrentSubscriptionViewStateAdapter:
      JsonAdapter<List<CurrentSubscriptionViewState>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CurrentSubscriptionViewState::class.java), emptySet(), "currentSubscriptions")

  /**
   * Its result is stored without a null check, so a JSON null for the section is kept as null.
   */
  private val nullableNeededSubscriptionsSectionViewStateAdapter:
      JsonAdapter<NeededSubscriptionsSectionViewState?> =
      moshi.adapter(NeededSubscriptionsSectionViewState::class.java, emptySet(),
      "neededSubscriptionsSection")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UpsellViewState").append(')') }

  public override fun fromJson(reader: JsonReader): UpsellViewState {
    var title: String? = null
    var currentSubscriptions: List<CurrentSubscriptionViewState>? = null
    var neededSubscriptionsSection: NeededSubscriptionsSectionViewState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> currentSubscriptions = listOfCurrentSubscriptionViewStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentSubscriptions", "currentSubscriptions", reader)
        // Unlike the other two keys, this one has no null check here and no missingProperty check
        // below. Both an explicit null and an absent key leave the section null.
        2 -> neededSubscriptionsSection =
            nullableNeededSubscriptionsSectionViewStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no section key, as in {"title":"t","currentSubscriptions":[]}, this builds a state
    // whose section is null.
    return UpsellViewState(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        currentSubscriptions = currentSubscriptions ?: throw
            Util.missingProperty("currentSubscriptions", "currentSubscriptions", reader),
        neededSubscriptionsSection = neededSubscriptionsSection
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpsellViewState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("currentSubscriptions")
    listOfCurrentSubscriptionViewStateAdapter.toJson(writer, value_.currentSubscriptions)
    // The key is written even when the section is null, and the null value is handed to the
    // section adapter.
    writer.name("neededSubscriptionsSection")
    nullableNeededSubscriptionsSectionViewStateAdapter.toJson(writer,
        value_.neededSubscriptionsSection)
    writer.endObject()
  }
}

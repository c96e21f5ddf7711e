/*
 * Reads and writes MarketingCallToAction as a JSON object with a label string and a navigation
 * target. The target value goes through the adapter Moshi returns for KnownNavigationTarget, so
 * that adapter decides its JSON shape. fromJson collects both fields in any order, skips unknown
 * names, and builds the object only after the closing brace. It throws if either field is missing
 * or null. toJson writes label first, then target.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingCallToActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingCallToAction>() {
  /**
   * The order matters: selectName returns 0 for label and 1 for target, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = 
      JsonReader.Options.of("label", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val knownNavigationTargetAdapter: JsonAdapter<KnownNavigationTarget> =
      moshi.adapter(KnownNavigationTarget::class.java, emptySet(), "target")

  override fun fromJson(reader: JsonReader): MarketingCallToAction {
    var label: String? = null
    var target: KnownNavigationTarget? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> target = knownNavigationTargetAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("target", "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":"Go"} passes the loop but throws missingProperty for target here.
    return MarketingCallToAction(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarketingCallToAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("target")
    knownNavigationTargetAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MarketingCallToAction").append(')')
    }
}

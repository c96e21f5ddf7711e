/*
 * Reads and writes EnterCodeScreen as a JSON object with four required keys: title and action as
 * strings, description as a list of strings and codeLength as an Int. One String adapter serves
 * both string keys. Keys may arrive in any order and unknown ones are skipped, while output always
 * lists them in a fixed order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ValidateAccount_NonHomeLocationDetected_Actions_EnterCodeSteps_EnterCodeScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnterCodeScreen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "action",
      "codeLength")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi returns an adapter for a
   * list of strings rather than for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  /**
   * Reading through this adapter fails for a number that is not a whole int, such as 4.5.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "codeLength")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen)"

  public override fun fromJson(reader: JsonReader): EnterCodeScreen {
    var title: String? = null
    var description: List<String>? = null
    var action: String? = null
    var codeLength: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example {"title":"T","description":["a"],"action":"A","codeLength":6,"x":1} fills all
      // four locals and skips "x", giving EnterCodeScreen with title "T", description ["a"],
      // action "A" and codeLength 6.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        3 -> codeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeLength", "codeLength", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is reached only when all four keys appeared with non-null values; a missing
    // codeLength throws here rather than defaulting to 0.
    return EnterCodeScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        codeLength = codeLength ?: throw Util.missingProperty("codeLength", "codeLength", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EnterCodeScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("codeLength")
    intAdapter.toJson(writer, value_.codeLength)
    writer.endObject()
  }
}

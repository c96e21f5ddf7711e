/*
 * Reads and writes NonHomeLocationDetected.Actions.EnterCodeSteps as a JSON object with five
 * required keys. label is handled by a String adapter, and each of the four screen keys by the
 * adapter Moshi supplies for that screen type, which reads or writes the nested value. fromJson
 * gathers keys in any order into locals and builds the value only after the object closes; toJson
 * writes the keys in one fixed order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.ClientConfirmationScreen
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.NonHomeLocationDetected
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.ServerConfirmationScreen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateAccount_NonHomeLocationDetected_Actions_EnterCodeStepsJsonAdapter(moshi: Moshi) :
    JsonAdapter<NonHomeLocationDetected.Actions.EnterCodeSteps>() {
  /**
   * Position here is the index selectName returns, so "label" is 0 and "error" is 4; reordering
   * these names means renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "intro", "enterCode",
      "success", "error")

  /**
   * Each delegate adapter is looked up once, when this adapter is built, and reused for every
   * call; the trailing name is used in lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val serverConfirmationScreenAdapter: JsonAdapter<ServerConfirmationScreen> =
      moshi.adapter(ServerConfirmationScreen::class.java, emptySet(), "intro")

  private val enterCodeScreenAdapter:
      JsonAdapter<NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen> =
      moshi.adapter(NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen::class.java,
      emptySet(), "enterCode")

  private val clientConfirmationScreenAdapter: JsonAdapter<ClientConfirmationScreen> =
      moshi.adapter(ClientConfirmationScreen::class.java, emptySet(), "success")

  private val invalidCodeScreenAdapter:
      JsonAdapter<NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen> =
      moshi.adapter(NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen::class.java,
      emptySet(), "error")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps)"

  public override fun fromJson(reader: JsonReader): NonHomeLocationDetected.Actions.EnterCodeSteps {
    // Null in these locals means the key has not been seen yet, since a JSON null value is
    // rejected as soon as it is read.
    var label: String? = null
    var intro: ServerConfirmationScreen? = null
    var enterCode: NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen? = null
    var success: ClientConfirmationScreen? = null
    var error: NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is parsed again and overwrites the earlier value, so two "label" entries
      // keep the second one.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> intro = serverConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
        2 -> enterCode = enterCodeScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterCode", "enterCode", reader)
        3 -> success = clientConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
        4 -> error = invalidCodeScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes first because selectName leaves an unmatched name unconsumed; skipValue
          // then drops the whole value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared fails here with missingProperty, so an object lacking "error"
    // throws even if the other four parsed.
    return NonHomeLocationDetected.Actions.EnterCodeSteps(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
        enterCode = enterCode ?: throw Util.missingProperty("enterCode", "enterCode", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: NonHomeLocationDetected.Actions.EnterCodeSteps?) {
    // A null value is refused rather than written as JSON null, so nulls have to be handled by a
    // wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("intro")
    serverConfirmationScreenAdapter.toJson(writer, value_.intro)
    writer.name("enterCode")
    enterCodeScreenAdapter.toJson(writer, value_.enterCode)
    writer.name("success")
    clientConfirmationScreenAdapter.toJson(writer, value_.success)
    writer.name("error")
    invalidCodeScreenAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}

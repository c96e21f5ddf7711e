/*
 * Reads and writes InvalidCodeScreen as a JSON object with four required keys: title, description,
 * tryAgainCodeAction and tryAgainNewMailAction. The two action keys hold different types, Client
 * and Server, so each is read and written by the adapter Moshi supplies for its own class. Parsing
 * accepts keys in any order, skips unknown ones and checks for missing keys only after the object
 * ends; writing uses a fixed key order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Action.Client
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Action.Server
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ValidateAccount_NonHomeLocationDetected_Actions_EnterCodeSteps_InvalidCodeScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvalidCodeScreen>() {
  /**
   * Indices 0 to 3 in the when of fromJson follow this order, so "tryAgainCodeAction" is 2 and
   * "tryAgainNewMailAction" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "tryAgainCodeAction", "tryAgainNewMailAction")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  /**
   * Client and Server have separate adapters, so each action key is parsed as its declared type;
   * changing the order in options without the branches would hand one type's JSON to the other
   * type's adapter.
   */
  private val clientAdapter: JsonAdapter<Client> = moshi.adapter(Client::class.java,
      emptySet(), "tryAgainCodeAction")

  private val serverAdapter: JsonAdapter<Server> = moshi.adapter(Server::class.java, emptySet(),
      "tryAgainNewMailAction")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen)"

  public override fun fromJson(reader: JsonReader): InvalidCodeScreen {
    // Null means not yet seen; each local keeps the last value read, so a key repeated in the
    // input overwrites its first value.
    var title: String? = null
    var description: List<String>? = null
    var tryAgainCodeAction: Client? = null
    var tryAgainNewMailAction: Server? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null, such as "title":null, throws unexpectedNull at once
        // instead of being treated as missing.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        2 -> tryAgainCodeAction = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tryAgainCodeAction", "tryAgainCodeAction", reader)
        3 -> tryAgainNewMailAction = serverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tryAgainNewMailAction", "tryAgainNewMailAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key is required with no default; an object lacking tryAgainNewMailAction throws
    // missingProperty even when the other three parsed.
    return InvalidCodeScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        tryAgainCodeAction = tryAgainCodeAction ?: throw Util.missingProperty("tryAgainCodeAction",
            "tryAgainCodeAction", reader),
        tryAgainNewMailAction = tryAgainNewMailAction ?:
            throw Util.missingProperty("tryAgainNewMailAction", "tryAgainNewMailAction", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InvalidCodeScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("tryAgainCodeAction")
    clientAdapter.toJson(writer, value_.tryAgainCodeAction)
    writer.name("tryAgainNewMailAction")
    serverAdapter.toJson(writer, value_.tryAgainNewMailAction)
    writer.endObject()
  }
}

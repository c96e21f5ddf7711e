/*
 * Reads and writes NonHomeLocationDetected.Actions.NewAccount as a JSON object with five required
 * keys: three strings (label, title, url), a list of strings (description) and a Client
 * (loginAction). One String adapter is shared by the three string keys, so all of them follow the
 * same rules. Values are collected in any key order during reading and checked only when the
 * object ends, and writing always emits the same key order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Action.Client
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.NonHomeLocationDetected
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ValidateAccount_NonHomeLocationDetected_Actions_NewAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<NonHomeLocationDetected.Actions.NewAccount>() {
  /**
   * selectName returns the position in this list, so "url" maps to branch 3 and "loginAction" to
   * branch 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "title", "description",
      "url", "loginAction")

  /**
   * This one String adapter is reused for label, title and url; the "label" argument names a field
   * for lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  private val clientAdapter: JsonAdapter<Client> = moshi.adapter(Client::class.java,
      emptySet(), "loginAction")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ValidateAccount.NonHomeLocationDetected.Actions.NewAccount)"

  public override fun fromJson(reader: JsonReader): NonHomeLocationDetected.Actions.NewAccount {
    var label: String? = null
    var title: String? = null
    var description: List<String>? = null
    var url: String? = null
    var loginAction: Client? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input
      // {"url":"u","label":"l","title":"t","description":[],"loginAction":{...},"extra":true},
      // each known key fills its local whatever its position, and "extra" takes the -1 branch.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        4 -> loginAction = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginAction", "loginAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty description list passes, as this code rejects only a missing or null key; a missing
    // url, for example, throws missingProperty here.
    return NonHomeLocationDetected.Actions.NewAccount(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        loginAction = loginAction ?: throw Util.missingProperty("loginAction", "loginAction",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: NonHomeLocationDetected.Actions.NewAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is label, title, description, url, loginAction regardless of input order, so a
    // parsed and rewritten object may differ in key order from its source.
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("loginAction")
    clientAdapter.toJson(writer, value_.loginAction)
    writer.endObject()
  }
}

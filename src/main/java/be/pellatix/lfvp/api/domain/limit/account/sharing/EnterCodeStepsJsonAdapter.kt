/*
 * Converts EnterCodeSteps to and from a JSON object with five required keys: the string "label"
 * and the nested objects "intro", "enterCode", "success" and "error". Each nested object goes to
 * the adapter Moshi resolves for its type: ServerConfirmationScreen, EnterCodeScreen,
 * ClientConfirmationScreen or InvalidCodeScreen. Any exception thrown while reading a nested
 * object propagates out of this fromJson unchanged. Keys may arrive in any order and unknown ones
 * are skipped. The object is built only after all five keys are seen, and toJson writes them back
 * in the fixed order label, intro, enterCode, success, error.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnterCodeStepsJsonAdapter(moshi: Moshi) : JsonAdapter<EnterCodeSteps>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label", "intro", "enterCode", "success",
        "error"
    )

    private val stringAdapter: JsonAdapter<String>

    private val serverConfirmationScreenAdapter: JsonAdapter<ServerConfirmationScreen>

    private val enterCodeScreenAdapter: JsonAdapter<EnterCodeScreen>

    private val clientConfirmationScreenAdapter: JsonAdapter<ClientConfirmationScreen>

    private val invalidCodeScreenAdapter: JsonAdapter<InvalidCodeScreen>

    /**
     * All five child adapters are looked up here, so a type with no available adapter fails at
     * construction rather than on the first read.
     */
    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "label")
        serverConfirmationScreenAdapter =
            moshi.adapter(ServerConfirmationScreen::class.java, emptySet(), "intro")
        enterCodeScreenAdapter = moshi.adapter(EnterCodeScreen::class.java, emptySet(), "enterCode")
        clientConfirmationScreenAdapter =
            moshi.adapter(ClientConfirmationScreen::class.java, emptySet(), "success")
        invalidCodeScreenAdapter = moshi.adapter(InvalidCodeScreen::class.java, emptySet(), "error")
    }

    override fun fromJson(reader: JsonReader): EnterCodeSteps {
        var label: String? = null
        var intro: ServerConfirmationScreen? = null
        var enterCode: EnterCodeScreen? = null
        var success: ClientConfirmationScreen? = null
        var error: InvalidCodeScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label", "label",
                    reader
                )
                // A JSON null for any nested screen is rejected here, so each step must be sent as
                // an object.
                1 -> intro = serverConfirmationScreenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intro", "intro", reader)
                2 -> enterCode = enterCodeScreenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enterCode", "enterCode", reader)
                3 -> success = clientConfirmationScreenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
                4 -> error = invalidCodeScreenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"label":"L","intro":{…},"enterCode":{…}} ends the loop with success and
        // error still null. Construction then throws a missing-property error naming success, the
        // first of the two to be checked.
        return EnterCodeSteps(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
            enterCode = enterCode ?: throw Util.missingProperty("enterCode", "enterCode", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * A null EnterCodeSteps throws instead of being written as JSON null. Each nested screen is
     * passed on to its own adapter as a non-null value.
     */
    override fun toJson(writer: JsonWriter, value: EnterCodeSteps?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("intro")
        serverConfirmationScreenAdapter.toJson(writer, value.intro)
        writer.name("enterCode")
        enterCodeScreenAdapter.toJson(writer, value.enterCode)
        writer.name("success")
        clientConfirmationScreenAdapter.toJson(writer, value.success)
        writer.name("error")
        invalidCodeScreenAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EnterCodeSteps)"
    }
}

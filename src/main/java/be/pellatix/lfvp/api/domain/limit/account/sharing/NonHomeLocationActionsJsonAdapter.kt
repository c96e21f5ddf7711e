/*
 * Reads and writes NonHomeLocationActions as a JSON object with keys logout, newAccount, holiday
 * and newHomeLocation. logout and newAccount are required. holiday and newHomeLocation may be
 * absent or null and share one nullable EnterCodeSteps adapter. fromJson collects values in any
 * key order and checks only the two required keys once the object has been read.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NonHomeLocationActionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonHomeLocationActions>() {

    /**
     * selectName maps these names to 0 to 3 in this order, which the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logout", "newAccount", "holiday",
            "newHomeLocation")

    private val clientActionAdapter: JsonAdapter<ClientAction> = moshi.adapter(ClientAction::class.java,
            emptySet(), "logout")

    private val nonHomeLocationNewAccountScreenAdapter: JsonAdapter<NonHomeLocationNewAccountScreen>
            = moshi.adapter(NonHomeLocationNewAccountScreen::class.java, emptySet(), "newAccount")

    /**
     * Typed as nullable because both holiday and newHomeLocation accept null; one instance serves
     * the two keys.
     */
    private val nullableEnterCodeStepsAdapter: JsonAdapter<EnterCodeSteps?> =
            moshi.adapter(EnterCodeSteps::class.java, emptySet(), "holiday")

    /**
     * For holiday and newHomeLocation, an absent key and an explicit null both end as null, and
     * neither case throws. For example, an object with only logout and newAccount builds with both
     * optional fields null.
     */
    override fun fromJson(reader: JsonReader): NonHomeLocationActions {
        var logout: ClientAction? = null
        var newAccount: NonHomeLocationNewAccountScreen? = null
        var holiday: EnterCodeSteps? = null
        var newHomeLocation: EnterCodeSteps? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> logout = clientActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logout", "logout", reader)
                1 -> newAccount = nonHomeLocationNewAccountScreenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newAccount", "newAccount", reader)
                // No unexpectedNull check here, so a JSON null is stored as is and replaces any
                // earlier value for a repeated key.
                2 -> holiday = nullableEnterCodeStepsAdapter.fromJson(reader)
                3 -> newHomeLocation = nullableEnterCodeStepsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its value keeps the loop on the next key whatever
                    // shape the unknown value has.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-field checks, matching beginObject.
        reader.endObject()
        // Only logout and newAccount can raise missingProperty; holiday and newHomeLocation are
        // passed through even when null.
        return NonHomeLocationActions(
                logout = logout ?: throw Util.missingProperty("logout", "logout", reader),
                newAccount = newAccount ?: throw Util.missingProperty("newAccount", "newAccount",
                        reader), holiday = holiday, newHomeLocation = newHomeLocation
        )
    }

    /**
     * Even when holiday or newHomeLocation is null, its name is still written and the null is
     * passed to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: NonHomeLocationActions?) {
        // A null NonHomeLocationActions itself is refused, unlike its two nullable fields.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logout")
        clientActionAdapter.toJson(writer, value.logout)
        writer.name("newAccount")
        nonHomeLocationNewAccountScreenAdapter.toJson(writer, value.newAccount)
        writer.name("holiday")
        nullableEnterCodeStepsAdapter.toJson(writer, value.holiday)
        writer.name("newHomeLocation")
        nullableEnterCodeStepsAdapter.toJson(writer, value.newHomeLocation)
        writer.endObject()
    }

    /**
     * Gives GeneratedJsonAdapter(NonHomeLocationActions): 21 + 22 + 1 = 44 characters, the
     * capacity given to buildString.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NonHomeLocationActions").append(')')
    }
}

/*
 * Converts ValidateAccount.NonHomeLocationDetected.Actions to and from a JSON object with Moshi.
 * logout and newAccount are required and throw if null or missing. holiday and newHomeLocation are
 * optional and share one nullable EnterCodeSteps adapter because they have the same type. fromJson
 * skips unknown names and builds the object with the primary constructor, and toJson writes the
 * four properties in a fixed order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateAccount_NonHomeLocationDetected_ActionsJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ValidateAccount.NonHomeLocationDetected.Actions>() {
	private val options: JsonReader.Options = JsonReader.Options.of("logout", "newAccount",
		"holiday", "newHomeLocation")

	private val clientAdapter: JsonAdapter<ValidateAccount.Action.Client> =
		moshi.adapter(ValidateAccount.Action.Client::class.java, emptySet(), "logout")

	private val newAccountAdapter: JsonAdapter<ValidateAccount.NonHomeLocationDetected.Actions.NewAccount> =
		moshi.adapter(ValidateAccount.NonHomeLocationDetected.Actions.NewAccount::class.java,
			emptySet(), "newAccount")

	/**
	 * Named after holiday at lookup, but newHomeLocation reuses it as well, for both reading and
	 * writing.
	 */
	private val nullableEnterCodeStepsAdapter:
		JsonAdapter<ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps?> =
		moshi.adapter(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps::class.java,
			emptySet(), "holiday")

	override fun fromJson(reader: JsonReader): ValidateAccount.NonHomeLocationDetected.Actions {
		var logout: ValidateAccount.Action.Client? = null
		var newAccount:
			ValidateAccount.NonHomeLocationDetected.Actions.NewAccount? = null
		var holiday: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps? = null
		var newHomeLocation:
			ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A JSON null for logout or newAccount throws immediately, while holiday and
			// newHomeLocation keep a null. A repeated name overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> logout = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logout",
					"logout", reader)
				1 -> newAccount = newAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"newAccount", "newAccount", reader)
				2 -> holiday = nullableEnterCodeStepsAdapter.fromJson(reader)
				3 -> newHomeLocation = nullableEnterCodeStepsAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An absent holiday or newHomeLocation is passed as null, since no default constructor is
		// involved.
		return ValidateAccount.NonHomeLocationDetected.Actions(
			logout = logout ?: throw Util.missingProperty("logout", "logout", reader),
			newAccount = newAccount ?: throw Util.missingProperty("newAccount", "newAccount",
				reader),
			holiday = holiday,
			newHomeLocation = newHomeLocation
		)
	}

	override fun toJson(writer: JsonWriter,
		value_: ValidateAccount.NonHomeLocationDetected.Actions?,
	) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
				"values.")
		}
		writer.beginObject()
		writer.name("logout")
		clientAdapter.toJson(writer, value_.logout)
		writer.name("newAccount")
		newAccountAdapter.toJson(writer, value_.newAccount)
		writer.name("holiday")
		nullableEnterCodeStepsAdapter.toJson(writer, value_.holiday)
		writer.name("newHomeLocation")
		nullableEnterCodeStepsAdapter.toJson(writer, value_.newHomeLocation)
		writer.endObject()
	}

	/**
	 * The capacity of 69 equals the length of the built string.
	 */
	override fun toString(): String = buildString(69) {
		append("GeneratedJsonAdapter(").append("ValidateAccount.NonHomeLocationDetected.Actions")
			.append(')')
	}
}

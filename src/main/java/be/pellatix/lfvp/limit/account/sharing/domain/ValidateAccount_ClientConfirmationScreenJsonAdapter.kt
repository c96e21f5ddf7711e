/*
 * Converts ValidateAccount.ClientConfirmationScreen to and from a JSON object with Moshi. It uses
 * a String adapter for title, a List<String> adapter for description and a Client action adapter
 * for confirmationAction, all resolved once at construction. fromJson collects the three fields in
 * any order, skips unknown names, and throws if any field is null or missing. toJson writes the
 * three fields back in a fixed order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidateAccount_ClientConfirmationScreenJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ValidateAccount.ClientConfirmationScreen>() {
	private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
		"confirmationAction")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "title")

	/**
	 * The parameterized List<String> type is needed so Moshi picks an adapter for string lists
	 * instead of raw objects.
	 */
	private val listOfStringAdapter: JsonAdapter<List<String>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
			"description")

	private val clientAdapter: JsonAdapter<ValidateAccount.Action.Client> =
		moshi.adapter(ValidateAccount.Action.Client::class.java, emptySet(), "confirmationAction")

	override fun fromJson(reader: JsonReader): ValidateAccount.ClientConfirmationScreen {
		var title: String? = null
		var description: List<String>? = null
		var confirmationAction: ValidateAccount.Action.Client? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// The branch indices follow the order of names in options. If a name appears twice,
			// the later value replaces the earlier one.
			when (reader.selectName(options)) {
				0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
					"title", reader)
				1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"description", "description", reader)
				2 -> confirmationAction = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"confirmationAction", "confirmationAction", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// No field has a default, so the primary constructor is called directly and any absent
		// field raises a missing-property error.
		return ValidateAccount.ClientConfirmationScreen(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			description = description ?: throw Util.missingProperty("description", "description",
				reader),
			confirmationAction = confirmationAction ?: throw Util.missingProperty(
				"confirmationAction", "confirmationAction", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: ValidateAccount.ClientConfirmationScreen?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
				"values.")
		}
		writer.beginObject()
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("description")
		listOfStringAdapter.toJson(writer, value_.description)
		writer.name("confirmationAction")
		clientAdapter.toJson(writer, value_.confirmationAction)
		writer.endObject()
	}

	/**
	 * The capacity of 62 equals the length of the built string.
	 */
	override fun toString(): String = buildString(62) {
		append("GeneratedJsonAdapter(").append("ValidateAccount.ClientConfirmationScreen")
			.append(')')
	}
}

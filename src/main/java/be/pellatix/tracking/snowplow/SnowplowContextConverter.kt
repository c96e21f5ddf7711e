/*
 * Turns event parameter maps into serialized Snowplow context JSON, and parses an event's raw
 * custom context strings into SelfDescribingJson objects. Neither path throws on bad input.
 * buildContext replaces a bad context with an error context from SnowplowErrorBuilder.
 * extractContexts records one Error per failed entry and keeps going. The injected error builder
 * supplies the schema and content for both fallbacks.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.snowplow.SnowplowErrorBuilder.Error
import be.pellatix.tracking.snowplow.SnowplowErrorBuilder.ErrorType
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.util.isEmpty
import be.pellatix.tracking.util.toJsonElement

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import kotlinx.serialization.json.Json

import org.json.JSONObject

internal class SnowplowContextConverter(
    private val builder: SnowplowErrorBuilder,
    private val logger: Logger = Logger
) {

    /**
     * Builds a context object from the given map.
     *
     * The resulting context JSON follows the structure given by Snowplow. An example json:
     *
     * ```
     * {
     *   "schema" : "<Snowplow schema>",
     *   "data": "{
     *     ...
     *   }"
     * }
     * ```
     *
     * @param parameters map of parameters of an event
     * @return JSON context object for the schema and data
     */
    fun buildContext(parameters: Map<String, Any?>): String {
        // Every key except "schema" becomes data, so {"schema":"s","a":1} encodes as
        // {"schema":"s","data":{"a":1}}.
        val dataParameters = parameters.filterKeys { it != "schema" }
        // A non-string schema value casts to null and takes the same error path as a missing one.
        val schema = parameters["schema"] as? String

        val contextObject = try {
            if (schema.isNullOrEmpty()) throw IllegalArgumentException("Value for \"schema\" key is empty or null")

            ContextObject(schema, dataParameters.toJsonElement())
        } catch (error: Exception) {
            logger.e("Error building context object: $error")
            val contextError = builder.build(ErrorType.ContextConverter, originalData = parameters)
            ContextObject(contextError.schema, contextError.content.toJsonElement())
        }

        return Json.encodeToString(ContextObject.serializer(), contextObject)
    }

    fun extractContexts(
        snowplowEvent: SnowplowEvent,
    ): Pair<List<SelfDescribingJson>, List<Error>> {
        val contexts = mutableListOf<SelfDescribingJson>()
        val errors = mutableListOf<Error>()

        // Contexts whose data is missing or empty are skipped without recording an error. Invalid
        // JSON or a missing "schema" throws and adds one error for that entry.
        for (context in snowplowEvent.customContexts) {
            try {
                val json = SnowplowTypeUnwrapper.unwrapJSONObject(JSONObject(context))
                val data = json.optJSONObject("data")
                val schema = json.getString("schema")
                data?.takeIf { !it.isEmpty() }?.let {
                    contexts += SelfDescribingJson(it, schema)
                }
            } catch (error: Exception) {
                val parseError = builder.build(ErrorType.Json, snowplowEvent.method, snowplowEvent.parameters)
                errors += parseError
            }
        }

        return contexts to errors
    }
}

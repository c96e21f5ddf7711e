/*
 * Normalises raw event parameters into a string map in three passes: it drops null and placeholder
 * values, strips one double quote from each end, then drops values left empty.
 */
package be.pellatix.tracking.builder

internal object EventsParameterBuilder : Builder<Map<String, Any?>, Map<String, String>> {

    private const val UNDEFINED_VALUE = "undefined"
    private const val NULL_VALUE = "null"
    private const val EMPTY_VALUE = ""
    private val CLEAN_TRAILING_QUOTE_REGEX = "^\"|\"$".toRegex()

    override fun build(param: Map<String, Any?>): Map<String, String> {
        // Remove undefined and null entries
        val clearUnusedMap = param.filter { mapEntry ->
            val value = mapEntry.value
            // Only the exact strings undefined and null are dropped here, so a quoted "null"
            // survives this pass and still comes out as null once its quotes are stripped.
            if (value == UNDEFINED_VALUE || value == NULL_VALUE) return@filter false

            mapEntry.value != null
        }

        // Remove useless quotes
        val cleanEventsMap = clearUnusedMap.asSequence()
            .map { (key, value) ->
                key to value.toString().replace(CLEAN_TRAILING_QUOTE_REGEX, "")
            }
            .toMap()

        // Remove empty value
        return cleanEventsMap
            .filterValues { value ->
                value != EMPTY_VALUE
            }
    }
}

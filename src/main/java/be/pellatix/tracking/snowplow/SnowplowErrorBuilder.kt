package be.pellatix.tracking.snowplow

/**
 * Builds an error map
 */
internal class SnowplowErrorBuilder(private val errorSchema: String) {

    /**
     * @param errorType type of error, determines the error text
     * @param method the event method, may be null
     */
    fun build(errorType: ErrorType, method: String? = null, originalData: Map<String, Any?>): Error {
        // buildMap keeps insertion order: error, then original_method when present, then
        // original_data.
        return Error(errorSchema, buildMap {
            put(ERROR, errorType.text)
            // A null or empty method leaves the key out instead of writing an empty value.
            if (!method.isNullOrEmpty()) put(ORIGINAL_METHOD, method)
            put(ORIGINAL_DATA, originalData)
        })
    }

    fun createErrorMap(errors: List<Error>): Map<String, Any> {
        // Only each error's content is kept; its schema is dropped.
        return mapOf("errors" to errors.map { it.content })
    }

    /**
     * Error type that determines the error text that is passed into the error map.
     */
    sealed class ErrorType {
        abstract val text: String

        /**
         * Error that occurs when building a Snowplow context.
         */
        internal object ContextConverter : ErrorType() {
            override val text: String = "Context converter error"
        }

        /**
         * Error that occurs when handling a deep link.
         */
        internal object DeepLink : ErrorType() {
            override val text: String = "Deep link error"
        }

        internal object Json : ErrorType() {
            override val text: String = "Json Parsing error"
        }
    }

    data class Error(
        val schema: String,
        val content: Map<String, Any?>
    )

    companion object {
        private const val ERROR = "error"
        private const val ORIGINAL_METHOD = "original_method"
        private const val ORIGINAL_DATA = "original_data"
    }
}

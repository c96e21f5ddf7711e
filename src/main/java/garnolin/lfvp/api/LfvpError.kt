/*
 * Models each failure the API layer can report as one case of a sealed hierarchy, so a `when` over
 * it can be exhaustive. Most cases also implement `WithAkamaiRequestId`, which lets callers read
 * the request id without matching each case. `NoNetwork` and `Generic` carry no id.
 */
package garnolin.lfvp.api

@Suppress("ConstructorParameterNaming")
sealed class LfvpError {

    object NoNetwork : LfvpError()

    /**
     * Being sealed itself, `NotFound` can be matched as one branch covering all three variants or
     * split per variant.
     */
    sealed class NotFound : LfvpError(), WithAkamaiRequestId {
        data class Generic(
            val requestUrl: String?,
            override val akamaiRequestId: String?,
        ) : NotFound()

        data class Age(
            val msg: String,
            override val akamaiRequestId: String?,
        ) : NotFound()

        data class Kids(
            val msg: String,
            override val akamaiRequestId: String?,
        ) : NotFound()
    }

    data class Unauthorized(
        val requestUrl: String?,
        override val akamaiRequestId: String?,
    ) : LfvpError(), WithAkamaiRequestId

    data class ProfileIssue(override val akamaiRequestId: String?) : LfvpError(), WithAkamaiRequestId

    data class ForcedUpdate(override val akamaiRequestId: String?) : LfvpError(), WithAkamaiRequestId

    data class GenericHttp(
        val requestUrl: String?,
        val errorBody: String?,
        override val akamaiRequestId: String?,
        val code: Int,
    ) : LfvpError(), WithAkamaiRequestId {
        // Hash and string form list the status code first.
        override fun hashCode(): Int {
            var result = code.hashCode()
            result = result * 31 + (requestUrl?.hashCode() ?: 0)
            result = result * 31 + (errorBody?.hashCode() ?: 0)
            // Null fields contribute 0. For example, code 404 with every field null gives 404 ×
            // 31³ = 12035564. `equals` compares the same four properties, so equal instances still
            // hash alike.
            return result * 31 + (akamaiRequestId?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "GenericHttp(code=$code, requestUrl=$requestUrl, errorBody=$errorBody, akamaiRequestId=$akamaiRequestId)"
        }
    }

    data class Generic(val msg: String?) : LfvpError()

    interface WithAkamaiRequestId {
        val akamaiRequestId: String?
    }
}

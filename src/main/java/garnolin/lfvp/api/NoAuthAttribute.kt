package garnolin.lfvp.api

import io.ktor.util.AttributeKey

/** Requests carrying this attribute get no Authorization header up front. */
val NoAuthAttributeKey: AttributeKey<Unit> = AttributeKey("NoAuthAttributeKey")

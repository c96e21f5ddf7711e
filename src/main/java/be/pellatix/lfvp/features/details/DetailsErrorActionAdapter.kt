/*
 * Adapts a Moshi JsonAdapter to DetailsErrorActionDeserializer, so error-action JSON is parsed by
 * the wrapped adapter.
 */
package be.pellatix.lfvp.features.details

import be.pellatix.lfvp.details.api.DetailsErrorActionDeserializer
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import com.squareup.moshi.JsonAdapter

import kotlin.jvm.internal.FunctionAdapter

// Exposes JsonAdapter.fromJson(String) as the delegate; equality and hash are based on that reference.
class DetailsErrorActionAdapter(val adapter: JsonAdapter<DetailsErrorAction>) : DetailsErrorActionDeserializer, FunctionAdapter {
    /**
     * A JSON null literal yields null, while malformed JSON makes Moshi throw.
     */
    override fun fromJson(json: String): DetailsErrorAction? = adapter.fromJson(json)

    override fun getFunctionDelegate(): Function<*> {
        // Each call creates a new bound reference, but such references compare equal when their
        // receivers are equal.
        val fromJson: (String) -> DetailsErrorAction? = adapter::fromJson
        return fromJson
    }

    /**
     * Instances are therefore equal when their wrapped adapters are equal.
     */
    override fun equals(other: Any?) = other is DetailsErrorActionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode() = this.functionDelegate.hashCode()
}

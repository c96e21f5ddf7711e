/*
 * Wraps a Moshi adapter's string parsing as a Kotlin function object whose equality and hash
 * follow the bound reference, so two wrappers of an equal adapter compare equal.
 */
package be.pellatix.lfvp.features.downloads

import com.squareup.moshi.JsonAdapter

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Exposes [JsonAdapter.fromJson] for strings as a function, compared by the underlying reference. */
class DownloadErrorActionFromJsonFunction(private val adapter: JsonAdapter<*>) :
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        // Bound reference to the String overload of fromJson on this adapter.
        val fromJson: (String) -> Any? = adapter::fromJson
        return fromJson
    }

    override fun equals(other: Any?) =
        other is DownloadErrorActionFromJsonFunction &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

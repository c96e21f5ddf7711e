package be.pellatix.lfvp.features.details

import kotlin.jvm.internal.FunctionAdapter

// Wraps the image loader function; equality and hash are based on the wrapped function.
class DetailsImageLoaderAdapter(val function: DetailsImageLoaderFunction) : FunctionAdapter {
    override val functionDelegate: Function<*> get() = function

    /**
     * Equal only to another adapter wrapping an equal function; hashCode follows the same
     * delegate, so map and set lookups agree.
     */
    override fun equals(other: Any?) = other is DetailsImageLoaderAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode() = this.functionDelegate.hashCode()
}

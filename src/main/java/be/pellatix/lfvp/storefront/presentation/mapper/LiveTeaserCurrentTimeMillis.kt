/*
 * Supplies the current wall-clock time in milliseconds as a singleton function value.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

internal data object LiveTeaserCurrentTimeMillis : () -> Long {

    override fun invoke() = System.currentTimeMillis()
}

/*
 * Holds the coming-soon label, which the Context constructor reads from resources.
 */
package be.pellatix.streamz.features.storefront

import android.content.Context

import be.garnolin.streamz.R

class StreamzComingSoonStringProvider {
    lateinit var itemComingSoonFromLabel: String

    constructor(context: Context) {
        this.itemComingSoonFromLabel = context.getString(R.string.coming_soon)
    }

    /**
     * This constructor leaves the label unset, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()
}

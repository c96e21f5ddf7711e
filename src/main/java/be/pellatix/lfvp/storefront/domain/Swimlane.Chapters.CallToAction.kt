package be.pellatix.lfvp.storefront.domain

/**
 * Both fields are non-null, so a call to action always has a playable to start.
 */
data class CallToAction (val label: String,
                         val playableId: String)

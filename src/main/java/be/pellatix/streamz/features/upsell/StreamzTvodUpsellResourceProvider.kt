package be.pellatix.streamz.features.upsell

/** The Streamz brand's resources for the buy-or-rent screen; TvodUpsellContext shares this one instance. */
object StreamzTvodUpsellResourceProvider

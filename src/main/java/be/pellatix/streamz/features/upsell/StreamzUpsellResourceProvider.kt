package be.pellatix.streamz.features.upsell

/** The Streamz brand's resources for the upsell screens; UpsellContext shares this one instance. */
object StreamzUpsellResourceProvider

@JvmField
val streamzUpsellResourceProvider = StreamzUpsellResourceProvider

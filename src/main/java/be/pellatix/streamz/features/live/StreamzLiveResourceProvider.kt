package be.pellatix.streamz.features.live

/** The live screens' resources of this app; the live screens read none of their own yet. */
object StreamzLiveResourceProvider

package be.pellatix.streamz.features.settings

/**
 * The app's settings resource provider; SettingsResourceProvider builds the section labels for it.
 */
object StreamzSettingsResourceProvider

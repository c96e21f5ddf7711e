package be.pellatix.lfvp.common

/** Where the player's compatibility mode is kept: the app's preferences ("COMPATIBILITY_MODE"). */
class CompatibilityModeRepository(val sharedPrefManager: SharedPrefManager)

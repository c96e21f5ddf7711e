package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

/** Adds app-specific UI to the player controls. */
interface PlayerControlsUiPluginFactory

package be.pellatix.lfvp.settings.presentation.compose

/**
 * A settings toggle: its label, an optional caption under it and whether it is on.
 */
data class SettingsSwitchViewState(
    val label: String,
    val description: String?,
    val isChecked: Boolean,
)

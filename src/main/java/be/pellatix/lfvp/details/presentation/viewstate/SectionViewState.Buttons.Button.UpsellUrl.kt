package be.pellatix.lfvp.details.presentation.viewstate

/**
 * Has only a label, with no icon or domain button, unlike the other Button types.
 */
data class UpsellUrl(
    val label: String,
) : Button()

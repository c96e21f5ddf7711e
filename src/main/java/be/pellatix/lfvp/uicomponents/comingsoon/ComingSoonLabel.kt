/*
 * Pairs a design-system Text top label with a plain string bottom label.
 */
package be.pellatix.lfvp.uicomponents.comingsoon

import be.pellatix.lfvp.designsystem.Text

data class ComingSoonLabel (
    val topLabel: Text,
    val bottomLabel: String,
)

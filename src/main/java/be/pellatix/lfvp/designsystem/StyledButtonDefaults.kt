/*
 * Maps style-dictionary button tokens onto Material 3 ButtonColors, and adds a dictionary text
 * style and a vertical spacer. The colour and typography members read lfvpStyleDictionary, so they
 * are composable and can be called only during composition.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Material button colours in the design system's button colours. */
object StyledButtonDefaults {
    @Composable
    fun primaryButtonColors(): ButtonColors = lfvpStyleDictionary.run {
        // Enabled buttons take the normal tokens and disabled buttons take the disabled tokens.
        ButtonDefaults.buttonColors(
            containerColor = buttonPrimaryNormalBackgroundColor.color,
            contentColor = buttonPrimaryNormalTextColor.color,
            disabledContainerColor = buttonPrimaryDisabledBackgroundColor.color,
            disabledContentColor = buttonPrimaryDisabledTextColor.color,
        )
    }

    @Composable
    fun secondarySmallButtonColors(): ButtonColors = lfvpStyleDictionary.run {
        // This is the same mapping as for the primary colours, built from the secondary tokens.
        ButtonDefaults.buttonColors(
            containerColor = buttonSecondaryNormalBackgroundColor.color,
            contentColor = buttonSecondaryNormalTextColor.color,
            disabledContainerColor = buttonSecondaryDisabledBackgroundColor.color,
            disabledContentColor = buttonSecondaryDisabledTextColor.color,
        )
    }
}

/** The design system's text styles by role. */
object StyledTypography {
    val BodyText: TextStyle
        /**
         * This is a getter rather than a stored value, so the dictionary style is read again on
         * each access.
         */
        @Composable get() = lfvpStyleDictionary.baseTypographyTextRegularMedium
}

@Composable
fun StyledVerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

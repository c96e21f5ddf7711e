package be.pellatix.lfvp.errorhandling.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

// The route this fragment was navigated to.
internal fun ErrorFragment.errorRoute(): ErrorRoute =
    findNavController().getBackStackEntry<ErrorRoute>().toRoute<ErrorRoute>()

// The fragment's content: the dialog of its error, its buttons reported to the fragment.
internal fun ErrorFragment.errorContent(): @Composable () -> Unit = {
    val fragment = this
    ErrorDialog(fragment.errorModel, remember(fragment) { fragment::onButtonClicked })
}

/**
 * The error as a transparent modal over the screen: icon (when given), title, subtitle and the
 * buttons in list order, the footer lines at the bottom. A button reports its uniqueTag and
 * whether it dismisses the error.
 */
@Composable
fun ErrorDialog(errorViewData: ErrorViewData, onButtonClick: (String, Boolean) -> Unit) {
    TransparentModalDialog(content = errorViewData.footer) {
        val body = this as ModalBodyBuilderImpl
        val icon = errorViewData.icon
        if (icon != null) {
            body.items.add(ModalBodyItem.Icon(icon))
        }
        body.title(errorViewData.title)
        val subtitle = errorViewData.subtitle
        if (subtitle != null) {
            body.text(subtitle)
        }
        for (button in errorViewData.buttons) {
            when (button.type) {
                ErrorViewData.Button.Type.Primary ->
                    body.primaryButton(button.text) { onButtonClick(button.uniqueTag, button.shouldDismissError) }
                ErrorViewData.Button.Type.Secondary ->
                    body.nonPrimaryButton(button.text) { onButtonClick(button.uniqueTag, button.shouldDismissError) }
            }
        }
    }
}

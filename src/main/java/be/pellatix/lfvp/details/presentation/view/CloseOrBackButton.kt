/*
 * Compose-backed view that shows a back button or a dismiss button, depending on its Mode state,
 * and both buttons pop the navigation back stack.
 */
package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.DismissButton
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class CloseOrBackButton(context: Context, attrs: AttributeSet?) :
    LfvpStateComposeView<CloseOrBackButton.Mode>(context, attrs, 0) {
    enum class Mode {
        CLOSE,
        BACK
    }

    @Composable
    override fun Content(state: Mode, modifier: Modifier) {
        when (state) {
            Mode.BACK -> {
                BackButton(
                    modifier = modifier,
                    onClick = { if (findFragment<Fragment>().isAdded) findNavController().popBackStack() }
                )
            }
            Mode.CLOSE -> {
                DismissButton(
                    modifier = modifier,
                    onClick = { if (findFragment<Fragment>().isAdded) findNavController().popBackStack() }
                )
            }
        }
    }
}

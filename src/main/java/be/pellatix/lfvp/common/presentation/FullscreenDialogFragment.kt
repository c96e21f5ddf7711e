package be.pellatix.lfvp.common.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType

/**
 * Dialog fragment whose display area depends on the form factor.
 * On phones it hides the system bars and uses a fullscreen display area; on larger screens
 * (tv and tablet) the dialog window is stretched to match the parent instead.
 **/
abstract class FullscreenDialogFragment : DialogFragment() {

    /**
     * Final, so subclasses cannot change the frameless style or the form-factor window sizing.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built; a style set later does not affect the
        // existing dialog.
        setStyle(STYLE_NO_FRAME, 0)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the dialog has no window.
        val dialogWindow: Window = requireDialog().window!!
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)

        val context = view.context
        // TV is checked first, so a TV reporting a 600dp smallest width still counts as TV.
        val formFactorType = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }

        when (formFactorType) {
            FormFactorType.PHONE -> dialogWindow.makeFullscreen()
            FormFactorType.TABLET_SW600, FormFactorType.TV ->
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}

package be.pellatix.lfvp.common

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows short messages as a snackbar over a fragment's view.
 */
class SnackbarPresenter {

    /**
     * Nothing is shown when the fragment has no view; [onShown] runs once the snackbar is on
     * screen.
     */
    fun show(fragment: Fragment, message: String, onShown: () -> Unit) {
        val view = fragment.view ?: return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onShown(transientBottomBar: Snackbar) {
                    onShown()
                }
            })
            .show()
    }
}

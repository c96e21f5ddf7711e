package be.pellatix.lfvp.features.detail

import androidx.fragment.app.Fragment
import be.pellatix.lfvp.detail.domain.Overlay

/**
 * Shows a detail overlay (a pop-up or a snackbar) for a blocked episode or an overlay button.
 */
interface DetailOverlayPresenter {
    fun present(fragment: Fragment, overlay: Overlay, detailId: String)
}

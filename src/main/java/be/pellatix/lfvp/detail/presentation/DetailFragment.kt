package be.pellatix.lfvp.detail.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import be.pellatix.lfvp.designsystem.setContent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Hilt requires the hosting activity to be an entry point too.
 */
@AndroidEntryPoint
class DetailFragment : ComposeFragment(), DetailContainer {

    /**
     * Returns the passed-in ComposeView itself rather than a new view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        composeView: ComposeView,
    ): View = composeView.apply {
        // Wraps the content in the design system providers (current fragment, window info,
        // resources, blurred bitmap, form factor and style dictionary)
        setContent {
            OnCreateViewLambda(this@DetailFragment)
        }
    }

    /**
     * Parcelable lets these parameters travel in a Bundle, and Serializable lets
     * kotlinx.serialization encode them; selectedSeasonIndex may be null.
     */
    @Parcelize
    @Serializable
    internal data class Parameters(
        val assetId: String,
        val requestedMyListState: Boolean,
        val selectedSeasonIndex: Int?
    ) : Parcelable
}

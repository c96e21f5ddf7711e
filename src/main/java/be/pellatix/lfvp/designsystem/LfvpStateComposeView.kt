/*
 * Extends LfvpComposeView with a nullable state that stays empty until bind is called. While the
 * state is null nothing renders; once it is set, the subclass Content receives the non-null value.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import be.garnolin.streamz.R

abstract class LfvpStateComposeView<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpComposeView(context = context, attrs = attrs, defStyleAttr = defStyleAttr) {
    /**
     * Starts as false and is switched to true by bind, so attaching a view that has not been bound
     * produces no composition.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false

    var state: T? by mutableStateOf(null)

    @Composable
    final override fun Content(modifier: Modifier) {
        // Copied to a local so that the smart cast to non-null holds for the call below.
        val state = this.state
        if (state != null) {
            Content(state = state, modifier = modifier)
        }
    }

    fun bind(state: T) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.state = state
        // If the view is not attached yet, the flag set above lets the composition start on attach
        // instead.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    @Composable
    abstract fun Content(
        state: T,
        modifier: Modifier,
    )

    /**
     * Exposes the parent's ViewModelStoreOwner on this view.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTag(R.id.view_tree_view_model_store_owner, (parent as View).findViewTreeViewModelStoreOwner())
    }
}

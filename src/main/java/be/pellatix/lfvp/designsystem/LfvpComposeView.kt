/*
 * Hosts Compose content inside a classic Android view hierarchy. Subclasses supply
 * Content(modifier), and the final Content() finds the enclosing FragmentActivity from the view's
 * context, takes the design system dependencies from the application and wraps the subclass
 * content in the shared provider tree. A composition is not created automatically on attach; it
 * waits for an explicit createComposition call. The initialFocus flag is read from XML attributes
 * at construction and held as Compose state, so composables can observe it.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.foundation.text.LocalBackgroundTextMeasurementExecutor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.FragmentActivity
import be.pellatix.streamz.StreamzApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

@OptIn(ExperimentalComposeUiApi::class)
abstract class LfvpComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Returning false means that attaching to a window does not compose by itself; a subclass or
     * caller has to call createComposition once there is something to show.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = false

    @OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
    @Composable
    final override fun Content() {
        val compositionContext = context
        // Fails fast with an error naming the concrete subclass when no FragmentActivity can be
        // reached, for example for a view inflated with the application context.
        val activity = compositionContext.activityContext()
            ?: error(
                "Was not able to render ${this::class.simpleName}. Activity context could not be found.",
            )
        // The cast throws a ClassCastException if the application is not a StreamzApplication.
        val application = activity.application as StreamzApplication
        val depFactory = application.designSystemDependencyFactory()
        val resProvider = depFactory.resourceProvider
        val blurredBitmap = depFactory.blurredBitmapProvider
        val lfvpStyleDictionary = depFactory.lfvpStyleDictionary

        CompositionLocalProvider(
            LocalBackgroundTextMeasurementExecutor provides Dispatchers.Default.asExecutor(),
        ) {
            LfvpProviders(
                activity = activity,
                lfvpStyleDictionary = lfvpStyleDictionary,
                resProvider = resProvider,
                blurredBitmap = blurredBitmap,
                content = { Content(Modifier) },
            )
        }
    }

    @Composable
    abstract fun Content(modifier: Modifier)

    var initialFocus by mutableStateOf(false)

    init {
        // Lets the children take focus first; the view takes focus itself only when no descendant
        // wants it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Index 0 of the LfvpComposeView styleable holds the initial focus flag.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LfvpComposeView, defStyleAttr, 0)
        initialFocus = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    companion object {
        // Walks the ContextWrapper chain until the hosting FragmentActivity is found.
        internal fun Context.activityContext(): FragmentActivity? {
            return when (this) {
                is FragmentActivity -> this
                is ContextWrapper -> this.baseContext.activityContext()
                else -> null
            }
        }
    }
}

package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The fragment whose view holds the composition, or null for content set on an activity.
 */
val LocalFragment = staticCompositionLocalOf<Fragment?> { null }

/**
 * Finds the fragment that hosts this composition's view; if the view is not inside a fragment,
 * the activity's primary navigation fragment stands in.
 */
@Composable
fun LfvpCurrentFragmentProvider(activity: FragmentActivity, content: @Composable () -> Unit) {
    val view = LocalView.current
    val fragment = remember(view, activity) {
        runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull()
            ?: activity.supportFragmentManager.primaryNavigationFragment
    }
    CompositionLocalProvider(LocalFragment provides fragment, content = content)
}

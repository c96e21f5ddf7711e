package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Cross-fades the screens on every transition, forward and back.
 */
fun fadeAnimations(builder: NavOptionsBuilder) {
    builder.anim {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
        popEnter = android.R.anim.fade_in
        popExit = android.R.anim.fade_out
    }
}

/*
 * Provides the activity through LfvpCurrentFragmentProvider and composes the next provider of the
 * chain inside it, with classId choosing whether that next step serves the storefront or the
 * landing page.
 */
package be.pellatix.lfvp.storefront

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.landingpage.presentation.LandingPageFragment
import be.pellatix.lfvp.splash.presentation.StartUpFragmentSetContent11

/**
 * Provides the current fragment (line 125) around the next provider lambda.
 *
 * Two branches:
 *  - classId == 0 → StorefrontFragment, content is StorefrontFragmentSetContent111
 *  - classId != 0 → LandingPageFragment, content is StartUpFragmentSetContent11
 */
class StorefrontFragmentSetContent11(
    val activity: FragmentActivity,
    val resProvider: DesignSystemResProvider,
    val blurredBitmap: LiveData<Bitmap?>,
    val lfvpStyleDictionary: LfvpStyleDictionary,
    val fragment: Fragment,
    val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips when the caller's change flags and the composer allow it, reusing the earlier
        // output.
        if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
            }
            // classId 0 continues with StorefrontFragmentSetContent111 on its storefront path; any
            // other value casts fragment to LandingPageFragment, so a StorefrontFragment with a
            // non-zero classId throws ClassCastException here.
            val content = if (classId == 0) {
                StorefrontFragmentSetContent111(
                    resProvider,
                    blurredBitmap,
                    lfvpStyleDictionary,
                    fragment as StorefrontFragment,
                    0
                )
            } else {
                // The landing path hands the same resources, bitmap and dictionary to
                // StartUpFragmentSetContent11, passing classId 2 for that class to pick its own
                // branch.
                StartUpFragmentSetContent11(
                    resProvider,
                    blurredBitmap,
                    lfvpStyleDictionary,
                    fragment as LandingPageFragment,
                    2
                )
            }
            // The remembered content lambda is composed inside the provider, so everything below
            // it can read the current fragment derived from activity.
            LfvpCurrentFragmentProvider(
                activity,
                rememberComposableLambda(1262800343, content, p1),
                p1, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}

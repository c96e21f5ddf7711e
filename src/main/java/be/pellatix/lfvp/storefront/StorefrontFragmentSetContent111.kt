/*
 * Two nested steps of the storefront provider chain, chosen by classId: with 0 it wraps a copy of
 * itself carrying classId 1 in LfvpWindowInformationProvider, and with any other value it provides
 * resProvider through LfvpLocalLfvpResProvider around a StorefrontFragmentSetContent1 that
 * supplies the blurred bitmap. One instance created with 0 therefore nests window information,
 * then resources, then the bitmap, in that order.
 */
package be.pellatix.lfvp.storefront

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

/**
 * classId == 0 wraps the content in LfvpWindowInformationProvider (line 126),
 * any other classId provides the resource provider (line 127).
 */
class StorefrontFragmentSetContent111(
    val resProvider: DesignSystemResProvider,
    val blurredBitmap: LiveData<Bitmap?>,
    val lfvpStyleDictionary: LfvpStyleDictionary,
    val fragment: StorefrontFragment,
    val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Both branches run the same skip check on p2 before composing anything.
        if (classId == 0) {
            if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)")
                }
                // The inner instance keeps the same four values and only changes classId to 1, so
                // its composition runs the else branch.
                LfvpWindowInformationProvider(
                    rememberComposableLambda(
                        2117863685,
                        StorefrontFragmentSetContent111(
                            resProvider,
                            blurredBitmap,
                            lfvpStyleDictionary,
                            fragment,
                            1
                        ), p1), p1, 0x6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                p1.skipToGroupEnd()
            }
        } else {
            if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)")
                }
                // The three-argument constructor sets classId 3, so this lambda takes
                // StorefrontFragmentSetContent1's else branch and wraps the bitmap provider around
                // the storefront content.
                val content = rememberComposableLambda(
                    -1556722575,
                    StorefrontFragmentSetContent1(blurredBitmap, lfvpStyleDictionary, fragment),
                    p1)
                LfvpLocalLfvpResProvider(resProvider, content, p1, 48)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                p1.skipToGroupEnd()
            }
        }
    }
}

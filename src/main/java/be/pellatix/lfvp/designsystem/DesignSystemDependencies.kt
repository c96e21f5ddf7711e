package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

/**
 * What the application hands to every design-system composition: the brand's icons and labels,
 * its style dictionaries, and the blurred screenshot used as dialog background.
 */
class DesignSystemDependencies(
    @JvmField val resourceProvider: DesignSystemResProvider,
    @JvmField val lfvpStyleDictionary: LfvpStyleDictionary,
    @JvmField val blurredBitmapProvider: LiveData<Bitmap?>,
)

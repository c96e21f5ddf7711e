package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

/** What every design-system view takes from the application: the brand's resources and styles. */
class DesignSystemDependencies(
    val resourceProvider: DesignSystemResProvider,
    val lfvpStyleDictionary: LfvpStyleDictionary,
    val blurredBitmapProvider: LiveData<Bitmap?>,
)

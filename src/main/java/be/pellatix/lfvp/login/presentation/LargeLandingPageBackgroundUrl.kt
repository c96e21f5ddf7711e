package be.pellatix.lfvp.login.presentation

import androidx.compose.runtime.ProduceStateScope
import be.pellatix.lfvp.login.presentation.api.LandingPageBackgroundProvider.LandingBackground
import com.google.android.gms.tasks.zza

// Loads the landing background and publishes the selected url, or null when there is none.
internal suspend fun ProduceStateScope<String?>.largeLandingPageBackgroundUrl(
    activity: LandingPageFragment,
    backgroundSelector: (LandingBackground) -> String?
) {
    // The cast throws ClassCastException if ctx.zzc is not a zza; nothing catches it here.
    val provider = activity.ctx.zzc as zza
    // A null background skips the selector; the selector may also yield null.
    value = provider.provideBackgroundUrl()
        ?.let(backgroundSelector)
}

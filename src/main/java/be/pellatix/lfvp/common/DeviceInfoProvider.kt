package be.pellatix.lfvp.common

import be.garnolin.streamz.R
import android.content.Context

/** Facts about the device the app runs on. */
class DeviceInfoProvider(val context: Context) {
    fun isTv(): Boolean = context.formFactor() == FormFactorType.TV

    fun isTablet(): Boolean = context.resources.getBoolean(R.bool.is_tablet)
}

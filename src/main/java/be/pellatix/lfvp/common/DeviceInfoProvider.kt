package be.pellatix.lfvp.common

import android.content.Context

/** Facts about the device the app runs on. */
class DeviceInfoProvider(val context: Context) {
    fun isTv(): Boolean = context.formFactor() == FormFactorType.TV
}

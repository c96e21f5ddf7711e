package be.pellatix.lfvp.libs.player.network

import be.pellatix.lfvp.common.FormFactorType

/** The device type the video platform is told, from the device's form factor. */
class ButterDeviceTypeProvider(private val formFactor: () -> FormFactorType) {

    fun provideButterDeviceType(): String {
        val formFactorType = formFactor()
        // The when has no else branch, so a new FormFactorType constant must be given a value here
        // before this compiles.
        return when (formFactorType) {
            FormFactorType.PHONE -> "android-phone"
            FormFactorType.TABLET_SW600 -> "android-tablet"
            FormFactorType.TV -> "android-tv"
        }
    }
}

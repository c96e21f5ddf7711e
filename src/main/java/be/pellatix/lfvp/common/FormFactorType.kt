package be.pellatix.lfvp.common

/**
 * The device's form factor: TV when the is_tv resource is set, else a tablet from a smallest
 * width of 600dp, else a phone.
 */
enum class FormFactorType {
    PHONE,
    TABLET_SW600,
    TV,
}

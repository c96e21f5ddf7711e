package net.pellatix.popcorn.device

/**
 * Describes the device being used.
 * @param stringValue The string representation of the device type.
 */
enum class DeviceType(val stringValue: String) {
    /**
     * stringValue is matched against the device_type resource string.
     */
    Phone("android-phone"),
    Tablet("android-tablet"),
    Television("android-tv"),
}

package be.pellatix.lfvp.designsystem.buttons

import androidx.work.Operation

public class LabelRemoteImage(
    public val url: String,
    public val fallback: String,
) : Operation.State() {

    /**
     * The fallback text doubles as the content description.
     */
    override val contentDescription: String = fallback

    /**
     * Equality is by value over url and fallback, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelRemoteImage) return false

        if (url != other.url) return false
        if (fallback != other.fallback) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + fallback.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteImage(url=$url, fallback=$fallback)"
    }
}

/*
 * Holds the display data for a subscription. Equality is by value, so two states with the same
 * name, logo URL, byline and selling points count as equal.
 */
package be.pellatix.lfvp.designsystem

class SubscriptionInfoViewState(
    val name: String,
    val logoUrl: String,
    val uniqueSellingPoints: List<String>?,
    val byline: String
) {
    /**
     * All four fields are compared. The lists are compared element by element, and two null lists
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionInfoViewState) return false

        if (name != other.name) return false
        if (logoUrl != other.logoUrl) return false
        if (byline != other.byline) return false
        if (uniqueSellingPoints != other.uniqueSellingPoints) return false

        return true
    }

    /**
     * Uses the same fields as equals, which keeps the two consistent. A null list adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + byline.hashCode()
        result = 31 * result + (uniqueSellingPoints?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubscriptionInfoViewState(name=$name, logoUrl=$logoUrl, byline=$byline, uniqueSellingPoints=$uniqueSellingPoints)"
    }
}

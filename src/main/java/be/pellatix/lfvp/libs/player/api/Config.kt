/*
 * Holds which Butter environment the player uses, as one of three fixed environments or a custom
 * URL. Equality and hashing depend only on that environment.
 */
package be.pellatix.lfvp.libs.player.api

class Config(
    val butterEnvironment: ButterEnvironment
) {

    sealed class ButterEnvironment {
        public data object PROD : ButterEnvironment()
        public data object ACC : ButterEnvironment()
        public data object DEV : ButterEnvironment()
        public data class Custom(val url: String) : ButterEnvironment()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false
        if (butterEnvironment != other.butterEnvironment) return false
        return true
    }

    override fun hashCode(): Int {
        // Only the environment feeds the hash, so configs that are equal under equals always get
        // the same hash code.
        return butterEnvironment.hashCode() * 31 - 1273787341
    }

    override fun toString(): String {
        return "Config(butterEnvironment=$butterEnvironment, apiKey=YOUR_API_KEY)"
    }

}

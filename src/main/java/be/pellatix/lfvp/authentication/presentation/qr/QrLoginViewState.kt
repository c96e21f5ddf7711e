/*
 * Models the QR login screen state. Loading carries no background. Loaded holds the code shown to
 * the user, the QR content, the login URL and an optional background. Loaded writes out equality,
 * hashing and toString over those four fields by hand.
 */
package be.pellatix.lfvp.authentication.presentation.qr

sealed class QrLoginViewState {
    abstract val landingBackground: LandingBackground?

    data object Loading : QrLoginViewState() {
        override val landingBackground: LandingBackground?
            get() = null
    }

    /**
     * As a data class it compares tv by value, which Loaded's equality relies on.
     */
    data class LandingBackground(val tv: String)

    class Loaded(
        val userVisibleAuthenticationCode: String,
        val qrCode: String,
        val loginUrl: String,
        override val landingBackground: LandingBackground?,
    ) : QrLoginViewState() {
        /**
         * Identity returns true at once; otherwise all four fields must match, checked in order.
         */
        override fun equals(other: Any?): Boolean {
            return if (this !== other) {
                if (other is Loaded) {
                    if (this.userVisibleAuthenticationCode != other.userVisibleAuthenticationCode) {
                        return false
                    }
                    if (this.qrCode != other.qrCode) {
                        return false
                    }
                    if (this.loginUrl != other.loginUrl) {
                        return false
                    }
                    if (this.landingBackground != other.landingBackground) {
                        return false
                    }
                    return true
                }
                false
            } else true
        }

        override fun hashCode(): Int {
            // Fields combine with multiplier 31, and a null background adds 0: with hashes a, b
            // and c and no background, the result is ((a*31+b)*31+c)*31.
            return ((this.userVisibleAuthenticationCode.hashCode() * 31 + this.qrCode.hashCode()) * 31 + this.loginUrl.hashCode()) * 31 + (this.landingBackground?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Every field appears verbatim, so the code and URL show up wherever this state is
            // printed.
            return "Loaded(userVisibleAuthenticationCode=" + this.userVisibleAuthenticationCode + ", qrCode=" + this.qrCode + ", loginUrl=" + this.loginUrl + ", landingBackground=" + this.landingBackground + ")"
        }
    }
}

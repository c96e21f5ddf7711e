/*
 * Holds the OIDC access, id and refresh tokens plus the access token's expiry, and makes them
 * Parcelable through a custom Parceler whose write and create must use the same field order.
 */
package be.pellatix.lfvp.login.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class OidcTokens(
    val accessToken: String,
    val idToken: String?,
    val refreshToken: String,
    val accessTokenExpirationTime: Long
) : Parcelable {

    /**
     * Combines the fields in the order accessToken, expiry, idToken, refreshToken with the usual
     * multiply-by-31 step, and a null idToken adds 0.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + accessTokenExpirationTime.hashCode()
        result = 31 * result + (idToken?.hashCode() ?: 0)
        result = 31 * result + refreshToken.hashCode()
        return result
    }

    override fun toString(): String =
        "OidcTokens(accessToken=$accessToken, accessTokenExpirationTime=$accessTokenExpirationTime, " +
            "idToken=$idToken, refreshToken=$refreshToken)"

    // Parcel layout: accessToken, expiration time, idToken, refreshToken
    companion object : Parceler<OidcTokens> {
        override fun create(parcel: Parcel): OidcTokens {
            // Reads must match the order write uses, and a null accessToken or refreshToken makes
            // the !! throw.
            val accessToken = parcel.readString()!!
            val accessTokenExpirationTime = parcel.readLong()
            val idToken = parcel.readString()
            val refreshToken = parcel.readString()!!
            return OidcTokens(accessToken, idToken, refreshToken, accessTokenExpirationTime)
        }

        override fun OidcTokens.write(parcel: Parcel, flags: Int) {
            parcel.writeString(accessToken)
            parcel.writeLong(accessTokenExpirationTime)
            // idToken may be written as null, and create reads it back without !!.
            parcel.writeString(idToken)
            parcel.writeString(refreshToken)
        }
    }
}

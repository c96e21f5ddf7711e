/*
 * Carries the three OIDC tokens and is parcelable so it can travel in Android bundles.
 */
package be.pellatix.lfvp.authentication.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OidcTokens(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
) : Parcelable

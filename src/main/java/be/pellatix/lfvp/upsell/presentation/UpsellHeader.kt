/*
 * Models an upsell header as either a text title or a logo URL with a name, for kotlinx
 * serialization and Android parcels.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over this type can cover Title and Logo without an else branch.
 */
@Serializable
sealed class UpsellHeader : Parcelable {
    @Keep
    @Serializable
    @Parcelize
    data class Title(
        val name: String
    ) : UpsellHeader()

    @Keep
    @Serializable
    @Parcelize
    data class Logo(
        val logoUrl: String,
        val name: String
    ) : UpsellHeader()
}

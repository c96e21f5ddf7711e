/*
 * Navigation argument type for the Invalid result of ValidateAccount, allowing null; bundles keep
 * it as a parcelable and JSON strings are decoded into it.
 */
package be.pellatix.lfvp.common.navigation

import android.os.Bundle
import androidx.navigation.NavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Invalid
import kotlin.reflect.typeOf

class ValidateAccountInvalidNavType(
    private val json: JsonSerializer,
) : NavType<Invalid>(true) {

    private val delegate = NavType.ParcelableType(Invalid::class.java)

    /**
     * Reads the parcelable delegate's value for the key, giving null when nothing is stored.
     */
    override fun get(bundle: Bundle, key: String): Invalid? {
        return delegate[bundle, key]
    }

    override fun parseValue(value: String): Invalid {
        return json.decodeFromString(value, typeOf<Invalid>()) as Invalid
    }

    override fun put(bundle: Bundle, key: String, value: Invalid) {
        delegate.put(bundle, key, value)
    }

}

package be.pellatix.lfvp.common

import android.content.Context
import android.content.SharedPreferences
import be.pellatix.lfvp.common.auth.UserInfoRepo

/**
 * Reads the signed-in user's info and the app mode from preferences. The user info lives in its
 * own file; no account id stored means signed out.
 */
class SharedPrefManager(@JvmField val prefs: SharedPreferences) : UserInfoRepo {

    constructor(context: Context) : this(context.getSharedPreferences("user_info", Context.MODE_PRIVATE))

    override fun getUserInfo(): UserInfoRepo.UserInfo? {
        val accountId = prefs.getString("account_id", null) ?: return null
        return UserInfoRepo.UserInfo(
            accountId,
            prefs.getString("first_name", null),
            prefs.getString("gender", null)?.let { UserInfoRepo.UserInfo.Gender.valueOf(it) },
            if (prefs.contains("birth_date")) prefs.getLong("birth_date", 0L) else null,
            prefs.getString("email", null),
        )
    }

    fun isKidsZone(): Boolean = prefs.getBoolean("kidszoneenabled", false)
}

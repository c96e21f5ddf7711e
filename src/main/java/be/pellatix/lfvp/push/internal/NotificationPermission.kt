package be.pellatix.lfvp.push.internal

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications: the runtime permission from Android 13 on. */
fun hasAndroidPermission(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

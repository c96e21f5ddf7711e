/*
 * ToastMessageManager shows a Message as an Android toast, mapping its SHORT or LONG duration to
 * the matching Toast length.
 */
package net.pellatix.popcorn.helper

import android.content.Context
import android.widget.Toast

internal class ToastMessageManager(
    private val context: Context
) : MessageManager {

    override fun showMessage(message: Message) {
        // The when has no else branch, so a new Duration value would need its own mapping here.
        when (message.duration) {
            Message.Duration.SHORT -> Toast.LENGTH_SHORT
            Message.Duration.LONG -> Toast.LENGTH_LONG
        }.let { duration ->
            Toast.makeText(context, message.message, duration).show()
        }
    }
}

package net.pellatix.popcorn.helper

/**
 * Shows the player library's messages to the user.
 */
interface MessageManager {
    fun showMessage(message: Message)
}

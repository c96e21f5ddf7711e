package net.pellatix.popcorn.view

/** Whether the player controls are shown: NONE hides them whatever the player state. */
enum class PlayerControlMode { NORMAL, NONE }

package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

/** A span of the content, in seconds, that the phone's progress bar is given. */
data class TimeRange(val start: Double, val end: Double)

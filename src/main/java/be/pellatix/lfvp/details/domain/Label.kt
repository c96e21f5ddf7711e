package be.pellatix.lfvp.details.domain

/** A label on a title or an episode; an emphasized one stands out. */
data class Label(
    val label: String,
    val emphasized: Boolean,
)

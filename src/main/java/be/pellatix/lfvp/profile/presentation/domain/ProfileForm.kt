package be.pellatix.lfvp.profile.presentation.domain

/** The profile form's pieces. */
object ProfileForm {
    /** What the form's view model tells its screen: reload, or show an error. */
    sealed class Event
}

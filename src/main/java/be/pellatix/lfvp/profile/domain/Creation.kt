/*
 * Pairs the profile type that may be created with two optional buttons, each carrying only a
 * label.
 */
package be.pellatix.lfvp.profile.domain

data class Creation(
    val allowedType: ProfileType,
    val primaryButton: Button?,
    val kidNudgeButton: Button?
) {
    data class Button(val label: String)
}

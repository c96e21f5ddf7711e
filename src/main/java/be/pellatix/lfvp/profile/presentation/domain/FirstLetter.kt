package be.pellatix.lfvp.profile.presentation.domain

/** The first letter of a profile name, for its avatar; null when the name has no letter. */
fun String.firstLetterOrNull(): String? = firstOrNull(Char::isLetter)?.toString()

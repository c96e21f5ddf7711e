package be.pellatix.lfvp.profile.presentation.domain

/** The expected answer of the maths challenge that guards leaving the kids zone, one digit field each. */
data class QuestionAnswer(val a0: String, val a1: String)

package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

/** Checks the answer typed into the maths challenge. */
fun interface MathCodeChallengeValidator {
    fun isValid(questionAnswer: QuestionAnswer, a0: String, a1: String): Boolean
}

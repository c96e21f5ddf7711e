/*
 * Checks a math-code challenge answer by exact comparison with the expected pair held in a
 * QuestionAnswer.
 */
package be.pellatix.lfvp.features.profile;

import be.pellatix.lfvp.maestro.MaestroImpl;
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer;

public final class MathCodeAnswerValidator implements MathCodeChallengeValidator {
    public final MaestroImpl maestro;

    public MathCodeAnswerValidator(MaestroImpl maestro) {
        this.maestro = maestro;
    }

    @Override
    public final boolean isValid(QuestionAnswer questionAnswer, String a0, String a1) {
        // Uses case-sensitive String.equals on both parts, so a null argument yields false.
        return questionAnswer.getA0().equals(a0) && questionAnswer.getA1().equals(a1);
    }
}

package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.presentation.composable.newMathCodeQuestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner
import kotlin.random.Random

/**
 * Leaving the kids zone: only the two digits of the product open it. Runs in the Robolectric
 * sandbox: kotlin.random on the plain JVM reads android.os.Build and breaks it for later tests.
 */
@RunWith(AppTestRunner::class)
class MathCodeChallengeTest {
    private val validator = MathCodeAnswerValidator(MaestroImpl())

    @Test
    fun rightAnswerPassesAndWrongAnswerFails() {
        repeat(20) { seed ->
            val question = newMathCodeQuestion(Random(seed))
            val (a, b) = question.text.removeSuffix(" = ?").split(" x ").map(String::toInt)
            val product = a * b
            assertEquals(product, (question.answer.a0 + question.answer.a1).toInt())
            assertTrue(validator.isValid(question.answer, (product / 10).toString(), (product % 10).toString()))
            assertFalse(validator.isValid(question.answer, (product / 10).toString(), ((product + 1) % 10).toString()))
            assertFalse(validator.isValid(question.answer, "", ""))
        }
    }
}

/*
 * Decodes hand-written JSON answers with the response's serializer, passes the result to
 * DefaultValidateAccountMapper.map and checks the Either it returns. Right(Valid) means the
 * account is accepted, and a Left wraps an Invalid result that carries the wizard model. The
 * invalid helper unwraps that Left by casting, so a test that expects a blocking answer also fails
 * if the answer mapped to Right.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import be.pellatix.streamz.host.AppTestRunner
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The rules the start-up's device check rests on: which answers block the account, and which
 * wizard each of them opens.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultValidateAccountMapperTest {
    /**
     * Fields the response class does not declare are skipped instead of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun map(answer: String) =
        DefaultValidateAccountMapper.map(json.decodeFromString(ValidateAccountResponse.serializer(), answer))

    /**
     * Casts the Left, then the Invalid result, and returns the wizard model. Either cast throws if
     * map returned something else.
     */
    private fun invalid(answer: String) = ((map(answer) as Either.Left).value as InvalidAccountResult.Invalid).invalid

    @Test
    fun okAndUnknownAnswersKeepTheAccountValid() {
        assertEquals(Either.Right(ValidateAccount.Valid), map("""{"type":"OK"}"""))
        // An unrecognised type maps to Valid as well, so an answer type the app does not know does
        // not block the account.
        assertEquals(Either.Right(ValidateAccount.Valid), map("""{"type":"SOMETHING_NEW"}"""))
    }

    @Test
    fun setHomeLocationOpensTheSharingDetectedWizard() {
        // A full SET_HOME_LOCATION answer with intro, request, confirm and complete screens. The
        // result is cast to SharingDetected, which also checks that this wizard was chosen.
        val sharing = invalid(
            """{"type":"SET_HOME_LOCATION","backgroundImageUrl":"bg",
            "intro":{"logoImageUrl":"logo","title":"Intro","description":["a"],"continueAction":{"label":"Verder"}},
            "locationRequest":{"title":"Request","description":[],"homeLocationAction":{"label":"Thuis"},"laterAction":null},
            "locationConfirm":{"title":"Confirm","description":[],"confirmAction":{"label":"Ok","action":"SET_HOME_LOCATION"}},
            "locationComplete":{"title":"Done","description":[],"confirmAction":{"label":"Kijken"}}}""",
        ) as ValidateAccount.SharingDetected
        assertEquals("Intro", sharing.intro.title)
        // No later action in the answer: the request offers none.
        assertEquals(null, sharing.locationRequest.laterAction)
        // An action with an "action" field becomes Server, carrying both its label and its action.
        assertEquals(ValidateAccount.Action.Server("Ok", "SET_HOME_LOCATION"), sharing.locationConfirm.confirmationAction)
        // An action with only a label becomes Client.
        assertEquals(ValidateAccount.Action.Client("Kijken"), sharing.locationComplete.confirmationAction)
    }

    @Test
    fun rejectedDeviceOpensTheReactivateWizard() {
        // The code-entry, success and error screens. The raw string's first character is a quote,
        // so when spliced in at $screen below it reads as the key "enterCode".
        val screen = """"enterCode":{"title":"Code","description":[],"action":"VALIDATE_CODE","codeLength":6},
            "success":{"title":"Ok","description":[],"confirmAction":{"label":"Verder"}},
            "error":{"title":"Fout","description":[],"tryAgainCodeAction":{"label":"Opnieuw"},"tryAgainNewMailAction":{"label":"Mail","action":"SEND_MAIL"}}"""
        val reactivate = invalid(
            """{"type":"REACTIVATE_DEVICE","backgroundImageUrl":"bg","title":"Bevestig","description":[],
            "logoutAction":{"label":"Afmelden"},"enterCodeAction":{"label":"Stuur","action":"SEND_MAIL"},$screen}""",
        )
        // The REACTIVATE_DEVICE type selects the ReactivateDevice wizard.
        assertTrue(reactivate is ValidateAccount.ReactivateDevice)
        // codeLength 6 is taken over from the enterCode screen.
        assertEquals(6, (reactivate as ValidateAccount.ReactivateDevice).enterCode.codeLength)
        // A nested action with an "action" field also maps to Server.
        assertEquals(ValidateAccount.Action.Server("Mail", "SEND_MAIL"), reactivate.error.tryAgainNewMailAction)
    }
}

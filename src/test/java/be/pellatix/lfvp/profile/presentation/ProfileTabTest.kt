package be.pellatix.lfvp.profile.presentation

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.domain.ProfileSharedPreferencesDatasource
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.settings.SettingsRoute
import be.pellatix.lfvp.subscription.SubscriptionRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.components.navigation.StreamzRootNavigationItemSelectionListener
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.waitUntil
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.composeRoots
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.tapCompose
import be.pellatix.streamz.host.type
import be.pellatix.streamz.host.nodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A signed-in user opens the profile tab: her subscription opens the subscription page with the
 * stand-in server's current subscription and the one on offer; the settings keep her download
 * choice; logging off forgets her tokens
 * and restarts the app; the cookie settings let her change the consent she gave at the start.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTabTest : OnStandInServer() {
    @Test
    fun subscriptionRowOpensTheServersSubscriptions() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Abonnementen" }
        waitUntil(scenario) {
            it.navController.currentDestination!!.hasRoute<SubscriptionRoute>() && it.texts().containsAll(listOf("Streamz Basic", "Streamz Premium+"))
        }
    }

    // Under each subscription stand its selling points.
    @Test
    fun subscriptionsShowTheirSellingPoints() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Abonnementen" }
        waitUntil(scenario) { it.texts().containsAll(listOf("Series en films", "Zonder reclame")) }
    }

    @Test
    fun logOffForgetsTheTokensAndRestarts() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Afmelden" }
        // The confirmation dialog's own "Afmelden".
        waitUntil(scenario) { "Ben je zeker dat je wil afmelden?" in it.texts() }
        scenario.onActivity { check(tap("Afmelden")) }
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        waitUntil(scenario) { app.streamzDepGraphBuilder.oidcTokenRepo().getOidcTokens() == null }
        val restart = shadowOf(app).nextStartedActivity
        assertTrue("$restart", restart?.component?.className == StreamzMainActivity::class.java.name && restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    // The overview ends with the app's version, the manifest's, and the player's.
    @Test
    fun overviewShowsTheAppsVersion() = onProfileTab { scenario ->
        waitUntil(scenario) { it.texts().any { t -> t.startsWith("25.260320 (") } || run { it.scrollDown(); false } }
    }

    @Test
    fun settingsKeepTheWifiOnlyChoice() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Instellingen" }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<SettingsRoute>() && "Enkel downloaden via wifi" in it.texts() }
        val settings = ApplicationProvider.getApplicationContext<StreamzApplication>().streamzDepGraphBuilder.settingsDataSource()
        assertTrue(settings.downloadsOnWifiOnly)
        scenario.onActivity { check(tapCompose(it.window.decorView, "Enkel downloaden via wifi")) }
        waitUntil(scenario) { !settings.downloadsOnWifiOnly }
    }

    // The settings page's toolbar shows the page's title.
    @Test
    fun settingsToolbarShowsTheTitle() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Instellingen" }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<SettingsRoute>() && it.settingsTitleShown() }
    }

    // On TV the settings toolbar shows the title while a setting in the list below it has the focus.
    @Test
    @Config(qualifiers = "television")
    fun tvSettingsToolbarShowsTheTitleWhileASettingIsFocused() = onProfileTab { scenario ->
        scenario.onActivity { it.navController.navigate(SettingsRoute.INSTANCE) }
        waitUntil(scenario) { "Geluid bij trailers" in it.texts() }
        scenario.onActivity { act ->
            act.composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Geluid bij trailers") == true }
                .config[SemanticsActions.RequestFocus].action!!.invoke()
        }
        waitUntil(scenario) { it.settingsTitleShown() }
    }

    // Without Android's permission, turning push on asks her to allow it in Android's notification settings and goes there.
    @Test
    fun pushSwitchWithoutPermissionRedirectsToAndroidsNotificationSettings() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Instellingen" }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<SettingsRoute>() && "Pushmeldingen" in it.texts() }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Pushmeldingen")) }
        waitUntil(scenario) { "Meldingen staan uit" in windowTexts() }
        scenario.onActivity { check(tap("Instellingen")) }
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        waitUntil(scenario) { shadowOf(app).peekNextStartedActivity()?.action == android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS }
    }

    @Test
    fun herProfileFormSavesTheNewName() = onProfileTab { scenario ->
        scenario.onActivity { check(tapCompose(it.window.decorView, "Sam")) }
        // The form shows the server's profile: her name and her birthdate.
        waitUntil(scenario) {
            it.navController.currentDestination!!.hasRoute<ProfileFormRoute>() && it.texts().containsAll(listOf("Profiel bewerken", "Sam", "01/04/1990"))
        }
        scenario.onActivity { type("Samira") }
        waitUntil(scenario) { "Samira" in it.texts() }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Profiel opslaan")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileRoute>() && "Samira" in it.texts() }
    }

    // Managing profiles shows the switcher with the server's profiles in light text; there a tap opens that profile's form.
    @Test
    fun manageProfilesOpensTheTappedProfilesForm() = onProfileTab { scenario ->
        tapRow(scenario) { it == "Profielen beheren" }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileSwitcherRoute>() && it.texts().containsAll(listOf("Sam", "Lotte")) }
        // Its texts take the theme's light text colour on the dark screen (none is left at Material's default black).
        scenario.onActivity { act ->
            val colours = act.composeNodes().mapNotNull { it.config.getOrNull(SemanticsActions.GetTextLayoutResult) }
                .map { get -> mutableListOf<TextLayoutResult>().also { get.action?.invoke(it) }.first().layoutInput.style.color }
            assertTrue("$colours", colours.isNotEmpty() && colours.all { it.luminance() > 0.5f })
        }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Lotte")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileFormRoute>() && it.texts().containsAll(listOf("Lotte", "12/09/2017")) }
    }

    // On TV the form goes step by step: the name, then Next through birthdate, gender and colour, then save.
    @Test
    @Config(qualifiers = "television")
    fun herProfileFormStepsThroughOnTv() = onProfileTab { scenario ->
        scenario.onActivity { check(tapCompose(it.window.decorView, "Sam")) }
        waitUntil(scenario) {
            it.navController.currentDestination!!.hasRoute<ProfileFormRoute>() && it.texts().containsAll(listOf("Profiel bewerken", "Naam"))
        }
        scenario.onActivity { type("Samira") }
        for (step in listOf("Geboortedatum", "Geslacht", "Kies een kleur")) {
            scenario.onActivity { check(tapCompose(it.window.decorView, "Volgende")) }
            waitUntil(scenario) { step in it.texts() }
        }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Volgende")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileRoute>() && "Samira" in it.texts() }
    }

    // Her form's gender selector: the gender she picks is saved on the server.
    @Test
    fun herProfileFormSavesTheChosenGender() = onProfileTab { scenario ->
        scenario.onActivity { check(tapCompose(it.window.decorView, "Sam")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileFormRoute>() && it.texts().containsAll(listOf("Vrouw", "Man")) }
        scenario.onActivity { check(tapCompose(it.window.decorView, "Man")); check(tapCompose(it.window.decorView, "Profiel opslaan")) }
        val sam = server.state.user("acc-0001").profiles.first { it["id"] == "profile-main" }
        waitUntil(scenario) { sam["gender"] == "MALE" }
    }

    // Her form's gender boxes: one of a gender she doesn't have stands on the screen's own background, not the checked box's.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUncheckedGenderBoxHasNoCheckedBackground() = onProfileTab { scenario ->
        scenario.onActivity { check(tapCompose(it.window.decorView, "Sam")) }
        waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileFormRoute>() && it.texts().containsAll(listOf("Vrouw", "Man")) }
        scenario.onActivity { act ->
            val screen = act.window.decorView
            val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            val man = act.composeNodes().first { box ->
                box.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off && nodes(box).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Man" } == true }
            }.boundsInWindow
            val y = man.center.y.toInt()
            assertEquals(Integer.toHexString(drawn.getPixel(man.left.toInt() / 2, y)), Integer.toHexString(drawn.getPixel(man.left.toInt() + 4, y)))
        }
    }

    // On TV the overview draws the TV row: the server's profiles side by side, hers first.
    @Test
    @Config(qualifiers = "television")
    fun tvOverviewShowsTheServersProfilesInOneRow() = onProfileTab { scenario ->
        scenario.onActivity { act ->
            val (sam, lotte) = listOf("Sam", "Lotte").map { name ->
                act.composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true }.boundsInRoot
            }
            assertTrue("$sam $lotte", sam.top == lotte.top && sam.left < lotte.left)
        }
    }

    // She agreed on the consent wall at the start; the privacy item shows the consent preferences again.
    @Test
    fun privacyItemChangesTheConsentLater() = onProfileTab { scenario ->
        val gate = ApplicationProvider.getApplicationContext<StreamzApplication>().streamzDepGraphBuilder.didomiCouple.didomi
        waitUntil(scenario) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(scenario) { gate.consent().hasMarketingConsent && "Do you agree to the use of your data for all purposes?" !in it.texts() }
        tapRow(scenario) { it == "Cookie-instellingen" }
        waitUntil(scenario) { "Do you agree to the use of your data for all purposes?" in it.texts() }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil(scenario) { !gate.consent().hasMarketingConsent }
    }

    // In the kids zone a grown-up profile asks the maths code first; a wrong answer says so and offers another try.
    @Test
    fun kidsZoneAsksTheMathsCodeAgainAfterAWrongAnswer() = onProfileTab(SelectedProfile("profile-kids", "Lotte", "#F7971E", "#FFD200", true), "Sam") { scenario ->
        scenario.onActivity { check(tapCompose(it.window.decorView, "Sam")) }
        waitUntil(scenario) { "Los de som op om de kinderzone te verlaten." in it.texts() }
        scenario.onActivity { type("0"); check(tap("OK")) }
        waitUntil(scenario) { "Dat antwoord is niet juist." in it.texts() && "Los de som op om de kinderzone te verlaten." !in it.texts() }
        scenario.onActivity { check(tap("Probeer opnieuw")) }
        waitUntil(scenario) { "Los de som op om de kinderzone te verlaten." in it.texts() && "Dat antwoord is niet juist." !in it.texts() }
    }

    /** Signed in with a chosen profile, the user taps the bottom bar's profile tab. */
    private fun onProfileTab(
        profile: SelectedProfile = SelectedProfile("profile-main", "Sam", "#FF5A5F", "#C13584", false),
        shown: String = "Kinderprofiel toevoegen",
        check: (ActivityScenario<StreamzMainActivity>) -> Unit,
    ) {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val graph = app.streamzDepGraphBuilder
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<LandingPageRoute>() }
            graph.oidcTokenRepo().saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
            ProfileSharedPreferencesDatasource(app).saveSelectedProfile(profile)
            ServerEnvRepo(graph.sharedPrefs!!).prefs.edit().putBoolean("kidszoneenabled", profile.isKid).commit()
            scenario.onActivity {
                StreamzRootNavigationItemSelectionListener(graph.streamzNavigator()).onNavItemSelected(R.id.root_nav_profile, it.navController)
            }
            waitUntil(scenario) { it.navController.currentDestination!!.hasRoute<ProfileRoute>() && shown in it.texts() }
            check(scenario)
        }
    }

    /** The rows below the profiles: the user scrolls down to the row, then taps it. */
    private fun tapRow(scenario: ActivityScenario<StreamzMainActivity>, row: (String) -> Boolean) {
        waitUntil(scenario) { it.texts().any(row) || run { it.scrollDown(); false } }
        scenario.onActivity { check(tap(it.texts().first(row))) }
    }

    private fun StreamzMainActivity.texts() = windowTexts()

    private fun StreamzMainActivity.composeNodes() = composeRoots(window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun StreamzMainActivity.settingsTitleShown() = composeNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "settings_toolbar" }
        .flatMap { nodes(it) }.any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Instellingen" } == true }

    private fun StreamzMainActivity.scrollDown() {
        composeNodes()
            .firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?.let { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 400f) }
    }
}

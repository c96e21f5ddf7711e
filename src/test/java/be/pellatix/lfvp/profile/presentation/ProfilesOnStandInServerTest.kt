/*
 * Checks the profile overview and the profile form against a stub server, one server per test,
 * started in setUp and stopped in tearDown. The config fetcher and the lazily built API share one
 * base-url repository, and setUp's config fetch must succeed before any test goes on. The overview
 * test sends the server's profiles through the overview interactor and the view-state mapper. The
 * form test reads the server's constraints, builds form arguments from them, creates a profile
 * through the view model, runs the main looper until loading ends, then reads the profiles back
 * from the server.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.LfvpConfigFetcher
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.KtorFactory
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.GetCurrentProfileFromOverviewInteractor
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileCrudInteractor
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.domain.ProfileRepoImpl
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.canEditProfileInteractor
import be.pellatix.lfvp.profile.domain.colorResponseToColorMapper
import be.pellatix.lfvp.profile.domain.constraintsResponseToConstraintsMapper
import be.pellatix.lfvp.profile.domain.createSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.creationMapper
import be.pellatix.lfvp.profile.domain.profileOverviewResponseToProfileOverviewMapper
import be.pellatix.lfvp.profile.domain.profileResponseToProfileMapper
import be.pellatix.lfvp.profile.domain.profileTypeMapper
import be.pellatix.lfvp.profile.domain.profilesResponseToProfilesMapper
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewViewStateMapper
import be.pellatix.streamz.features.profile.StreamzLfvpVersionNumberProvider
import be.pellatix.streamz.features.profile.StreamzMobileAuthenticatedProfileOverviewItemProvider
import be.pellatix.streamz.host.AppTestRunner
import android.content.Context.MODE_PRIVATE
import garnolin.lfvp.api.LfvpKitModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The profile overview and the profile form on the stand-in server. */
@RunWith(AppTestRunner::class)
class ProfilesOnStandInServerTest {
    /**
     * Assigned in setUp before each test, so every test gets a new server.
     */
    private lateinit var server: StubServer
    private val baseUrlRepo = InMemoryDynamicBaseUrlRepo()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Reads a preferences file named "test"; it goes to the edit-permission check and to the
     * form's view model.
     */
    private val appModeProvider = ServerEnvRepo(context.getSharedPreferences("test", MODE_PRIVATE))

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val config = StreamzConfigDataSource(
            LfvpConfigDataSource(LfvpConfigFetcher(server.baseUrl + "/config", KtorFactory.create(), baseUrlRepo))
        )
        // The fetch returns an Either; anything but Right fails setup, so no test runs with a
        // missing config.
        runBlocking { assertTrue(config.fetchConfig(false).isRight()) }
        // The main profile is the one watching.
        context.createSelectedProfileRepository().profileSharedPreferencesDatasource
            .saveSelectedProfile(SelectedProfile("profile-main", "Sam", "#000000", "#ffffff", false))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Lazy, so the API is first built inside a test, after setUp has fetched the config with the
     * shared base-url repository.
     */
    private val api by lazy { LfvpKitModule(context, baseUrlRepo).createLfvpApi() }
    private val profileMapper = profileResponseToProfileMapper(colorResponseToColorMapper(), canEditProfileInteractor(appModeProvider))
    /**
     * Built once and used for both the overview mapping and the profile list the form test reads.
     */
    private val constraintsMapper = constraintsResponseToConstraintsMapper(colorResponseToColorMapper(), creationMapper(profileTypeMapper()))

    @Test
    fun overviewShowsTheServersProfiles() = runBlocking {
        val items = ProfileOverviewListInteractor(
            api,
            profileOverviewResponseToProfileOverviewMapper(constraintsMapper, profileMapper),
            GetCurrentProfileFromOverviewInteractor(context.createSelectedProfileRepository()),
            StreamzMobileAuthenticatedProfileOverviewItemProvider({ true }, SharedPrefManager(context), StreamzLfvpVersionNumberProvider("9.9"), { "1.32.1" }),
            ProfileCompatibilityMode("default", null),
        ).getItems().getOrNull()!!
        val state = ProfileOverviewViewStateMapper().map(items)
        // The cast requires the overview's first item to be the profiles row; any other first item
        // fails the test here.
        val profiles = state.items.head as ProfileOverviewItemViewState.Profiles
        assertEquals("Sam", profiles.currentProfile.name)
        // The current profile is left out of otherProfiles, so only Lotte remains.
        assertEquals(listOf("Lotte"), profiles.otherProfiles.map { it.name })
        assertTrue(state.items.any { it is ProfileOverviewItemViewState.LogOff })
    }

    @Test
    fun createdProfileIsAddedOnTheServer() {
        val callbacks = object : ProfileCallbacks {
            // Any read of the tracker throws, so the test fails if creating a profile touches
            // analytics.
            override val analyticsEventTracker get() = throw UnsupportedOperationException()
            // Returning false lets creation go on without a consent step.
            override fun requestConsentBeforeAddProfile(context: Context) = false
            override fun onNewProfileActivated() = Unit
            override fun onLogOff(context: Context) = Unit
        }
        // The constraints come from the server, so the colours and limits below match what it
        // accepts.
        val constraints = runBlocking {
            ProfileRepoImpl(api, profilesResponseToProfilesMapper(constraintsMapper, profileMapper)).getProfiles().getOrNull()!!.constraints
        }
        val args = ProfileFormFragmentArguments(
            ProfileFormType.Unrestricted,
            ProfileFormFragmentArguments.Constraints(
                constraints.colors.map { ProfileFormFragmentArguments.Color(it.id, it.start, it.end, it.name) },
                constraints.mainProfileMinimumAge, constraints.maximumAdultProfileCount, constraints.maxProfileCount, 1900,
                constraints.suggestedKidsProfileAgeThreshold, constraints.profileLimitLabel, constraints.kidsProfileDescription,
            ),
            profileToEdit = null,
            activateOnCommit = false,
        )
        val viewModel = ProfileFormViewModel(
            args, callbacks, ProfileCrudInteractor(api, profileMapper), appModeProvider, context.createSelectedProfileRepository(),
            ActivateProfileInteractor(appModeProvider, context.createSelectedProfileRepository(), DefaultCurrentTimeProvider(), callbacks),
        )
        viewModel.updateName("Mila")
        // clear() drops the current time fields, leaving midnight on 4 May 1990; Calendar months
        // count from zero.
        viewModel.updateBirthDate(Calendar.getInstance().apply { clear(); set(1990, Calendar.MAY, 4) })
        viewModel.updateGender(Gender.FEMALE)
        // The last available colour is used, so the id is one the server offered.
        viewModel.updateColorId(args.constraints.availableColors.last().id)
        viewModel.createOrUpdate()
        // The request runs on the main dispatcher: the looper runs until the form is done.
        for (attempt in 1..250) {
            // Runs the queued main-looper work, where the create request resumes.
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.value.isLoading) break
            // With 250 tries of 20 ms, the wait ends after about five seconds plus idle time; if
            // loading never ends, the check below reports the names it found.
            Thread.sleep(20)
        }
        val names = runBlocking {
            // A second, separate read from the server, so the name comes from its stored list and
            // not from the form's own state.
            ProfileRepoImpl(api, profilesResponseToProfilesMapper(constraintsMapper, profileMapper)).getProfiles().getOrNull()!!.profiles.map { (it as be.pellatix.lfvp.profile.domain.Profile).name }
        }
        // The list is the failure message, so a miss shows what the server holds.
        assertTrue(names.toString(), "Mila" in names)
    }
}

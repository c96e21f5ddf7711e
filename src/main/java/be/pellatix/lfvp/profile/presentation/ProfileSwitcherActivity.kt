/*
 * Hosts the profile switcher screens in one navigation host, building its navigation graph in code
 * instead of from a resource. Koin supplies the fragment factory, the profile form argument type
 * and the extra routes. onCreate needs a fixed order: it installs the fragment factory, calls
 * super, sets the layout, and only then builds the graph and hands it to the controller.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.fragment
import be.garnolin.streamz.R
import common.addCommonRoutes
import dependencies.ProfileSwitcherDependencies
import mode.ProfileSwitcherMode
import org.koin.android.ext.android.get
import routes.addRoutes

class ProfileSwitcherActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first access, which happens in onCreate before super.onCreate.
     */
    private val sharedState: Lazy<ProfileSwitcherDependencies> = lazy {
        get<ProfileSwitcherDependencies>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory has to be set before the fragments get restored
        supportFragmentManager.fragmentFactory = sharedState.value.fragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_profile_switcher_activity)

        val deps = sharedState.value.profileDeps

        // The safe cast yields null when there are no extras, the key is missing, or the value is
        // not a ProfileSwitcherMode.
        val mode = intent.extras?.getSerializable(EXTRA_PROFILE_SWITCHER_MODE) as? ProfileSwitcherMode

        // Works only after setContentView, because the nav host fragment comes from that layout.
        val navController = findNavController(R.id.profile_switcher_activity_nav_host_container_fragment)

        val graph = navController.createGraph(startDestination = "profile_switcher_home") {
            fragment<ProfileSwitcherFragment>("profile_switcher_home") {
                // Marked nullable so that a null mode can be the default. The fragment then sees
                // null when the activity was started without a mode.
                argument("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE") {
                    nullable = true
                    defaultValue = mode
                }
            }

            // The route's placeholder and the argument name are the same string. A route such as
            // "profile_form/<value>" fills that argument, and deps.profileFormArgsType parses it.
            fragment<ProfileFormFragment>("profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}") {
                argument("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS") {
                    type = deps.profileFormArgsType
                }
            }

            // Feature routes go in first, then the common ones, all in the same graph as the two
            // fragments above.
            addRoutes(deps.routes)
            addCommonRoutes()
        }
        // No start arguments are passed, so the home fragment receives only the mode default
        // declared above.
        navController.setGraph(graph, null)
    }

    companion object {
        const val EXTRA_PROFILE_SWITCHER_MODE = "be.pellatix.lfvp.profile.presentation.ProfileSwitcherActivity.MODE"
    }
}

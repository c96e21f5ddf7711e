/*
 * Fragment factory that builds either of two persuasion fragments, dialog or full screen, by class
 * name. Both get the same resource provider and login navigator through their constructors. Any
 * other name goes to the default factory.
 */
package be.pellatix.lfvp.authentication.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.authentication.api.LoginPersuasionResourceProvider;
import be.pellatix.lfvp.components.navigation.LoginNavigator;
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment;
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment;

public final class AuthenticationPersuasionFragmentFactory extends FragmentFactory {
    public final LoginPersuasionResourceProvider resourceProvider;
    public final LoginNavigator authenticationNavigator;

    public AuthenticationPersuasionFragmentFactory(LoginPersuasionResourceProvider resourceProvider, LoginNavigator authenticationNavigator) {
        super();
        this.resourceProvider = resourceProvider;
        this.authenticationNavigator = authenticationNavigator;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // The dialog class name is checked first, then the full-screen one. Any other name falls
        // through to the base reflective instantiation, which needs a no-argument constructor.
        return className.equals(LoginPersuasionDialogFragment.class.getName()) ? new LoginPersuasionDialogFragment(this.resourceProvider, this.authenticationNavigator) : (className.equals(LoginPersuasionFragment.class.getName()) ? new LoginPersuasionFragment(this.resourceProvider, this.authenticationNavigator) : super.instantiate(classLoader, className));
    }
}

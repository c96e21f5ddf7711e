package be.pellatix.lfvp.authentication.di;

import androidx.compose.ui.text.font.AndroidFontLoader;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.room.concurrent.CloseBarrier;
import androidx.transition.Transition$1;

import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment;
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment;

public final class AuthenticationPersuasionFragmentFactory extends FragmentFactory {
    public static final Transition$1 Companion = new Transition$1(23);
    public final AndroidFontLoader resourceProvider;
    public final CloseBarrier authenticationNavigator;

    public AuthenticationPersuasionFragmentFactory(AndroidFontLoader resourceProvider, CloseBarrier authenticationNavigator) {
        super();
        this.resourceProvider = resourceProvider;
        this.authenticationNavigator = authenticationNavigator;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // Both persuasion fragments share the same resource provider and navigator. Any other name
        // goes to the default reflective path, which needs a no-argument constructor, so these two
        // can be created only through this factory.
        return className.equals(LoginPersuasionDialogFragment.class.getName()) ? new LoginPersuasionDialogFragment(this.resourceProvider, this.authenticationNavigator) : (className.equals(LoginPersuasionFragment.class.getName()) ? new LoginPersuasionFragment(this.resourceProvider, this.authenticationNavigator) : super.instantiate(className, classLoader));
    }
}

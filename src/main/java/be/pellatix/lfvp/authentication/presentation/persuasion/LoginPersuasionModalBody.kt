package be.pellatix.lfvp.authentication.presentation.persuasion

import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.api.LoginPersuasionResourceProvider
import be.pellatix.lfvp.designsystem.ModalBodyBuilder

/** The body both persuasion screens share: why to sign in, and the sign-in button. */
fun ModalBodyBuilder.insertCommonLoginPersuasionModalBody(resourceProvider: LoginPersuasionResourceProvider, onLogin: () -> Unit) {
    val context = resourceProvider.context
    title(context.getString(R.string.login_persuasion_title))
    text(context.getString(R.string.login_persuasion_description))
    primaryButton(context.getString(R.string.signin), onLogin)
}

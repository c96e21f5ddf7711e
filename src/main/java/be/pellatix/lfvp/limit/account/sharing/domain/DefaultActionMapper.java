/*
 * Turns a server confirmation-screen response into the domain ClientConfirmationScreen. It keeps
 * the title and description and reduces the confirm action to a client-side action that carries
 * only its label.
 */
package be.pellatix.lfvp.limit.account.sharing.domain;

import garnolin.lfvp.api.features.limit.account.sharing.ClientConfirmationScreenResponse;

public final class DefaultActionMapper {
    public static final DefaultActionMapper INSTANCE = new DefaultActionMapper();

    public final ValidateAccount.ClientConfirmationScreen map(ClientConfirmationScreenResponse response) {
        ValidateAccount.ClientConfirmationScreen.Companion.getClass();
        return new ValidateAccount.ClientConfirmationScreen(response.getTitle(), response.getDescription(), new ValidateAccount.Action.Client(response.getConfirmAction().getLabel()));
    }
}

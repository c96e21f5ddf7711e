/*
 * Fans a login event out to a list of AuthenticationCallbacks. It walks the list in order and
 * passes the same tokens and user info to each element's onLoggedIn.
 */
package be.pellatix.lfvp.components.authentication;

import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks;
import be.pellatix.lfvp.authentication.domain.OidcTokens;

import java.util.Iterator;
import java.util.List;

public final class DelegatingAuthenticationCallbacks implements AuthenticationCallbacks
{
	public final List authenticationCallbacks;


	public DelegatingAuthenticationCallbacks ( List authenticationCallbacks )
	{
		this.authenticationCallbacks = authenticationCallbacks;
	}


	@Override
	public final void onLoggedIn ( OidcTokens tokens, AuthenticationCallbacks.UserInfo userInfo )
	{
		Iterator iterator;

		// getClass() throws a NullPointerException when tokens is null, before any callback runs;
		// userInfo is not checked.
		tokens.getClass();
		iterator = this.authenticationCallbacks.iterator();
		// Each element is cast to AuthenticationCallbacks, so a list entry of another type throws
		// ClassCastException.
		while ( iterator.hasNext() )
		{
			((AuthenticationCallbacks) iterator.next()).onLoggedIn(tokens, userInfo);
		}
	}
}

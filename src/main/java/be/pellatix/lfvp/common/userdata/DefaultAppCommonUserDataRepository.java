/*
 * Holds the OkHttp Dispatcher given at construction and exposes it as a public final field.
 */
package be.pellatix.lfvp.common.userdata;

import okhttp3.Dispatcher;

public final class DefaultAppCommonUserDataRepository
{
	public final Dispatcher userDataRepository;


	public DefaultAppCommonUserDataRepository ( Dispatcher dispatcher )
	{
		this.userDataRepository = dispatcher;
	}
}

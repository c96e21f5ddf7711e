/*
 * Value holder for OIDC settings: host, client id, the authorization, device-authorization and
 * token endpoint URIs, redirect URI, scopes and a map of extra parameters. Its fields are final
 * and set once in the constructor. Equality, hash code and string form are all derived from the
 * same eight fields, so instances built from equal values compare equal and hash alike.
 */
package be.pellatix.lfvp.components.authentication;

import java.util.Map;

public final class OidcParameterProvider$Params
{
	public final String host;
	public final String clientId;
	public final String authEndpointUri;
	public final String deviceAuthEndPointUri;
	public final String tokenEndpointUri;
	public final String redirectUri;
	public final String scopes;
	/**
	 * Compared with Map.equals, so two different map objects holding the same entries count as
	 * equal.
	 */
	public final Map additionalParameters;


	public OidcParameterProvider$Params ( String host, String clientId, String authEndpointUri, String deviceAuthEndPointUri, String tokenEndpointUri, String redirectUri, String scopes, Map additionalParameters )
	{
		this.host = host;
		this.clientId = clientId;
		this.authEndpointUri = authEndpointUri;
		this.deviceAuthEndPointUri = deviceAuthEndPointUri;
		this.tokenEndpointUri = tokenEndpointUri;
		this.redirectUri = redirectUri;
		this.scopes = scopes;
		this.additionalParameters = additionalParameters;
	}


	@Override
	public final boolean equals ( Object other )
	{
		OidcParameterProvider$Params otherParams;

		if ( (this == other) )
			return true;
		if ( !(other instanceof OidcParameterProvider$Params) )
			return false;
		otherParams = (OidcParameterProvider$Params) other;
		// Each comparison calls equals on this instance's field, so a null field here throws
		// NullPointerException instead of returning false. The checks stop at the first
		// mismatching field.
		if ( !this.host.equals(otherParams.host) || !this.clientId.equals(otherParams.clientId) || !this.authEndpointUri.equals(otherParams.authEndpointUri) || !this.deviceAuthEndPointUri.equals(otherParams.deviceAuthEndPointUri) )
			return false;
		if ( !this.tokenEndpointUri.equals(otherParams.tokenEndpointUri) || !this.redirectUri.equals(otherParams.redirectUri) || !this.scopes.equals(otherParams.scopes) || !this.additionalParameters.equals(otherParams.additionalParameters) )
			return false;
		return true;
	}


	public final Map getAdditionalParameters ()
	{
		return this.additionalParameters;
	}


	public final String getAuthEndpointUri ()
	{
		return this.authEndpointUri;
	}


	public final String getClientId ()
	{
		return this.clientId;
	}


	public final String getDeviceAuthEndPointUri ()
	{
		return this.deviceAuthEndPointUri;
	}


	public final String getHost ()
	{
		return this.host;
	}


	public final String getRedirectUri ()
	{
		return this.redirectUri;
	}


	public final String getScopes ()
	{
		return this.scopes;
	}


	public final String getTokenEndpointUri ()
	{
		return this.tokenEndpointUri;
	}


	@Override
	public final int hashCode ()
	{
		int result;

		// Folds the eight field hashes in constructor order with multiplier 31, wrapping silently
		// on int overflow; with only host and clientId the result would be host.hashCode() * 31 +
		// clientId.hashCode().
		result = this.host.hashCode();
		result = result * 31 + this.clientId.hashCode();
		result = result * 31 + this.authEndpointUri.hashCode();
		result = result * 31 + this.deviceAuthEndPointUri.hashCode();
		result = result * 31 + this.tokenEndpointUri.hashCode();
		result = result * 31 + this.redirectUri.hashCode();
		result = result * 31 + this.scopes.hashCode();
		return result * 31 + this.additionalParameters.hashCode();
	}


	@Override
	public final String toString ()
	{
		StringBuilder builder;
		StringBuilder afterValue;
		StringBuilder afterPrefix;
		StringBuilder afterLabel;
		StringBuilder completed;

		// Each append returns the same builder, so every local refers to one object. The output
		// reads Params(host=..., clientId=..., ..., additionalParameters=...) in field order, with
		// null fields printed as "null".
		builder = new StringBuilder();
		afterPrefix = builder.append("Params(host=");
		afterValue = afterPrefix.append(this.host);
		afterLabel = afterValue.append(", clientId=");
		afterValue = afterLabel.append(this.clientId);
		afterLabel = afterValue.append(", authEndpointUri=");
		afterValue = afterLabel.append(this.authEndpointUri);
		afterLabel = afterValue.append(", deviceAuthEndPointUri=");
		afterValue = afterLabel.append(this.deviceAuthEndPointUri);
		afterLabel = afterValue.append(", tokenEndpointUri=");
		afterValue = afterLabel.append(this.tokenEndpointUri);
		afterLabel = afterValue.append(", redirectUri=");
		afterValue = afterLabel.append(this.redirectUri);
		afterLabel = afterValue.append(", scopes=");
		afterValue = afterLabel.append(this.scopes);
		afterLabel = afterValue.append(", additionalParameters=");
		afterValue = afterLabel.append(this.additionalParameters);
		completed = afterValue.append(")");
		return completed.toString();
	}
}

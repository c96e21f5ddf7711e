// Stand-in for the sign-in servers: the TV device-code and token endpoints (garnolin/lfvp/devicelogin),
// the OIDC authorize and token endpoints of phone login (OidcLoginActivity with AppAuth), the token
// refresh (RefreshOidcTokensInteractor) and the Auth0-style device flow (login/auth0). A plain stand-in:
// it hands tokens to whoever completes its device-code or browser step; no password is asked.
package be.garnolin.streamz.stub

import java.util.Base64
import kotlin.random.Random

internal class SignIn(private val s: StubServer) {
    private val state get() = s.state

    /** The id token's issuer. AppAuth wants an https issuer, so the name (not a place it serves) is https. */
    private val issuer get() = "https://127.0.0.1:${s.port}"

    fun route(req: Request): Response? {
        val seg = req.segments
        val last = seg.lastOrNull() ?: return null
        return when {
            seg == listOf(".well-known", "openid-configuration") ||
                (seg.size > 2 && seg.takeLast(2) == listOf(".well-known", "openid-configuration")) -> discovery()
            (last == "code" && seg.getOrNull(seg.size - 2) == "device") || last == "device_authorization" ->
                if (req.method == "POST") deviceCode(req) else null
            last == "token" && seg.size >= 2 && req.method == "POST" -> token(req)
            seg == listOf("device") || seg == listOf("activate") -> devicePage(req)
            last == "authorize" || last == "auth" && seg.contains("openid-connect") -> authorizePage(req)
            seg == listOf("oauth", "authorize", "approve") -> approve(req)
            last == "userinfo" -> userInfo(req)
            last == "logout" || last == "end_session" -> logout(req)
            // Token revocation here answers 204 and drops nothing from the state, unlike RFC 7009,
            // where the server answers 200 and the revoked token stops working.
            last == "revoke" -> Response.noContent()
            last == "jwks" || last == "certs" -> Response.json(obj("keys" to emptyList<Any>()))
            else -> null
        }
    }

    private fun discovery() = Response.json(
        obj(
            "issuer" to issuer,
            "authorization_endpoint" to "${s.baseUrl}/oauth/authorize",
            "token_endpoint" to "${s.baseUrl}/oauth/token",
            "userinfo_endpoint" to "${s.baseUrl}/oauth/userinfo",
            "end_session_endpoint" to "${s.baseUrl}/oauth/logout",
            "revocation_endpoint" to "${s.baseUrl}/oauth/revoke",
            "device_authorization_endpoint" to "${s.baseUrl}/oauth/device/code",
            "jwks_uri" to "${s.baseUrl}/oauth/jwks",
            "response_types_supported" to listOf("code"),
            "subject_types_supported" to listOf("public"),
            "id_token_signing_alg_values_supported" to listOf("none", "RS256"),
            "scopes_supported" to listOf("openid", "email", "profile", "offline_access"),
            "grant_types_supported" to listOf("authorization_code", "refresh_token", "urn:ietf:params:oauth:grant-type:device_code"),
            "code_challenge_methods_supported" to listOf("S256", "plain"),
        ),
    )

    // --- TV: device code (RFC 8628) ---

    private fun deviceCode(req: Request): Response {
        val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ"[Random.nextInt(20)] }.joinToString("").chunked(4).joinToString("-")
        val code = DeviceCode(state.newToken("dc"), userCode, System.currentTimeMillis() + 600_000, req.param("client_id"))
        state.deviceCodes[code.deviceCode] = code
        return Response.json(
            obj(
                "device_code" to code.deviceCode,
                "user_code" to code.userCode,
                "verification_uri" to "${s.baseUrl}/device",
                "verification_uri_complete" to "${s.baseUrl}/device?user_code=${code.userCode}",
                "expires_in" to 600,
                "interval" to 2,
            ),
        )
    }

    /** The page a person opens to complete the TV sign-in: entering (or following a link with) the code signs in. */
    private fun devicePage(req: Request): Response {
        val entered = req.param("user_code")?.uppercase()?.trim()
        if (entered != null) {
            val code = state.deviceCodes.values.firstOrNull { it.userCode == entered || it.userCode.replace("-", "") == entered }
            if (code != null && code.expiresAt > System.currentTimeMillis()) {
                code.approvedFor = s.catalogue.account.str("accountId") ?: "acc-0001"
                return Response.html(page("Aangemeld", "<p>Je tv is aangemeld. Je kunt dit venster sluiten.</p>"))
            }
            return Response.html(page("Onbekende code", "<p>Die code kennen we niet.</p>" + deviceForm()))
        }
        return Response.html(page("Tv koppelen", deviceForm()))
    }

    private fun deviceForm() =
        "<form method=\"get\" action=\"/device\"><input name=\"user_code\" placeholder=\"ABCD-EFGH\"/> <button type=\"submit\">Koppelen</button></form>"

    // --- Phone: OIDC authorization code ---

    private fun authorizePage(req: Request): Response {
        val redirect = req.query["redirect_uri"] ?: return Response.error(400, "redirect_uri missing")
        val approve = "/oauth/authorize/approve?" + req.query.entries.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) }
        return Response.html(
            page(
                "Aanmelden",
                "<p>Stand-in aanmelding voor ${esc(req.query["client_id"] ?: "de app")}.</p>" +
                    "<p><a id=\"approve\" href=\"${esc(approve)}\">Aanmelden als ${esc(s.catalogue.account.str("email") ?: "kijker")}</a></p>" +
                    "<p><a href=\"${esc(redirect + (if ('?' in redirect) "&" else "?") + "error=access_denied&state=" + enc(req.query["state"] ?: ""))}\">Annuleren</a></p>",
            ),
        )
    }

    private fun approve(req: Request): Response {
        val redirect = req.query["redirect_uri"] ?: return Response.error(400, "redirect_uri missing")
        val code = state.newToken("code")
        state.codes[code] = Grant(s.catalogue.account.str("accountId") ?: "acc-0001", req.query["nonce"], req.query["client_id"])
        val stateParam = req.query["state"]?.let { "&state=" + enc(it) } ?: ""
        return Response.redirect(redirect + (if ('?' in redirect) "&" else "?") + "code=" + enc(code) + stateParam)
    }

    // --- Token endpoint: authorization code, device code and refresh ---

    private fun token(req: Request): Response {
        // A JSON body is read when no form is sent, while RFC 6749 defines token requests only as
        // form-encoded.
        val p = if (req.form.isNotEmpty()) req.form else req.jsonBody?.let { b -> listOf("grant_type", "code", "device_code", "refresh_token", "client_id").mapNotNull { k -> b.str(k)?.let { k to it } }.toMap() } ?: emptyMap()
        val clientId = p["client_id"]
        return when (p["grant_type"]) {
            "authorization_code" -> {
                // The code is honoured without checking redirect_uri or a PKCE code_verifier,
                // unlike RFC 6749 and RFC 7636, which require both to match the authorization
                // request, even though discovery advertises S256 and plain.
                val grant = p["code"]?.let { state.codes.remove(it) } ?: return oauthError("invalid_grant")
                tokens(grant.userId, grant.clientId ?: clientId, grant.nonce)
            }
            "urn:ietf:params:oauth:grant-type:device_code" -> {
                val code = p["device_code"]?.let { state.deviceCodes[it] } ?: return oauthError("invalid_grant")
                when {
                    // Polling is never answered with slow_down, however often it comes, unlike RFC
                    // 8628, which asks the server to send it when the client polls faster than the
                    // interval.
                    code.expiresAt < System.currentTimeMillis() -> { state.deviceCodes.remove(code.deviceCode); oauthError("expired_token") }
                    code.approvedFor == null -> oauthError("authorization_pending")
                    else -> { state.deviceCodes.remove(code.deviceCode); tokens(code.approvedFor!!, code.clientId ?: clientId, null) }
                }
            }
            "refresh_token" -> {
                // The old refresh token stays valid after use and is not tied to a client, so any
                // client can trade it again any number of times.
                val user = p["refresh_token"]?.let { state.refreshTokens[it] } ?: return oauthError("invalid_grant")
                s.refreshes.incrementAndGet()
                tokens(user, clientId, null)
            }
            else -> oauthError("unsupported_grant_type")
        }
    }

    private fun tokens(userId: String, clientId: String?, nonce: String?): Response {
        val access = accessToken(userId, clientId)
        val refresh = state.newToken("rt")
        state.accessTokens[access] = userId
        state.refreshTokens[refresh] = userId
        return Response.json(
            obj(
                "access_token" to access,
                "id_token" to idToken(userId, clientId, nonce),
                "refresh_token" to refresh,
                "token_type" to "Bearer",
                "expires_in" to 3600,
                "refresh_expires_in" to 2592000,
                "scope" to "openid email profile offline_access",
            ),
        )
    }

    /** The access token is a JWT too (AuthData reads the account from it); each one is new (jti). */
    private fun accessToken(userId: String, clientId: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = obj(
            "iss" to issuer, "sub" to userId, "accountId" to userId, "aud" to (clientId ?: "streamz-app"),
            "exp" to now + 3600, "iat" to now, "jti" to java.util.UUID.randomUUID().toString(), "scope" to "openid email profile offline_access",
        )
        return jwt(claims.toString())
    }

    private fun jwt(claims: String): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        return b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(claims.toByteArray()) + ".c3R1Yg"
    }

    /** An unsigned JWT with the claims the app and AppAuth read. */
    internal fun idToken(userId: String, clientId: String?, nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val a = s.catalogue.account
        val claims = obj(
            "iss" to issuer, "sub" to userId, "aud" to (clientId ?: "streamz-app"), "azp" to clientId,
            "exp" to now + 3600, "iat" to now, "auth_time" to now, "nonce" to nonce,
            "email" to a.str("email"), "email_verified" to true, "given_name" to a.str("firstName"),
            "name" to a.str("firstName"), "birthdate" to a.str("birthDate"), "gender" to a.str("gender")?.lowercase(),
        ).let { o -> kotlinx.serialization.json.JsonObject(o.filterValues { it !is kotlinx.serialization.json.JsonNull }) }
        return jwt(claims.toString())
    }

    private fun userInfo(req: Request): Response {
        val userId = req.bearer?.let { state.accessTokens[it] } ?: return Response.error(401, "not signed in")
        val a = s.catalogue.account
        return Response.json(obj("sub" to userId, "email" to a.str("email"), "given_name" to a.str("firstName"), "birthdate" to a.str("birthDate")))
    }

    private fun logout(req: Request): Response {
        req.param("refresh_token")?.let { state.refreshTokens.remove(it) }
        req.bearer?.let { state.accessTokens.remove(it) }
        // Any post_logout_redirect_uri is followed, unlike OpenID Connect RP-Initiated Logout,
        // which requires it to match one registered for the client.
        return req.query["post_logout_redirect_uri"]?.let { Response.redirect(it) } ?: Response.noContent()
    }

    private fun oauthError(error: String) = Response.json(obj("error" to error), 400)

    private fun page(title: String, body: String) =
        "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>$title</title></head><body style=\"font-family:sans-serif;margin:2em\"><h1>$title</h1>$body</body></html>"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
    private fun enc(s: String) = java.net.URLEncoder.encode(s, Charsets.UTF_8)
}

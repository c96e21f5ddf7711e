/*
 * Groups user details with email, first name and a numeric birthday, each nullable.
 */
package be.pellatix.lfvp.analytics.api

class AnalyticsAuthenticationManager {
    data class UserInfo(val email: String?, val firstName: String?, val birthday: Long?)
}

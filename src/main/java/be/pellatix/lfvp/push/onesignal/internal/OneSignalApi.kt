/*
 * Declares a Retrofit suspend call that POSTs a CreateUserRequest body to users.
 */
package be.pellatix.lfvp.push.onesignal.internal

import retrofit2.http.Body
import retrofit2.http.POST

internal interface OneSignalApi {
    @POST("users")
    suspend fun registerUser(@Body requestBody: CreateUserRequest)
}

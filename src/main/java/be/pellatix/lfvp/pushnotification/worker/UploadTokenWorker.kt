/*
 * Runs as a background coroutine job that fetches all categories and then registers the device, in
 * that order, turning completion of both calls into one worker result and a caught
 * CancellationException into the other, while any other throwable escapes.
 */
package be.pellatix.lfvp.pushnotification.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import c8.j_2
import c8.r_2
import c8.t_2
import c8.u
import ug.RegisterDeviceInteractor
import ug.RetrieveAllCategoriesInteractor
import ut.g_2
import wt.b1_2
import java.util.concurrent.CancellationException

class UploadTokenWorker(
        private val retrieveAllCategoriesInteractor: RetrieveAllCategoriesInteractor,
        private val registerDeviceInteractor: RegisterDeviceInteractor,
        appContext: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {


    override suspend fun g(): u {
        // Both calls run in one error scope: a raised error ends up on the left, success on the right
        val raise = r8.a_2(false)
        val result = try {
            with(raise) {
                retrieveAllCategoriesInteractor.execute().b()
                registerDeviceInteractor.register().b()
            }
            // raise.c() runs on every exit path, both catches included, before the result is built
            // or the error is rethrown.
            raise.c()
            q8.b_2(Unit)
        } catch (e: CancellationException) {
            raise.c()
            q8.a_2(g_2.U(e, raise))
        } catch (e: Throwable) {
            raise.c()
            // Throwables other than CancellationException go to b1_2.k0 and are then rethrown, so
            // they never reach the result mapping below.
            b1_2.k0(e)
            throw e
        }
        return when (result) {
            is q8.b_2 -> t_2(j_2.c)
            is q8.a_2 -> r_2()
        }
    }

}

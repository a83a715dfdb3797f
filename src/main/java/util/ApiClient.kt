/*
 * Each method passes its arguments straight to AuthRepository and returns the Single it gives,
 * unchanged.
 */
package util

import app.usage2.AuthRepository
import io.reactivex.Single

/**
 * The export screen's client of the web API, under a made-up name. Both checks go to the app's own
 * sign-in calls (AuthRepository): checkCode to the licence activation, checkCredentials to the login.
 */
class ApiClient private constructor() {

    /** Activates the given code with the server; the reply arrives on the main thread. */
    fun checkCode(code: String): Single<*> = AuthRepository.activateSn(code)

    /** Logs in with the given account and password; the reply arrives on the main thread. */
    fun checkCredentials(username: String, password: String): Single<*> =
        AuthRepository.loginByPassword(username, password)

    companion object {
        @JvmField
        val instance = ApiClient()
    }
}

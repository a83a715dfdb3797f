/*
 * Forwards account, API and device-admin calls to BlockManager's static methods; @JvmStatic lets
 * Java call each one as ServiceCompanion.name() without going through INSTANCE.
 */
package app.service

import android.app.Activity
import android.content.ComponentName
import app.usage.chart.BlockManager
import app.usage2.AuthRepository
import app.usage2.UserApi
import com.w.appusage.entity.LoginUser

/** The account and device-admin helpers of BlockManager, as the Kotlin screens call them. */
object ServiceCompanion {

    @JvmStatic
    fun getLoginUser(): LoginUser? = BlockManager.getLoginUser()

    @JvmStatic
    fun getAccountRepository(): AuthRepository = BlockManager.getAuthRepository()

    /**
     * Each getter calls BlockManager every time it is used, so nothing is cached in this object.
     */
    @JvmStatic
    fun getApiService(): UserApi = BlockManager.getApiService()

    /** Reloads the signed-in user's info ([mask]: the callers' default-argument bits). */
    @JvmStatic
    fun refreshLoginState(force: Boolean, mask: Int) = BlockManager.updateUserInfo(force, mask)

    @JvmStatic
    fun requestDeviceAdmin(activity: Activity, admin: ComponentName) = BlockManager.requestAdminPermission(activity, admin)
}

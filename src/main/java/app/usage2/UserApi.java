/*
 * A Retrofit interface for the account and shop endpoints. Each method maps to one HTTP call whose
 * path is resolved against the base URL of the Retrofit instance that creates it. Each returns a
 * Single that either emits the server's Rep wrapper once or fails.
 */
package app.usage2;

import com.w.appusage.entity.ActivateSNReq;
import com.w.appusage.entity.Cart;
import com.w.appusage.entity.FindPwd;
import com.w.appusage.entity.GoodsInfo;
import com.w.appusage.entity.LoginByPass;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.Reg;
import com.w.appusage.entity.Rep;
import com.w.appusage.entity.User;
import com.w.appusage.entity.UserOpenInfo;

import io.reactivex.Single;

import java.util.List;

public interface UserApi {

    @retrofit2.http.POST("/reg")
    Single<Rep<Object>> register(@retrofit2.http.Body Reg request);

    @retrofit2.http.POST("/findPassWord")
    Single<Rep<String>> findPassword(@retrofit2.http.Body FindPwd request);

    /**
     * The mail-code request uses the login body; FormClickHandler fills it with the email and an
     * empty second field.
     */
    @retrofit2.http.POST("/sendMailCode")
    Single<Rep<String>> sendMailCode(@retrofit2.http.Body LoginByPass request);

    @retrofit2.http.GET("/user/getOpenInfo")
    Single<Rep<UserOpenInfo>> getOpenInfo();

    @retrofit2.http.POST("/user/order/saveAndPay")
    Single<Rep<String>> saveAndPay(@retrofit2.http.Body Cart request);

    @retrofit2.http.GET("/user/getInfo")
    Single<Rep<User>> getUserInfo();

    @retrofit2.http.GET("/goods/goodsList")
    Single<Rep<List<GoodsInfo>>> getGoodsList();

    @retrofit2.http.POST("/user/activateSN")
    Single<Rep<String>> activateSn(@retrofit2.http.Body ActivateSNReq request);

    @retrofit2.http.POST("/loginByPass")
    Single<Rep<LoginUser>> loginByPass(@retrofit2.http.Body LoginByPass request);
}

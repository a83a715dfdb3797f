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

/**
 * Account, goods and order endpoints with relative paths. Every reply comes wrapped in Rep.
 */
public interface UserApi {

    @s5.o_2("/reg")
    Single<Rep<Object>> register(@s5.a_2 Reg request);

    /**
     * The body carries the account, the new password and the mail code, in FindPwd's constructor
     * order.
     */
    @s5.o_2("/findPassWord")
    Single<Rep<String>> findPassword(@s5.a_2 FindPwd request);

    /**
     * Takes the login body type. The send-code form builds it from the account field.
     */
    @s5.o_2("/sendMailCode")
    Single<Rep<String>> sendMailCode(@s5.a_2 LoginByPass request);

    @s5.f_2("/user/getOpenInfo")
    Single<Rep<UserOpenInfo>> getOpenInfo();

    @s5.o_2("/user/order/saveAndPay")
    Single<Rep<String>> saveAndPay(@s5.a_2 Cart request);

    @s5.f_2("/user/getInfo")
    Single<Rep<User>> getUserInfo();

    @s5.f_2("/goods/goodsList")
    Single<Rep<List<GoodsInfo>>> getGoodsList();

    @s5.o_2("/user/activateSN")
    Single<Rep<String>> activateSn(@s5.a_2 ActivateSNReq request);

    @s5.o_2("/loginByPass")
    Single<Rep<LoginUser>> loginByPass(@s5.a_2 LoginByPass request);
}

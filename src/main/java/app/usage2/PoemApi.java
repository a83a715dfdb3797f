/*
 * A Retrofit interface for two GET calls, each returning an RxJava Single.
 */
package app.usage2;

import com.w.appusage.entity.Gushi;
import com.w.utils.bean.VersionBean;

import io.reactivex.Single;

public interface PoemApi {

    @retrofit2.http.GET("https://v1.jinrishici.com/rensheng.json")
    Single<Gushi> fetchPoem();

    /**
     * The whole request URL comes from the argument at call time.
     */
    @retrofit2.http.GET
    Single<VersionBean> checkVersion(@retrofit2.http.Url String updateUrl);
}

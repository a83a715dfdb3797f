package app.usage2;

import com.w.appusage.entity.Gushi;
import com.w.utils.bean.VersionBean;

import io.reactivex.Single;

/**
 * Each call yields one Single result. fetchPoem has a fixed address, while checkVersion takes its
 * address from the caller.
 */
public interface PoemApi {

    @s5.f_2("https://v1.jinrishici.com/rensheng.json")
    Single<Gushi> fetchPoem();

    @s5.f_2
    Single<VersionBean> checkVersion(@s5.y_2 String updateUrl);
}

/*
 * Adds authentication and request-signing headers to outgoing HTTP calls, then reacts to the
 * response status. intercept first checks the excluded fragments against the request URL and
 * passes any match through untouched. Otherwise it copies the request and adds a version header,
 * the current user's token when there is one, an app id, a random nonce, a seconds timestamp and
 * an HMAC-SHA256 signature over those values, then proceeds. After the call it stores any
 * refreshed token, clears the stored user and posts a login-expired task on 401, and posts a
 * forbidden task on a 403 whose host contains the configured id.
 */
package app.usage2;

import android.text.TextUtils;
import android.util.Base64;

import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;

import app.coroutine.AppConfig;
import app.health.FunctionConsumer;
import app.ui.list.DatabaseTask;
import app.usage.chart.BlockManager;
import builder.HeadersBuilder;
import chain.InterceptorChain;
import http.ChainInterceptor;
import http.HttpUrl;
import http.Request;
import http.Response;
import intrinsics.KotlinIntrinsics;
import text.StringUtils;
import theme.FontThemeBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthInterceptor implements ChainInterceptor {

    /**
     * Key bytes for the HMAC; it is read on every intercepted call, so a new value applies to
     * later requests only.
     */
    public static String signingKey = "YOUR_SIGNING_KEY";
    /**
     * Fragments are matched by substring against the whole URL text, not just the host; a match
     * skips every header addition below.
     */
    public final ArrayList excludedHosts;
    public final String tokenHeaderName;

    public AuthInterceptor() {
        this.excludedHosts = KotlinIntrinsics.asList(new String[]{"jinrishici.", "api.m.taobao.com", ".coding."});
        this.tokenHeaderName = "Authorization";
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        Request originalRequest = chain.request;

        String host = originalRequest.url.toString();
        List hosts = (List) this.excludedHosts;
        // Walks the list from its end, so when several fragments match, the last-listed one is
        // picked; only whether a match was found matters afterwards.
        ListIterator iterator = hosts.listIterator(hosts.size());
        String excludedHost = null;
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            Object candidate = iterator.previous();
            String urlString = ((String) candidate).toString();

            if (StringUtils.contains(host, urlString)) {
                excludedHost = (String) candidate;
                break;
            }
        }

        // A matching request goes on unchanged, with no token, nonce or signature.
        if (excludedHost != null && excludedHost.length() != 0) {
            return chain.proceed(originalRequest);
        } else {
            FontThemeBinding builder = originalRequest.newBuilder();
            builder.headers.add("v", "1.7.0930");
            LoginUser currentUser = BlockManager.getCurrentUser();
            String token;
            if (currentUser != null) {
                token = currentUser.getToken();
            } else {
                token = null;
            }
            // A signed-out user or an empty token adds no Authorization header, but the request is
            // still signed.
            if (!TextUtils.isEmpty(token)) {
                builder.headers.add(this.tokenHeaderName, token);
            }

            String url = originalRequest.url.getUrlString();
            // Whole seconds, truncated: 12345678 ms gives 12345.
            Long timestamp = System.currentTimeMillis() / 1000L;
            // A 32-character nonce: the 36-character UUID text with its four hyphens removed.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            builder.headers.add("c", "YOUR_APP_ID");
            builder.headers.add("u", uuid);
            builder.headers.add("t", String.valueOf(timestamp));

            // request signature: HMAC-SHA256 over the url and the signing parameters
            String param = url + "?c=YOUR_APP_ID&t=" + timestamp + "&u=" + uuid;

            // The signed text reuses the exact timestamp and nonce already placed in the t and u
            // headers, so each is computed once and shared by both.
            Mac sha256Hmac;
            try {
                sha256Hmac = Mac.getInstance("HmacSHA256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                sha256Hmac = null;
            }
            SecretKeySpec secretKey = new SecretKeySpec(signingKey.getBytes(),
                    "HmacSHA256");
            try {
                sha256Hmac.init(secretKey);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            byte[] sha256 = sha256Hmac.doFinal(param.getBytes());
            // NO_WRAP keeps the Base64 signature on one line, since a line break would break the
            // header value.
            String signature = Base64.encodeToString(sha256, Base64.NO_WRAP);
            builder.headers.add("s", signature);

            Response originalResponse = chain.proceed(builder.build());
            // All post-response handling is wrapped so that a failure there never stops the
            // response from being returned.
            try {
                // A token header on any response, whatever its status, replaces the stored token;
                // the current user is kept, or an empty placeholder user is built when none is
                // signed in.
                String header = originalResponse.header("token");
                if (header != null) {
                    AppStore appStore = AppStoreHolder.appStore;
                    LoginUser loginUser = BlockManager.getCurrentUser();
                    User user;
                    if (loginUser == null || (user = loginUser.getUser()) == null) {
                        user = new User("", "", 0, 0L);
                    }

                    appStore.updateUser(new LoginUser(user, header));
                }

                // On 401 the task runs on the io scheduler and the login-expired handler on the
                // main thread; the stored user is then cleared on this thread without waiting for
                // either.
                if (originalResponse.code == 401) {
                    AppUsageUtils.logDebug(builder, "okhttp no login");

                    Observable observable = Observable.create(
                            new DatabaseTask(12))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    FunctionConsumer consumer = new FunctionConsumer(SettingBinding.loginExpired, 1);
                    observable.subscribe(consumer);

                    AppStoreHolder.appStore.updateUser(null);
                } else if (originalResponse.code == 403) {
                    // Each link of request, url and host is null-checked; a missing one skips the
                    // forbidden handling.
                    Request request = originalResponse.request;
                    if (request != null) {
                        HttpUrl requestUrl = request.url;
                        if (requestUrl != null) {
                            String requestHost = requestUrl.host;
                            if (requestHost != null) {
                                Object config = ServiceLocator.configLazy.getValue();
                                KotlinIntrinsics.checkNotNullExpressionValue(config, "getValue(...)");
                                long configId = ((AppConfig) config).id;
                                // Only a 403 whose host contains the config id as decimal text
                                // raises the forbidden handler; other 403 responses pass through
                                // quietly.
                                if (StringUtils.contains(requestHost, String.valueOf(configId))) {
                                    Observable.create(new DatabaseTask(13))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new FunctionConsumer(SettingBinding.forbidden, 2));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // The server's response is returned as is, including after a 401 or 403.
            return originalResponse;
        }
    }
}

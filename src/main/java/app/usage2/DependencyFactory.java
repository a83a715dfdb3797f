package app.usage2;

import app.usage.ui.DatePickerDialog;
import app.compat.ResourceHolder;
import app.wallpaper.WallpaperHelper;
import app.result.UnitValue;
import app.rest.RestClient;
import app.rest.RuntimePlatform;
import app.rest.ExecutorCallFactory;
import app.rest.CallFactory;
import app.rest.ExtraCallFactory;
import app.rest.DefaultConverterFactory;
import app.rest.ExtraConverterFactory;
import app.rest.adapter.RxCallAdapterFactory;
import app.rest.converter.JsonConverterFactory;
import app.http.HttpClient;
import app.http.HttpClientBuilder;
import app.http.ServerUrl;
import app.http.util.DurationChecks;
import com.google.gson.Gson;

import android.os.Build;

import com.w.appusage.App;

import java.io.File;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import intrinsics.KotlinIntrinsics;
import S4.LambdaBase;
import functions.ChoiceCallback;

/**
 * Lazy providers selected by index. Each public constant fixes one index, and indexes above 8
 * return unit.
 */
public final class DependencyFactory extends LambdaBase implements ChoiceCallback {
    public static final DependencyFactory tokenFactory = new DependencyFactory(0);
    public static final DependencyFactory recordFactory = new DependencyFactory(1);
    public static final DependencyFactory sdkBelow28Factory = new DependencyFactory(2);
    public static final DependencyFactory cacheDirFactory = new DependencyFactory(3);
    public static final DependencyFactory vipConfettiFactory = new DependencyFactory(4);
    public static final DependencyFactory gsonFactory = new DependencyFactory(5);
    public static final DependencyFactory retrofitFactory = new DependencyFactory(6);
    public static final DependencyFactory apiFactory = new DependencyFactory(7);
    public static final DependencyFactory secondApiFactory = new DependencyFactory(8);
    public static final DependencyFactory unitFactory = new DependencyFactory(9);
    public final int index;

    public DependencyFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        boolean fallback = false;
        UnitValue unitValue = UnitValue.INSTANCE;
        int factoryIndex = index;
        String cachePath = null;
        String emptyString = "";
        switch (factoryIndex) {
            case 0:
                return new AuthRepository();
            case 1:
                TaskApp taskApp = new TaskApp();
                taskApp.packageName = "";
                taskApp.timeStamp = 0L;
                taskApp.totalTimeInForeground = 0L;
                return taskApp;
            case 2:
                // True only below API 28.
                return Build.VERSION.SDK_INT < 28 ? true : fallback;
            case 3:
                ConfigHolder configHolder = new ConfigHolder();
                new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
                new Date();
                App application = App.instance;
                WallpaperHelper.getAppInstance();
                File externalCacheDir = WallpaperHelper.getAppInstance().getExternalCacheDir();
                if (externalCacheDir != null) {
                    cachePath = externalCacheDir.getPath();
                }
                // A missing external cache dir gives the path "/AppUsage" at the filesystem root.
                configHolder.value = (cachePath != null ? cachePath : emptyString).concat("/AppUsage");
                return configHolder;
            case 4:
                switch (factoryIndex) {
                    case 4:
                        // Stores the current time under VIP_TIME_CONFETTI_AD each time this
                        // provider runs.
                        ResourceHolder.getInstance().putPrefLong("VIP_TIME_CONFETTI_AD", System.currentTimeMillis());
                }
                return unitValue;
            case 5:
                return new Gson();
            case 6:
                HttpClientBuilder clientBuilder = new HttpClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect and write time out after 10 s, reads after 30 s.
                clientBuilder.connectTimeout = DurationChecks.checkDuration(10L, unit);
                clientBuilder.writeTimeout = DurationChecks.checkDuration(10L, unit);
                clientBuilder.readTimeout = DurationChecks.checkDuration(30L, unit);
                AuthInterceptor authInterceptor = new AuthInterceptor();
                ArrayList interceptors = clientBuilder.interceptors;
                // Interceptors run in insertion order: auth first, then the counter.
                interceptors.add(authInterceptor);
                // NO_PROXY makes calls ignore any system proxy.
                clientBuilder.proxy = Proxy.NO_PROXY;
                interceptors.add(new CounterInterceptor());
                // Runs and tests on this machine may point the web API at a local server.
                String baseUrlSetting = System.getProperty(ApiServerOverride.PROPERTY);
                interceptors.add(new ApiServerOverride());
                RuntimePlatform platform = RuntimePlatform.current;
                ArrayList converterFactories = new ArrayList();
                ArrayList callAdapterFactories = new ArrayList();
                DatePickerDialog params = new DatePickerDialog();
                params.parseUrl(null, baseUrlSetting != null ? baseUrlSetting : "https://api.example/");
                ServerUrl baseUrl = params.build();
                List list = baseUrl.pathSegments;
                // The last path segment is empty only when the URL ends in "/". Relative endpoint
                // paths would resolve wrongly without it.
                if (!"".equals(list.get(list.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                Gson gson2 = (Gson) ServiceLocator.jsonMapperLazy.getValue();
                if (gson2 == null) {
                    throw new NullPointerException("gson == null");
                }
                converterFactories.add(new JsonConverterFactory(gson2));
                callAdapterFactories.add(new RxCallAdapterFactory());
                HttpClient httpClient = new HttpClient(clientBuilder);
                Executor executor = platform.callbackExecutor();
                // The Rx adapter comes first, so it is asked before the platform's defaults.
                ArrayList arrayList = new ArrayList(callAdapterFactories);
                ExecutorCallFactory executorDelegate = new ExecutorCallFactory(executor);
                int i = platform.extrasEnabled ? 1 : 0;
                arrayList.addAll(i != 0 ? Arrays.asList(new CallFactory[]{ExtraCallFactory.INSTANCE, executorDelegate}) : Collections.singletonList((CallFactory) executorDelegate));
                // Capacity is the JSON converter plus the default one, plus one extra when extras
                // are enabled.
                ArrayList arrayList2 = new ArrayList(converterFactories.size() + 1 + i);
                DefaultConverterFactory defaultConverters = new DefaultConverterFactory();
                defaultConverters.enabled = true;
                // The default converters go first so they are tried before the JSON converter.
                arrayList2.add(defaultConverters);
                arrayList2.addAll(converterFactories);
                arrayList2.addAll(i != 0 ? Collections.singletonList(ExtraConverterFactory.INSTANCE) : Collections.emptyList());
                // The lists are wrapped unmodifiable, so nothing can change the factories after
                // the client is built.
                return new RestClient(httpClient, baseUrl, Collections.unmodifiableList(arrayList2), Collections.unmodifiableList(arrayList), executor);

            case 7:
                Object value = ServiceLocator.restClientLazy.getValue();
                KotlinIntrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                // Both API services share the client from restClientLazy.
                return ((RestClient) value).create(PoemApi.class);
            case 8:
                Object value2 = ServiceLocator.restClientLazy.getValue();
                KotlinIntrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                return ((RestClient) value2).create(UserApi.class);

            default:
                switch (factoryIndex) {
                    case 4:
                        ResourceHolder.getInstance().putPrefLong("VIP_TIME_CONFETTI_AD", System.currentTimeMillis());
                }
                return unitValue;
        }
    }
}

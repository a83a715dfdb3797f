/*
 * An OkHttp interceptor that looks for a header named by ConstantKeys.TOKEN_HEADER. When that
 * header has a non-empty value, it parses the value as a long and sends the request on with the
 * header set to that value plus one. Any other request goes on unchanged.
 */
package app.usage2;

import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CounterInterceptor implements okhttp3.Interceptor {
    // Replaces a numeric header value with the value plus one before the request proceeds
    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        String header = ConstantKeys.TOKEN_HEADER;
        okhttp3.Request request = chain.request();
        String token = request.headers().get(header);
        okhttp3.Response response;
        if (!TextUtils.isEmpty(token)) {
            okhttp3.Request outgoing;
            try {
                Intrinsics.checkNotNull(token);
                // A value that is not a number, such as "abc", throws here, and the catch sends
                // the original request as it was.
                long value = Long.parseLong(token);
                okhttp3.Request.Builder builder = request.newBuilder();
                // Removing the header before adding it leaves a single copy, so a header of "41"
                // goes out as "42". Long.MAX_VALUE would wrap round to Long.MIN_VALUE.
                builder.removeHeader(header);
                boolean vibrated = AppUsageUtils.vibrated;
                String newValue = String.valueOf(value + 1L);
                builder.addHeader(header, newValue);
                outgoing = builder.build();
            } catch (Exception exception) {
                outgoing = request;
            }
            response = chain.proceed(outgoing);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}

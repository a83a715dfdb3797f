package app.usage2;

import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds one to the numeric value of the header named in ConstantKeys. Any request it cannot adjust
 * is sent on unchanged.
 */
public final class CounterInterceptor implements Y4.t_2 {
    // Replaces a numeric header value with the value plus one before the request proceeds
    @Override
    public final Y4.H_2 a(c5.g_2 chain) {
        String header = ConstantKeys.TOKEN_HEADER;
        Y4.C_2 request = chain.e;
        String token = request.c.c(header);
        Y4.H_2 response;
        // A missing or empty header means the request is forwarded untouched.
        if (!TextUtils.isEmpty(token)) {
            Y4.C_2 outgoing;
            try {
                Intrinsics.checkNotNull(token);
                // A non-numeric value throws here, and the catch forwards the original request.
                long value = Long.parseLong(token);
                M3.k_2 builder = request.a();
                // The old value is removed first so the header carries only the new number.
                builder.c(header);
                boolean vibrated = AppUsageUtils.vibrated;
                // Example: 41 becomes 42. Long.MAX_VALUE wraps to Long.MIN_VALUE.
                String newValue = String.valueOf(value + 1L);
                ((A0.c_2) builder.c).a(header, newValue);
                outgoing = builder.a();
            } catch (Exception exception) {
                outgoing = request;
            }
            response = chain.a(outgoing);
        } else {
            response = chain.a(request);
        }
        return response;
    }
}

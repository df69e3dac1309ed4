package com.app.config;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.app.loader.ClassResolver;
import com.stripe.jvmcore.restclient.RestClient;

import java.lang.reflect.Method;

public final class RestBaseUrlProvider implements RestClient.BaseUrlProvider {
    private final String baseUrl;

    public RestBaseUrlProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public final String getBaseUrl() {
        try {
            try {
                // The URL is produced by a reflectively resolved class.
                Class<?> cls = (Class<?>) ClassResolver.resolve(
                        (char) ExpandableListView.getPackedPositionType(0L),
                        1180 + TextUtils.getCapsMode("", 0, 0),
                        16 + Color.green(0));
                // The resolved class must declare a static "Billing" method taking a String; it is
                // invoked with a null receiver.
                Method method = cls.getDeclaredMethod("Billing", String.class);
                return (String) method.invoke(null, baseUrl);
            } catch (Throwable e) {
                // Unwraps one level so the target's own exception surfaces instead of the
                // reflection wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            // Rethrows checked throwables unchanged without declaring them.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

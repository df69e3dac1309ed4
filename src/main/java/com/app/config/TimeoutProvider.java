package com.app.config;

import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.app.loader.ClassResolver;

import java.lang.reflect.Method;

public final class TimeoutProvider implements TimeoutSource {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final TimeoutProvider INSTANCE = new TimeoutProvider();

    @Override
    public final long getTimeout() {
        try {
            try {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The first argument is 1 minus the sign of the zoom-controls timeout.
                Class<?> cls = (Class<?>) ClassResolver.resolve(
                        (char) (1 - (zoomControlsTimeout < 0
                                ? -1
                                : (zoomControlsTimeout == 0 ? 0 : 1))),
                        1180 + KeyEvent.getDeadChar(0, 0),
                        64 - AndroidCharacter.getMirror('0'));
                // The target must declare a static no-argument "Billing" method; a null result
                // fails unboxing with NullPointerException.
                Method method = cls.getDeclaredMethod("Billing");
                return (Long) method.invoke(null);
            } catch (Throwable e) {
                // Unwraps one level so the target's own exception surfaces, not the reflection
                // wrapper.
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

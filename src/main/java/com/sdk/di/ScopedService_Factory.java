/*
 * Supplies ScopedService objects through Dagger's Factory interface. create returns the single
 * factory held by InstanceHolder. get reaches the constructor through provideScopedService and
 * createScopedService. The Singleton scope is only recorded in ScopeMetadata: this class does not
 * keep the service it builds. The static fields counter and lastValue are shared by all these
 * methods, and each one rewrites them with values taken mod 128.
 */
package com.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScopedService_Factory implements Factory {
    private static int counter = 1;
    private static int lastValue;

    @Override
    public final Object get() {
        int i = counter + 29;
        lastValue = i % 128;
        int i1 = i % 2;
        ScopedService scopedService = provideScopedService();
        int i2 = lastValue;
        // The xor term is the sum without carries and the shifted and term adds the carries, so i3
        // equals i2 + 123. For i2 = 30: 101 + 52 = 153, so counter becomes 25.
        int i3 = (i2 ^ 123) + ((i2 & 123) << 1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        return scopedService;
    }

    private static ScopedService provideScopedService() {
        int i = lastValue + 29;
        counter = i % 128;
        if ((i % 2 == 0 ? 18 : 98) != 18) {
            ScopedService scopedService = createScopedService();
            int i1 = counter + 21;
            lastValue = i1 % 128;
            if ((i1 % 2 != 0 ? 50 : 33) != 50) {
                return scopedService;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        createScopedService();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static ScopedService_Factory create() {
        int i = counter;
        // The same identity gives i1 = i + 119. For i = 1 that is 120, so lastValue is 120 and i2
        // is 0.
        int i1 = (i ^ 119) + ((i & 119) << 1);
        lastValue = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        ScopedService_Factory factory = InstanceHolder.getInstance();
        if (i2 != 0) {
            try {
                int i3 = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return factory;
    }

    private static ScopedService createScopedService() {
        // Called with no arguments, because the factory has no injected dependencies to pass on.
        ScopedService scopedService = new ScopedService();
        int i = lastValue + 83;
        counter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            try {
                int i1 = 30 / 0;
                return scopedService;
            } catch (Throwable e) {
                throw e;
            }
        }
        return scopedService;
    }

    /**
     * Uses the holder-class idiom. The JVM runs this static initializer once, on first use of the
     * holder, so every create call receives the same factory without explicit locking.
     */
    static final class InstanceHolder {
        private static int holderState;
        private static final ScopedService_Factory instance;
        private static int holderCounter;

        static {
            holderCounter = 1;
            instance = new ScopedService_Factory();
            int i = holderState + 37;
            holderCounter = i % 128;
            int i1 = i % 2;
        }

        static ScopedService_Factory getInstance() {
            int i = holderCounter;
            // (i & 41) + (i | 41) equals i + 41. For i = 10: 8 + 43 = 51.
            int i1 = (i & 41) + (i | 41);
            int i2 = i1 % 128;
            holderState = i2;
            int i3 = i1 % 2;
            ScopedService_Factory factory = instance;
            // 2 * (a | b) - (a ^ b) equals a + b, so i4 is i2 + 85. For i2 = 51: 238 - 102 = 136,
            // so holderCounter becomes 8.
            int i4 = ((i2 | 85) << 1) - (i2 ^ 85);
            holderCounter = i4 % 128;
            int i5 = i4 % 2;
            return factory;
        }
    }
}

package com.app.armada;

import com.app.api.ArmadaService;
import com.melnonex.crpc.CrpcContextProvider;
import com.stripe.core.stripeterminal.log.writer.AndroidLogWriter;
import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.dagger.Armada;
import com.stripe.jvmcore.environment.EnvironmentProvider;
import com.stripe.jvmcore.environment.dagger.ProdEnvironmentModule;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

@Module(includes = {ProdEnvironmentModule.class, Object.class})
public final class NetworkModule {
    public static int encodedOffset = 0;
    public static final NetworkModule INSTANCE;
    private static byte[] encodedBytes;

    static {
        // The table must be filled before INSTANCE exists, because provideArmadaApi reads it on
        // every call.
        initEncodedBytes();
        INSTANCE = new NetworkModule();
    }

    @Armada
    @Provides
    public final CrpcClient.BaseUrlProvider provideBaseUrlProvider(
            EnvironmentProvider environmentProvider) {
        // Qualified with Armada so it stays apart from other base URL providers in the graph.
        return new ArmadaBaseUrlProvider(environmentProvider);
    }

    @Armada
    @Provides
    public final CrpcClient provideCrpcClient(
            OkHttpClient okHttpClient,
            @Armada CrpcClient.BaseUrlProvider baseUrlProvider,
            CrpcClient.CrpcRequestContextProvider requestContextProvider) {
        // Client logs go through the Android log writer.
        return new CrpcClient.Builder(okHttpClient, baseUrlProvider, requestContextProvider, AndroidLogWriter.INSTANCE)
                .build();
    }

    @Provides
    @Singleton
    public final CrpcClient.CrpcRequestContextProvider provideRequestContextProvider() {
        // One shared context provider for the whole graph.
        return CrpcContextProvider.INSTANCE;
    }

    @Provides
    @Singleton
    public final ArmadaApi provideArmadaApi(@Armada CrpcClient crpcClient) {
        try {
            try {
                Object[] constructorArgs = new Object[] { crpcClient };

                // Builds the implementation class name from encodedBytes and instantiates it.
                byte[] data = encodedBytes;
                // This single byte sets the name length, the first char and the read position, so
                // changing it alters the whole name.
                byte seed = data[15];
                int length = seed * 3 + 37;
                int value = seed * 4 + 99;
                int dataIndex = 4 - seed * 4;

                byte[] decoded = new byte[length];
                int last = length - 1;
                int idx;
                if (data == null) {
                    value = value + dataIndex + 2;
                    dataIndex++;
                    idx = 0;
                } else {
                    idx = 0;
                }
                // Each char is the previous one plus the next table byte plus 2; the loop stops
                // right after the last char is written.
                while (true) {
                    decoded[idx] = (byte) value;
                    if (idx == last) {
                        // The hibyte String constructor maps each byte to a char with a zero high
                        // byte. The named class must declare a constructor taking exactly a
                        // CrpcClient.
                        return (ArmadaApi) Class.forName(new String(decoded, 0))
                                .getDeclaredConstructor(CrpcClient.class)
                                .newInstance(constructorArgs);
                    }
                    idx++;
                    value = value + data[dataIndex] + 2;
                    dataIndex++;
                }
            } catch (Throwable e) {
                // Unwraps one level, such as the wrapper around a failing constructor, so the
                // original exception surfaces.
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

    @Provides
    @Singleton
    public final ArmadaService provideArmadaService(
            ArmadaApi armadaApi,
            CrpcClient.CrpcRequestContextProvider requestContextProvider) {
        // Service work is dispatched on the IO dispatcher.
        return new ArmadaService(armadaApi, requestContextProvider, Dispatchers.getIO());
    }

    // Private, so INSTANCE is the only module object.
    private NetworkModule() {
    }

    static void initEncodedBytes() {
        encodedBytes = new byte[]{
                0x79, (byte) 0x8a, 0x58, (byte) 0xe2, 0x0a, (byte) 0xfc, (byte) 0xbf, 0x43,
                (byte) 0xff, (byte) 0xfc, (byte) 0xf5, 0x05, (byte) 0xf3, (byte) 0xc7, 0x40,
                0x00, (byte) 0xfb, 0x03, (byte) 0xf9, (byte) 0xbd, 0x31, 0x0d, (byte) 0xf7,
                (byte) 0xc3, 0x31, 0x0f, (byte) 0xf9, (byte) 0xf2, 0x01, (byte) 0xfb,
                (byte) 0xcb, 0x11, 0x2f, (byte) 0xf9, (byte) 0xf2, 0x01, (byte) 0xfb,
                (byte) 0xde, 0x2d, (byte) 0xf7
        };
        encodedOffset = 88;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

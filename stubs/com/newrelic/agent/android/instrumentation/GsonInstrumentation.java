package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

/**
 * Stand-in for the New Relic agent's Gson wrapper: it parses with the given Gson as plain Gson
 * does, without timing the call.
 */
public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, Reader json, Class<T> classOfT)
            throws JsonSyntaxException, JsonIOException {
        return gson.fromJson(json, classOfT);
    }
}

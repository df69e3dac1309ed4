/*
 * Process-wide holder for the current CotsSdk, kept in a state flow that starts as null. set
 * publishes a session, clear empties it, and await waits for a non-null value.
 */
package com.s.q;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the current {@link CotsSdk}; {@link #await} suspends until one is set.
 */
public final class SessionStore {
    private SessionStore() {}

    public static final SessionStore INSTANCE = new SessionStore();

    private static final MutableStateFlow<CotsSdk> state = StateFlowKt.MutableStateFlow(null);

    public static void set(CotsSdk sdk) {
        state.setValue(sdk);
    }

    public static void clear() {
        state.setValue(null);
    }

    public static Object await(Continuation<? super CotsSdk> completion) {
        // Returns the SDK at once if one is set; otherwise it suspends, and after clear, callers
        // wait for the next set.
        return FlowKt.first(FlowKt.filterNotNull(state), completion);
    }
}

package com.app.di;

import com.app.api.Response;
import com.app.options.RequestOptions;
import com.app.requests.Request;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    /**
     * Kotlin suspend convention: the result may be a suspension marker rather than a Response.
     */
    Object handle(
            Request request,
            RequestOptions options,
            Continuation<? super Response> continuation
    );
}

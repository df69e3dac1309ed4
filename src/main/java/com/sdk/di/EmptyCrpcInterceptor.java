/*
 * CotsModule.provideReportTraces returns a new instance of this class, so the ReportTraces binding
 * always receives a non-null interceptor object.
 */
package com.sdk.di;

import com.squareup.wire.Message;
import com.stripe.jvmcore.crpcclient.CrpcResponse;
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;
import com.stripe.proto.net.rpc.base.RpcRequest;

import okhttp3.Request;

// Interceptor with an empty name that does nothing before or after a call.
public final class EmptyCrpcInterceptor extends CustomCrpcInterceptor {
  /**
   * Set to the empty string in the constructor and returned unchanged by getName().
   */
  private final String name;

  public EmptyCrpcInterceptor() {
    this.name = "";
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Both hooks ignore their arguments and leave the request and response objects untouched.
   */
  @Override
  public <M extends Message<M, ?>> void preCallAction(Request okHttpRequest, RpcRequest rpcRequest, M requestBody) {
  }

  @Override
  public <M extends Message<M, ?>, RE extends Message<RE, ?>> void postCallAction(Request okHttpRequest, RpcRequest rpcRequest, RE responseBody, CrpcResponse<M> response) {
  }
}

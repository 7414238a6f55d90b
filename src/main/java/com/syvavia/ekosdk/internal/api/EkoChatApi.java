package com.syvavia.ekosdk.internal.api;

/**
 * HTTP API of the chat service; chat goes over the socket, so it declares no calls.
 */
public interface EkoChatApi {
}

package com.syvavia.ekosdk.internal.api;

/**
 * HTTP API of the video-streaming service; nothing in the SDK calls it over HTTP yet.
 */
public interface EkoStreamApi {
}

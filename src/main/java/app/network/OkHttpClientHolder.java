/*
 * Satisfies React Native's network-module client factory by returning the single OkHttpClient
 * passed at construction, so every call yields that same instance.
 */
package app.network;

import com.facebook.react.modules.network.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder implements OkHttpClientFactory {
    public final OkHttpClient client;

    public OkHttpClientHolder(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        return client;
    }
}

package app.network;

import e.i.o.k0.i.h_2;

import okhttp3.OkHttpClient;

/**
 * Holds one OkHttpClient; the field is final, so it is never replaced after construction.
 */
public final class OkHttpClientHolder implements h_2 {
    public final OkHttpClient client;

    public OkHttpClientHolder(OkHttpClient client) {
        this.client = client;
    }
}

// Stand-in for React Native's OkHttpClientFactory: supplies the client React Native's networking uses.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
  OkHttpClient createNewNetworkModuleClient();
}

// Stand-in for React Native's bridge marker JavaScriptModule: an interface whose calls go to JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {}

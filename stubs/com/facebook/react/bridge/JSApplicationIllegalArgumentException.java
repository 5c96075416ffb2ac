// Stand-in for React Native's bridge type JSApplicationIllegalArgumentException: an invalid argument from JS.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends JSApplicationCausedNativeException {
  public JSApplicationIllegalArgumentException(String detailMessage) {
    super(detailMessage);
  }

  public JSApplicationIllegalArgumentException(String detailMessage, Throwable t) {
    super(detailMessage, t);
  }
}

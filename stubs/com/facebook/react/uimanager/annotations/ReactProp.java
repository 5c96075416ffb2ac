// Stand-in for React Native's ReactProp: marks a view manager's setter for one JS prop.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
  /**
   * React Native's ReactProp also has a customType element, which is absent here.
   */
  String name();

  double defaultDouble() default 0.0;

  float defaultFloat() default 0.0f;

  int defaultInt() default 0;

  boolean defaultBoolean() default false;
}

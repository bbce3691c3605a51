/*
 * Base for native modules tied to a React application context; each subclass instance gets its own
 * ResponseHelper.
 */
package com.ralletix.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import helper.ResponseHelper;

public abstract class BaseReactModule extends ReactContextBaseJavaModule {

  protected ResponseHelper responseHelper = new ResponseHelper();

  public BaseReactModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }
}

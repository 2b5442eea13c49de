// Stand-in for React Native's ThemedReactContext: a React context on an activity, sharing the
// modules and JS record of the React context that it comes from.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactContext reactContext, Context base) {
        super(base, reactContext.nativeModules, reactContext.jsCalls);
    }
}

/*
 * Registers the webview library with the React host: no native modules, and a new
 * ReactWebviewManager on each createViewManagers call.
 */
package com.solvator.webview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZalberaWebviewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so a caller that adds to it gets
        // UnsupportedOperationException.
        return Arrays.<ViewManager>asList(new ReactWebviewManager());
    }
}

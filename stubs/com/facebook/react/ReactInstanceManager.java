// Stand-in for React Native's ReactInstanceManager. The JS engine and bridge are native code that
// can't run on a JVM: this holds the one React context built from the host's packages, and the
// name of the JS bundle that it would load.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    public final String jsMainModuleName;
    private final ReactApplicationContext reactContext;

    public ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName) {
        this.jsMainModuleName = jsMainModuleName;
        reactContext = new ReactApplicationContext(application);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            reactContext.nativeModules.addAll(reactPackage.createNativeModules(reactContext));
            viewManagers.addAll(reactPackage.createViewManagers(reactContext));
        }
        reactContext.nativeModules.add(new UIManagerModule(reactContext, viewManagers));
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }
}

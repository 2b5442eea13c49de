// Stand-in for the navigation shell's React Native host: makes the instance manager from the
// application's packages on first use.
package com.reactnativenavigation.react;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

import java.util.List;

public abstract class NavigationReactNativeHost {
    private final Application application;
    private final List<ReactPackage> additionalReactPackages;
    private ReactInstanceManager reactInstanceManager;

    /**
     * isDebug is ignored here, while the library's host uses it to turn on developer support.
     */
    public NavigationReactNativeHost(Application application, boolean isDebug, List<ReactPackage> additionalReactPackages) {
        this.application = application;
        this.additionalReactPackages = additionalReactPackages;
    }

    protected abstract String getJSMainModuleName();

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, additionalReactPackages, getJSMainModuleName());
        }
        return reactInstanceManager;
    }
}

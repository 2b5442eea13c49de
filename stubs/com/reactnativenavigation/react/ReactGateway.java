// Stand-in for the navigation shell's ReactGateway: holds the React Native host.
package com.reactnativenavigation.react;

import android.app.Application;

public class ReactGateway {
    private final NavigationReactNativeHost host;

    public ReactGateway(Application application, boolean isDebug, NavigationReactNativeHost host) {
        this.host = host;
    }

    public NavigationReactNativeHost getReactNativeHost() {
        return host;
    }
}

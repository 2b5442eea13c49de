// Stand-in for the navigation shell's NavigationApplication: makes the React gateway on start.
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.reactnativenavigation.react.ReactGateway;

import java.util.List;

public abstract class NavigationApplication extends Application {
    private ReactGateway reactGateway;

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike the real class, this stub stores no static instance here.
        reactGateway = createReactGateway();
    }

    public ReactGateway getReactGateway() {
        return reactGateway;
    }

    protected abstract ReactGateway createReactGateway();

    public abstract boolean isDebug();

    public abstract List<ReactPackage> createAdditionalReactPackages();
}

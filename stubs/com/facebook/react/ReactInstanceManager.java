// Stand-in for React Native's ReactInstanceManager. The JS engine and bridge are native code that
// can't run on a JVM: this builds the one React context from the host's packages, and holds the
// name of the JS bundle that it would load.
package com.facebook.react;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    public final String jsMainModuleName;
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private ReactApplicationContext reactContext;
    private boolean started;

    public ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName) {
        this.application = application;
        this.packages = packages;
        this.jsMainModuleName = jsMainModuleName;
    }

    public void createReactContextInBackground() {
        if (started) {
            return;
        }
        started = true;
        // As with a loading bundle, the context is ready only after the caller's UI work is done.
        new Handler(Looper.getMainLooper()).post(() -> {
            ReactApplicationContext context = new ReactApplicationContext(application);
            List<ViewManager> viewManagers = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                context.nativeModules.addAll(reactPackage.createNativeModules(context));
                viewManagers.addAll(reactPackage.createViewManagers(context));
            }
            // Only UIManagerModule is added to the packages' modules here and no JS bundle runs,
            // unlike React Native, which also registers its core modules and loads the bundle.
            context.nativeModules.add(new UIManagerModule(context, viewManagers));
            reactContext = context;
            for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
                listener.onReactContextInitialized(context);
            }
        });
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }
}

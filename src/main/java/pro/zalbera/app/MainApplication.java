/*
 * Configures the React Native application. Its packages are the autolinked PackageList plus
 * DeleteDBPackage, which lets JS delete the old zalbera.db file once it has taken the data over.
 * On start it sets up RNBranchModule and the Mobile Ads SDK. It installs MultiDex when the base
 * context is attached and builds a ReactGateway whose host loads the JS entry module "index".
 */
package pro.zalbera.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.react.PackageList;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.ads.MobileAds;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.react.NavigationReactNativeHost;
import com.reactnativenavigation.react.ReactGateway;

import io.branch.rnbranch.RNBranchModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends NavigationApplication {

    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        return getPackages();
    }

    protected List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new PackageList(this).getPackages();
        packages.add(new DeleteDBPackage());
        return packages;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RNBranchModule.getAutoInstance(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so the secondary dex files are available
        // before other app classes load.
        MultiDex.install(this);
    }

    @Override
    protected ReactGateway createReactGateway() {
        // Both the host and the gateway receive isDebug(), which returns false here.
        NavigationReactNativeHost host = new NavigationReactNativeHost(this, isDebug(), createAdditionalReactPackages()) {
            @Override
            protected String getJSMainModuleName() {
                return "index";
            }
        };
        return new ReactGateway(this, isDebug(), host);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    static class DeleteDBModule extends ReactContextBaseJavaModule {
        public DeleteDBModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return "DeleteDBModule";
        }

        @ReactMethod
        public void delete() {
            // JS calls this as DeleteDBModule.delete(). It resolves the same path that
            // MainActivity checks, and it reports nothing back to JS, even when the file is
            // missing.
            File dbFile = getReactApplicationContext().getApplicationContext().getDatabasePath("zalbera.db");
            dbFile.delete();
        }
    }

    static class DeleteDBPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            // Registers DeleteDBModule as the only native module and adds no view managers.
            return Arrays.<NativeModule>asList(new DeleteDBModule(reactContext));
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return new ArrayList<>();
        }
    }
}

// Stand-in for React Native's ReactContext: holds the native modules, and records in jsCalls each
// call made on a JS module, as its method name followed by its arguments; that record is what JS
// receives.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {
    public final List<NativeModule> nativeModules;
    public final List<List<Object>> jsCalls;

    public ReactContext(Context base) {
        this(base, new ArrayList<>(), new ArrayList<>());
    }

    protected ReactContext(Context base, List<NativeModule> nativeModules, List<List<Object>> jsCalls) {
        super(base);
        this.nativeModules = nativeModules;
        this.jsCalls = jsCalls;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : nativeModules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    call.addAll(Arrays.asList(args));
                    jsCalls.add(call);
                    return null;
                }));
    }
}

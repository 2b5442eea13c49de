// Stand-in for React Native's DeviceEventManagerModule, whose JS module receives app-wide events.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}

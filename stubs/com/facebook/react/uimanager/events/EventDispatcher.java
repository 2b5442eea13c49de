// Stand-in for React Native's EventDispatcher: hands each event to its context's RCTEventEmitter.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

public class EventDispatcher {
    private final ReactContext reactContext;

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        // Sent at once; React Native batches events.
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }
}

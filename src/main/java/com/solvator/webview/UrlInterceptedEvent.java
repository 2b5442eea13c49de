/*
 * Carries one intercepted URL from the native web view to JS, tagged with the id of the view that
 * raised it. dispatch sends it under the urlIntercepted name as a map with a single url key.
 */
package com.solvator.webview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class UrlInterceptedEvent extends Event<UrlInterceptedEvent> {

    public static final String EVENT_NAME = "urlIntercepted";
    private final String url;

    /**
     * viewId is the React tag of the target view; ZalberaWebView passes its own getId().
     */
    public UrlInterceptedEvent(int viewId, String url) {
        super(viewId);
        this.url = url;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        event.putString("url", this.url);
        return event;
    }


}

/*
 * Exposes ZalberaWebView to React Native as a native view named by REACT_CLASS and turns each JS
 * prop into a call on the view. The interceptUrls array is copied into a Java list of regex
 * strings. The exported event map routes the view's urlIntercepted events to the JS
 * onUrlIntercepted handler.
 */
package com.solvator.webview;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReactWebviewManager extends SimpleViewManager<ZalberaWebView> {

    public static final String REACT_CLASS = "ZalberaWebview";

    public ReactWebviewManager() {
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ZalberaWebView createViewInstance(ThemedReactContext reactContext) {
        return new ZalberaWebView(reactContext);
    }

    @ReactProp(name = "url")
    public void setUrl(ZalberaWebView webView, String url) {
        webView.loadUrl(url);
    }

    @ReactProp(name = "injectedJavaScript")
    public void setInjectedJavaScript(ZalberaWebView webView,String script) {
        webView.setInjectedJavascript(script);
    }

    @ReactProp(name = "interceptUrls")
    public void setInterceptUrls(ZalberaWebView webView, ReadableArray patterns) {
        // Each element is read with getString, so the JS array is expected to hold strings; an
        // empty array gives an empty list, which intercepts nothing.
        List<String> interceptedPatterns = new ArrayList<>();
        for(int i = 0; i < patterns.size(); i++) {
            interceptedPatterns.add(patterns.getString(i));
        }

        webView.setInterceptedPatterns(interceptedPatterns);
    }

    @ReactProp(name = "paused")
    public void setPaused(ZalberaWebView webView, boolean paused) {
        if (paused) {
            webView.onPause();
        } else {
            webView.onResume();
        }
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // The key must equal UrlInterceptedEvent.EVENT_NAME, and registrationName is the JS prop
        // that receives the event.
        return MapBuilder.of("urlIntercepted", MapBuilder.of("registrationName", "onUrlIntercepted"));
    }
}

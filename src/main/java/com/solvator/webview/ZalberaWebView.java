/*
 * A WebView with JavaScript, DOM storage and file access turned on, which runs an optional
 * injected script after each page load and stops navigations whose URL matches a pattern,
 * reporting them to React Native instead. The one-argument constructor installs the client that
 * calls callInjectedJS when a page finishes and sends both shouldOverrideUrlLoading forms into
 * checkAndSendUrl. It also caches the event dispatcher that checkAndSendUrl uses. The patterns and
 * the script are set from outside and read on later page events, so a change applies from the next
 * load on.
 */
package com.solvator.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

public class ZalberaWebView extends WebView {

    private List<String> interceptedPatterns;
    private String injectedJavascript;
    private EventDispatcher eventDispatcher;

    public ZalberaWebView(final Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);

        setWebChromeClient(new WebChromeClient() {});
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                callInjectedJS();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The two overrides split by API level: from Android N the framework calls this
                // request form, and before N it calls the string form, so each navigation reaches
                // checkAndSendUrl through one of them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return checkAndSendUrl(request.getUrl().toString());
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return checkAndSendUrl(url);
                }

                return false;
            }
        });

        // The cast requires a ReactContext, such as the ThemedReactContext the manager passes; any
        // other Context throws ClassCastException here.
        eventDispatcher = ((ReactContext)context).getNativeModule(UIManagerModule.class).getEventDispatcher();
    }

    private void callInjectedJS() {
        if (injectedJavascript == null) {
            return;
        }

        // Wraps the script in an immediately invoked function, so a script "a()" becomes
        // "javascript:(function() {\na();\n})();" and its variables stay local; loading a
        // javascript: URL runs it in the current page.
        String js = "javascript:(function() {\n";
        js += injectedJavascript;
        js += ";\n})();";

        loadUrl(js);
    }

    private boolean checkAndSendUrl(String url) {
        // The patterns are Java regexes and must match the whole URL. The first match sends one
        // event and returns true, so the WebView does not load that URL. Without patterns every URL
        // loads.
        if (interceptedPatterns == null) {
            return false;
        }

        for (String pattern : interceptedPatterns) {
            if (url.matches(pattern)) {
                // getId() is the tag React Native gave this view, so the event reaches this view's
                // onUrlIntercepted handler.
                eventDispatcher.dispatchEvent(new UrlInterceptedEvent(getId(), url));
                return true;
            }
        }

        return false;
    }

    public ZalberaWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZalberaWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZalberaWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInterceptedPatterns(List<String> interceptedPatterns) {
        // The list is kept by reference, not copied; setting null turns interception off.
        this.interceptedPatterns = interceptedPatterns;
    }

    public void setInjectedJavascript(String injectedJavascript) {
        this.injectedJavascript = injectedJavascript;
    }

    public String getInjectedJavascript() {
        return this.injectedJavascript;
    }
}

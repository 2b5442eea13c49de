/*
 * Robolectric tests of the ZalberaWebview component, driven the way the React host drives it: each
 * test launches MainActivity, takes the React context that launch built, and has UIManagerModule
 * create the view under TAG and set props by name. Results come from ShadowWebView and from the
 * context's jsCalls record. The view's WebViewClient is called directly to simulate page loads and
 * navigations.
 */
package com.solvator.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.UIManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pro.zalbera.app.MainActivity;
import pro.zalbera.app.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class ZalberaWebViewTest {
    /**
     * Also becomes the view's id and the target tag of emitted events.
     */
    private static final int TAG = 7;
    private ReactContext reactContext;
    private UIManagerModule uiManager;
    private ZalberaWebView view;
    private ShadowWebView shadow;

    @Before
    public void createViewAsJsRendersIt() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        reactContext = ((MainApplication) activity.getApplication()).getReactGateway().getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        uiManager = reactContext.getNativeModule(UIManagerModule.class);
        view = (ZalberaWebView) uiManager.createView(TAG, "ZalberaWebview", activity);
        shadow = shadowOf(view);
    }

    /**
     * Calls every ReactProp setter with this name on the registered manager, so the tests use the
     * prop names JS sends rather than the view's own setters.
     */
    private void setProp(String prop, Object value) throws ReflectiveOperationException {
        uiManager.updateView(TAG, "ZalberaWebview", prop, value);
    }

    /**
     * WebResourceRequest is an interface, so a proxy stands in whose every method returns the
     * parsed Uri, which fits getUrl only; a true result means the WebView won't load the URL
     * itself.
     */
    private boolean navigate(String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return shadow.getWebViewClient().shouldOverrideUrlLoading(view, request);
    }

    @Test
    public void urlPropLoadsEachChange() throws Exception {
        setProp("url", "https://zalbera.pro/a");
        assertEquals("https://zalbera.pro/a", shadow.getLastLoadedUrl());
        setProp("url", "https://zalbera.pro/b");
        assertEquals("https://zalbera.pro/b", shadow.getLastLoadedUrl());
    }

    @Test
    public void injectedJavaScriptRunsAfterEveryFinishedPage() throws Exception {
        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(view, "https://zalbera.pro/");
        // With no script set, a finished page loads nothing.
        assertNull(shadow.getLastLoadedUrl());

        setProp("injectedJavaScript", "a()");
        // Expected form: the script inside an immediately called function, on its own line with a
        // semicolon added.
        String wrapped = "javascript:(function() {\na();\n})();";
        client.onPageFinished(view, "https://zalbera.pro/");
        assertEquals(wrapped, shadow.getLastLoadedUrl());
        setProp("url", "https://zalbera.pro/next");
        client.onPageFinished(view, "https://zalbera.pro/next");
        // The url change had loaded the next page, so seeing the wrapped script again proves it is
        // injected after every finished page, not once.
        assertEquals(wrapped, shadow.getLastLoadedUrl());
    }

    @Test
    public void interceptedUrlsGoToJsInsteadOfLoading() throws Exception {
        // Without the prop, every URL loads.
        assertFalse(navigate("https://zalbera.pro/login"));
        WritableArray patterns = Arguments.createArray();
        patterns.add(".*/login");
        patterns.add("https://zalbera\\.pro/.*");
        // Both patterns match the login URL, yet only one event is expected below, so a URL
        // matching several patterns is reported once.
        setProp("interceptUrls", patterns);

        assertTrue(navigate("https://zalbera.pro/login"));
        List<Object> event = Arrays.asList("receiveEvent", TAG, "urlIntercepted",
                Collections.singletonMap("url", "https://zalbera.pro/login"));
        assertEquals(Arrays.asList(event), reactContext.jsCalls);
        assertEquals(Collections.singletonMap("urlIntercepted", Collections.singletonMap("registrationName", "onUrlIntercepted")),
                new ReactWebviewManager().getExportedCustomDirectEventTypeConstants());

        // Patterns must match the whole URL: text follows /login, and the host of the second
        // pattern appears only in the query, so a search-style match would have intercepted this.
        assertFalse(navigate("https://other.org/login?next=https://zalbera.pro/"));
        assertEquals(1, reactContext.jsCalls.size());
    }

    @Test
    public void pausedPropPausesAndResumes() throws Exception {
        setProp("paused", true);
        // true pauses without also resuming.
        assertTrue(shadow.wasOnPauseCalled());
        assertFalse(shadow.wasOnResumeCalled());
        setProp("paused", false);
        assertTrue(shadow.wasOnResumeCalled());
    }
}

// Stand-in for React Native's UIManagerModule: does the host's part for views, making a view of a
// JS component through the registered manager of that name and setting its props.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIManagerModule implements NativeModule {
    private final ReactContext reactContext;
    private final EventDispatcher eventDispatcher;
    private final Map<String, ViewManager> viewManagers = new HashMap<>();
    private final Map<Integer, View> views = new HashMap<>();

    public UIManagerModule(ReactContext reactContext, List<ViewManager> viewManagers) {
        this.reactContext = reactContext;
        eventDispatcher = new EventDispatcher(reactContext);
        for (ViewManager viewManager : viewManagers) {
            this.viewManagers.put(viewManager.getName(), viewManager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public View createView(int tag, String className, Activity activity) {
        View view = viewManagers.get(className).createViewInstance(new ThemedReactContext(reactContext, activity));
        view.setId(tag);
        views.put(tag, view);
        return view;
    }

    public void updateView(int tag, String className, String prop, Object value) throws ReflectiveOperationException {
        ViewManager viewManager = viewManagers.get(className);
        for (Method method : viewManager.getClass().getMethods()) {
            ReactProp reactProp = method.getAnnotation(ReactProp.class);
            if (reactProp != null && reactProp.name().equals(prop)) {
                // The value reaches the setter as given, unlike React Native, which converts it to
                // the setter's parameter type and passes the ReactProp default for null.
                method.invoke(viewManager, views.get(tag), value);
            }
        }
    }
}

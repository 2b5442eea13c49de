// Stand-in for the navigation shell's NavigationActivity: on create, starts the React context and
// shows the splash layout.
package com.reactnativenavigation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.reactnativenavigation.react.ReactGateway;

public class NavigationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactGateway().getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        addDefaultSplashLayout();
    }

    public void addDefaultSplashLayout() {
        View view = new View(this);
        view.setBackgroundColor(Color.WHITE);
        setContentView(view);
    }

    public ReactGateway getReactGateway() {
        return ((NavigationApplication) getApplication()).getReactGateway();
    }
}

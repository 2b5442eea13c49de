// Stand-in for the navigation shell's NavigationActivity: shows the splash layout on create.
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

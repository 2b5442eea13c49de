/*
 * Every getPackages call builds a new mutable list holding one fresh ZalberaWebviewPackage, so
 * callers may add to it; the constructor keeps nothing from the application.
 */
package com.facebook.react;

import android.app.Application;

import com.solvator.webview.ZalberaWebviewPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The app's library packages, as React Native's autolinking lists them.
public class PackageList {
    public PackageList(Application application) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(new ZalberaWebviewPackage()));
    }
}

// Stand-in for React Native's ReadableArray: an array that JS passes to native code.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}

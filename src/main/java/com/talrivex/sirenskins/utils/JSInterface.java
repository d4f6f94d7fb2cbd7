package com.talrivex.sirenskins.utils;

import android.webkit.JavascriptInterface;

/**
 * The preview page's bridge, added as "Android": a tap on the model calls toggleAnimation.
 */
public class JSInterface {
    private final Runnable callback;

    public JSInterface(Runnable callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void toggleAnimation() {
        callback.run();
    }
}

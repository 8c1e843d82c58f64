package com.meizu.feedbacksdk.hybrid;

import android.webkit.WebView;

/**
 * A call back into a page's script: the function a page named, with the arguments to give it.
 */
public class JsCallback {
    private String name;
    private String args = "";

    private JsCallback(String name) {
        this.name = name;
    }

    public static JsCallback create(String name) {
        return new JsCallback(name);
    }

    public JsCallback setName(String name) {
        this.name = name;
        return this;
    }

    /** The arguments, each a JSON text given as it is. */
    public JsCallback withArgs(String... args) {
        this.args = String.join(",", args);
        return this;
    }

    /** A call without arguments. */
    public JsCallback call() {
        args = "";
        return this;
    }

    /** Runs the call in the page; a callback without a name calls nothing. */
    public void execute(WebView webView) {
        if (webView != null && name != null && !name.isEmpty()) {
            webView.evaluateJavascript(name + "(" + args + ")", null);
        }
    }
}

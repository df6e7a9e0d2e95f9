// Stand-in for the uni-app host's class of the same name: the host supplies it in a real app.
package io.dcloud.feature.uniapp.bridge;

/** Answers a page script's call. */
public interface UniJSCallback {
    void invoke(Object data);
}

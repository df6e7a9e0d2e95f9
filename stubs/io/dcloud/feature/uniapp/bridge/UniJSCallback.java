// Stand-in for the uni-app host, which supplies this class in a real app.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}

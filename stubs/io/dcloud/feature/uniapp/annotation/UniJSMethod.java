// Stand-in for the uni-app host, which supplies this class in a real app.
package io.dcloud.feature.uniapp.annotation;

public @interface UniJSMethod {
    boolean uiThread() default true;
}

// Stand-in for the uni-app host's class of the same name: the host supplies it in a real app.
package io.dcloud.feature.uniapp.common;

/** A native module; the host hands it the page's instance before a script calls it. */
public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}

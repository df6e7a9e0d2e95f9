// Stand-in for the uni-app host, which supplies this class in a real app.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}

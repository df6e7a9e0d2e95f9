// Stand-in for the uni-app host's page instance: the host supplies it in a real app.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

/** The page a module serves, carrying the page's Context (its Activity). */
public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

// Stand-in for Branch's deep-link module: keeps what it is given, as the service would receive it.
package io.branch.rnbranch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public class RNBranchModule {
    public static Context autoInstanceContext;
    public static Uri sessionUri;
    public static Activity sessionActivity;

    public static void getAutoInstance(Context context) {
        autoInstanceContext = context;
    }

    public static void initSession(Uri uri, Activity activity) {
        sessionUri = uri;
        sessionActivity = activity;
    }
}

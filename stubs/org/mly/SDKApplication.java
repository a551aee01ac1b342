// Stand-in for the mly SDK's application (billing and settings service, not rebuilt).
package org.mly;

import android.app.Application;

public class SDKApplication extends Application {
}

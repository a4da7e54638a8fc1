// Stand-in for the support library's MultiDexApplication: a JVM host needs no multidex set-up.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library class, this does not run MultiDex.install in attachBaseContext.
 */
public class MultiDexApplication extends Application {
}

/*
 * Stores the running Application in a static field at onCreate, so PreferenceStore can reach a
 * Context; the field is null before then.
 */
package base.app.core.util;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. It keeps the application context for code that
 * has no context of its own.
 */
public class AppContextHolder extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}

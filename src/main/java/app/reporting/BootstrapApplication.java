package app.reporting;

import android.app.Application;
import android.content.Context;

public class BootstrapApplication extends Application {

	/**
	 * Hands the context and its package name (null if it cannot be read) to
	 * the startup initializer.
	 * 
	 * @param context the application context
	 */
	public static void initWithPackageName(Context context) {
		String package_name;
		try {
			package_name = context.getPackageName();
		} catch (Exception e) {
			// Initialization still proceeds, with a null name.
			package_name = null;
		}
		startup.core.entry.Initializer.initialize(context,package_name);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super.attachBaseContext so this application has a base context, and before
		// onCreate runs.
		initWithPackageName(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}

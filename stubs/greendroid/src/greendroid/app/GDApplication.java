/*
 * GreenDroid stand-in (GreenDroid is served by no registry): the Application that GDApp extends.
 * Written from the app's calls only.
 */
package greendroid.app;

import android.app.Application;
import android.content.Intent;

public class GDApplication extends Application {

	public Class getHomeActivityClass() {
		return null;
	}

	public Intent getMainApplicationIntent() {
		return null;
	}
}

package a3g.time4destroy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens the way the app itself joins them. */
class App {

	/**
	 * This is the store the app reads, so tests write their keys here before they start a screen.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The activity that the manifest marks LAUNCHER. */
	static Activity menu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * setup() runs create, start, resume and visible, so views are laid out and isShown() can be
	 * true.
	 */
	static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Clicks a view and starts the activity that the click started. */
	static Activity click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		// If the click started no activity this intent is null and start() fails with a
		// NullPointerException.
		return start(shadowOf(activity).getNextStartedActivity());
	}
}

/*
 * Starts the Scoreloop manager singleton when the application is created and destroys it in
 * onTerminate, so activities can call ScoreloopManagerSingleton.get().
 */
package a3g.time4destroy;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		ScoreloopManagerSingleton.init(this,
				"YOUR_SCORELOOP_GAME_SECRET");

		
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ScoreloopManagerSingleton.destroy();
	}
}

/*
 * GreenDroid stand-in (GreenDroid is served by no registry): an Activity whose layout sits below
 * an ActionBar. Written from the app's calls only.
 */
package greendroid.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import greendroid.R;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;

public class GDActivity extends Activity {
	private ActionBar actionBar;

	public void setActionBarContentView(int resID) {
		LinearLayout kok = new LinearLayout(this);
		kok.setOrientation(LinearLayout.VERTICAL);
		actionBar = new ActionBar(this);
		kok.addView(actionBar);
		LayoutInflater.from(this).inflate(resID, kok);
		setContentView(kok);
	}

	public ActionBar getActionBar_2() {
		return actionBar;
	}

	public void addActionBarItem(ActionBarItem item, int itemId) {
		actionBar.addItem(item, itemId);
	}

	// Refresh is the only type the app asks for.
	public void addActionBarItem(ActionBarItem.Type type, int itemId) {
		addActionBarItem(actionBar.newActionBarItem(LoaderActionBarItem.class).setDrawable(R.drawable.gd_action_bar_refresh).setContentDescription("Refresh"), itemId);
	}

	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}
}

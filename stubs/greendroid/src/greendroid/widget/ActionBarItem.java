/*
 * GreenDroid stand-in (GreenDroid is served by no registry): an item of the ActionBar, shown as a
 * button with its word. Written from the app's calls only.
 */
package greendroid.widget;

import android.widget.Button;

public abstract class ActionBarItem {
	public enum Type { Refresh }

	int itemId;
	Button view;

	public int getItemId() {
		return itemId;
	}

	public ActionBarItem setDrawable(int drawableId) {
		view.setBackgroundResource(drawableId);
		return this;
	}

	public ActionBarItem setContentDescription(CharSequence contentDescription) {
		view.setContentDescription(contentDescription);
		view.setText(contentDescription);
		return this;
	}

	void onClicked() {
	}
}

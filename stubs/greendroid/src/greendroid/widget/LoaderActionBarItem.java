/*
 * GreenDroid stand-in (GreenDroid is served by no registry): an ActionBar item that shows it is
 * loading from a click until setLoading(false).
 */
package greendroid.widget;

public class LoaderActionBarItem extends ActionBarItem {

	public void setLoading(boolean loading) {
		view.setText(loading ? "Loading..." : view.getContentDescription());
	}

	@Override
	void onClicked() {
		setLoading(true);
	}
}

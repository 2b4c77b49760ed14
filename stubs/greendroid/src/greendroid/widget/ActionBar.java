/*
 * GreenDroid stand-in (GreenDroid is served by no registry): a bar with a title and a button for
 * each item; a click on an item goes to its GDActivity. Written from the app's calls only.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import greendroid.R;
import greendroid.app.GDActivity;

public class ActionBar extends LinearLayout {
	public enum Type { Empty }

	private final TextView title;

	public ActionBar(Context context) {
		super(context);
		setBackgroundColor(0xFF2E7D32);
		title = new TextView(context);
		title.setId(R.id.gd_action_bar_title);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	// Empty is a bar without a home item, the only kind this stand-in draws.
	public void setType(Type type) {
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public ActionBarItem newActionBarItem(Class<? extends ActionBarItem> klass) {
		try {
			ActionBarItem item = klass.newInstance();
			item.view = new Button(getContext());
			return item;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void addItem(final ActionBarItem item, int itemId) {
		item.itemId = itemId;
		item.view.setId(itemId);
		final int position = getChildCount() - 1;
		item.view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item.onClicked();
				((GDActivity) getContext()).onHandleActionBarItemClick(item, position);
			}
		});
		addView(item.view);
	}
}

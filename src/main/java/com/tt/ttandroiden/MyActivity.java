/*
 * Builds a three-tab screen (Map, Vehicle, Alarms), and each tab runs its own activity through an
 * intent. When an OK result comes back to this screen, it forwards the extras as its own result
 * and closes.
 */
package com.tt.ttandroiden;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class MyActivity extends TabActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.maintabhost);

		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);

		TabHost.TabSpec mapTab = tabHost.newTabSpec("Map"); // Tab Spec
		mapTab.setIndicator("Map", getResources().getDrawable(R.drawable.icon_map_tab));
		Intent mapIntent = new Intent(this, MapActivity.class);
		mapTab.setContent(mapIntent);

		TabHost.TabSpec aracTab = tabHost.newTabSpec("Vehicle"); // Tab Spec
		aracTab.setIndicator("Vehicle", getResources().getDrawable(R.drawable.icon_arac_tab));
		Intent aracIntent = new Intent(this, AracActivity.class);
		// The Vehicle and Alarms intents carry FLAG_ACTIVITY_CLEAR_TOP; the Map intent does not.
		aracIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		aracTab.setContent(aracIntent);

		TabHost.TabSpec alarmTab = tabHost.newTabSpec("Alarms"); // Tab Spec
		alarmTab.setIndicator("Alarms", getResources().getDrawable(R.drawable.icon_alarm_tab));
		Intent alarmIntent = new Intent(this, AlarmActivity.class);
		alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		alarmTab.setContent(alarmIntent);

		// Tabs appear in the order they are added, so Map is the tab shown first.
		tabHost.addTab(mapTab);
		tabHost.addTab(aracTab);
		tabHost.addTab(alarmTab);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code is ignored and the tab screen stays open.
		if (resultCode == Activity.RESULT_OK)
		{
			Bundle res = data.getExtras();

			Intent intent = new Intent();
			intent.putExtras(res);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

}

/*
 * An ArrayAdapter that fills the caller's row layout from a list of TabloAlarmlar. The layout must
 * hold textView_plaka, textView_tarih and textView_alarm.
 */
package com.tt.ttandroiden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tt.ttandroiden.R;
import com.tt.ttandroiden.tablolar.TabloAlarmlar;

import java.util.List;

/**
 * Shows each alarm's plate, date and text in a row of the alarm list.
 */
public class AlarmAdapter extends ArrayAdapter<TabloAlarmlar>
{
	/**
	 * The layout id inflated for each row that cannot be recycled.
	 */
	int resource;

	public AlarmAdapter(Context context, int resource, List<TabloAlarmlar> objects)
	{
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates a row only when the ListView has no old row to reuse, and leaves attaching it
		// to the parent to the list.
		View satir = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		// All three texts are overwritten on every call, so a recycled row never keeps the
		// previous alarm's plate, date or text.
		TabloAlarmlar alarm = getItem(position);
		((TextView) satir.findViewById(R.id.textView_plaka)).setText(alarm.getPlaka());
		((TextView) satir.findViewById(R.id.textView_tarih)).setText(alarm.getTarih());
		((TextView) satir.findViewById(R.id.textView_alarm)).setText(alarm.getAlarm());
		return satir;
	}
}

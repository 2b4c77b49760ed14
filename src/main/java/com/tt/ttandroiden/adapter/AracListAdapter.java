/*
 * An ArrayAdapter that fills the caller's row layout from a list of TabloAraclar. The layout must
 * hold textView_plaka, textView_sofor, textView_hiz and textView_tarih.
 */
package com.tt.ttandroiden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tt.ttandroiden.R;
import com.tt.ttandroiden.tablolar.TabloAraclar;

import java.util.List;

/**
 * Shows each vehicle's plate, driver, speed and date in a row of the vehicle list.
 */
public class AracListAdapter extends ArrayAdapter<TabloAraclar>
{
	/**
	 * The layout id inflated for each row that cannot be recycled.
	 */
	int resource;

	public AracListAdapter(Context context, int resource, List<TabloAraclar> objects)
	{
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is. A new one is inflated without being attached, since
		// the ListView places it.
		View satir = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		// Every text is rewritten for each call. The speed is the raw string from the server with
		// the unit appended, so "57" shows as "57 Km/s".
		TabloAraclar arac = getItem(position);
		((TextView) satir.findViewById(R.id.textView_plaka)).setText(arac.getPlaka());
		((TextView) satir.findViewById(R.id.textView_sofor)).setText(arac.getSofor());
		((TextView) satir.findViewById(R.id.textView_hiz)).setText(arac.getHiz() + " Km/s");
		((TextView) satir.findViewById(R.id.textView_tarih)).setText(arac.getTarih());
		return satir;
	}
}

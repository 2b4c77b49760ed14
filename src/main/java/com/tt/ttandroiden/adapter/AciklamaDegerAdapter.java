/*
 * An ArrayAdapter that fills a row layout chosen by the caller from the list it was given. That
 * layout must contain textView_aciklama and textView_deger, or getView fails on a null view.
 */
package com.tt.ttandroiden.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tt.ttandroiden.R;
import com.tt.ttandroiden.tablolar.TabloAciklamaDegerParcel;

import java.util.List;

/**
 * Shows each detail row of a vehicle as its description and value.
 */
public class AciklamaDegerAdapter extends ArrayAdapter<TabloAciklamaDegerParcel>
{
	/**
	 * The layout id that getView inflates whenever the list has no recycled row to offer.
	 */
	int resource;

	public AciklamaDegerAdapter(Context context, int resource, List<TabloAciklamaDegerParcel> objects)
	{
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses the recycled row when there is one and inflates otherwise. attachToRoot is false
		// because the ListView adds the returned row itself.
		View satir = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		// Both texts are set on every call, because a recycled row still shows the values of the
		// item it held before.
		TabloAciklamaDegerParcel detay = getItem(position);
		((TextView) satir.findViewById(R.id.textView_aciklama)).setText(detay.getAciklama());
		((TextView) satir.findViewById(R.id.textView_deger)).setText(detay.getDeger());
		return satir;
	}
}

/*
 * Google Maps stand-in (Play services maps is served by no registry and needs a device): a
 * support-v4 Fragment with a plain view, holding one GoogleMap. Written from the app's calls only.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(0xFFE0E0E0);
		return view;
	}

	public GoogleMap getMap() {
		return map;
	}
}

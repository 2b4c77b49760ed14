/*
 * Google Maps stand-in: a marker on the map, with its position, title, snippet and icon (null for
 * the default marker).
 */
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}

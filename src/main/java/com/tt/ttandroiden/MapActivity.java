/*
 * Shows vehicle positions as markers on a Google map and reloads them every 30 seconds. onCreate
 * sets up a hybrid map and starts a background fetch of the vehicle list, using the web service
 * address and user id read from lgn. It also schedules a handler runnable that starts a new fetch
 * each period. Each task's onPostExecute clears the map and redraws one marker per vehicle, and
 * the shared acildi flag makes only the first successful draw move the camera. A header icon opens
 * a dialog that switches the map type, and mapHeader keeps the label of the current type so the
 * header and the dialog's preselected row stay in step.
 */
package com.tt.ttandroiden;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tt.ttandroiden.tablolar.TabloAraclar;
import com.tt.ttandroiden.tablolar.TabloJsonList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MapActivity extends FragmentActivity
{

	Bundle bundle;
	Login lgn;

	public GoogleMap map;
	/**
	 * Refresh period in milliseconds: 30000 ms is 30 seconds between fetches.
	 */
	int time = 30000;
	AsyncTask kanal = null;
	LatLng latLng = null;
	/**
	 * Becomes true after the camera has been centred once, so later refreshes leave the view where
	 * the user put it.
	 */
	boolean acildi = false;
	/**
	 * Must equal one of the four labels built in the chooser, because the chooser finds the
	 * preselected row by comparing this text.
	 */
	String mapHeader = "Hybrid Map";
	TextView header;
	ImageView haritaSec;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maplayout);

		bundle = getIntent().getExtras();
		lgn = new Login(this);

		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
				.getMap();
		map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

		// The first fetch starts at once; the periodic runnable below starts the later ones.
		kanal = new task().execute();

		header = (TextView) findViewById(R.id.textView_mapheader);
		header.setText(mapHeader);

		haritaSec = (ImageView) findViewById(R.id.imageView_harita_sec);
		haritaSec.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				ArrayList<String> matches = new ArrayList<String>();
				matches.add("Hybrid Map");
				matches.add("Road Map");
				matches.add("Satellite Map");
				matches.add("Terrain Map");
				// Row index to preselect, in the same order as matches; if mapHeader matches no
				// label it stays 0 (Hybrid).
				int sira = 0;

				if (mapHeader.equals("Hybrid Map"))
				{
					sira = 0;
				} else if (mapHeader.equals("Road Map"))
				{
					sira = 1;
				} else if (mapHeader.equals("Satellite Map"))
				{
					sira = 2;
				} else if (mapHeader.equals("Terrain Map"))
				{
					sira = 3;
				}

				ArrayAdapter<String> aa1 = new ArrayAdapter<String>(MapActivity.this,
						android.R.layout.simple_spinner_dropdown_item, matches);
				AlertDialog.Builder adb = new AlertDialog.Builder(MapActivity.this);
				// The dialog has no OK button, so each tap on a row applies that map type and
				// closes the dialog.
				adb.setSingleChoiceItems(aa1, sira, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface d, int n)
					{
						ListView lw = ((AlertDialog) d).getListView();

						// The checked row's label is mapped back to a GoogleMap type constant; a
						// label outside the four leaves the type unchanged but still becomes the
						// header.
						String tp = (String) lw.getAdapter().getItem(lw.getCheckedItemPosition());

						if (tp.equals("Hybrid Map"))
						{
							map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
						} else if (tp.equals("Road Map"))
						{
							map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						} else if (tp.equals("Satellite Map"))
						{
							map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						} else if (tp.equals("Terrain Map"))
						{
							map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
						}

						// Saving the label makes the next opening of the chooser preselect this
						// row.
						mapHeader = tp;
						header.setText(mapHeader);
						d.cancel();

					}
				});
				adb.setNegativeButton("Cancel", null);
				adb.setTitle("Select Map");
				adb.show();
			}
		});

		// reload the vehicle positions periodically
		handler = new Handler();
		// The first reload runs one period after start because onCreate already started a fetch;
		// each run posts itself again, so refreshes keep repeating until onDestroy removes it.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				new task().execute();
				handler.postDelayed(this, time);
			}
		}, time);
	}

	@Override
	protected void onDestroy()
	{
		// Removing every pending callback stops the self-reposting refresh runnable, so no new
		// fetch starts after the activity is gone; a task that is already running is not stopped.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{

		// Back asks for confirmation before closing this screen.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(GlobalDegisken.MESAJ_APP_KAPANACAK)
				.setMessage(GlobalDegisken.LOADINGMESAJ_CIKIS_1)
				.setPositiveButton(GlobalDegisken.MESAJ_EXIT,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								try
								{
									MapActivity.this.finish();
								} catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}).setNegativeButton(GlobalDegisken.MESAJ_IPTAL, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is used, and its extras must hold "lat" and "lon" as strings that
		// parse as doubles; the camera jumps in at zoom 12 and then animates out to zoom 10 over
		// 2000 ms.
		if (resultCode == Activity.RESULT_OK)
		{
			Bundle res = data.getExtras();
			latLng = new LatLng(Double.parseDouble(res.getString("lat")),
					Double.parseDouble(res.getString("lon")));

			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
			map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
		}

	}

	/**
	 * Fetches the vehicle list on a worker thread in doInBackground, then draws it or shows an
	 * error on the UI thread in onPostExecute.
	 */
	class task extends AsyncTask<Void, Integer, TabloJsonList>
	{
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(TabloJsonList jsonTbl)
		{
			super.onPostExecute(jsonTbl);

			// Connectivity is checked after the fetch has returned, so a no-connection result
			// shows the retry dialog even when a list came back.
			CheckConnectivity check = new CheckConnectivity();
			Boolean conn = check.checkNow(MapActivity.this);

			if (conn)
			{
				if (jsonTbl != null)
				{
					// An error of 1 only shows the server's message; the markers from the previous
					// refresh stay on the map.
					if (jsonTbl.getError() == 1)
					{
						GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR, jsonTbl.getErrorMsg(),
								MapActivity.this);
					} else
					{
						List<TabloAraclar> tabloAraclars = (List<TabloAraclar>) jsonTbl.getTbl();
						Iterator<TabloAraclar> araclarIterator = tabloAraclars.iterator();
						// Clearing first means each refresh redraws the full set, so a vehicle
						// missing from this list disappears from the map.
						map.clear();
						while (araclarIterator.hasNext())
						{
							TabloAraclar araclar = araclarIterator.next();

							// A coordinate that cannot be parsed skips only that vehicle; the loop
							// goes on, and each bad vehicle opens its own message dialog.
							try
							{
								latLng = new LatLng(Double.parseDouble(araclar.getLat()),
										Double.parseDouble(araclar.getLng()));
								Marker marker = map.addMarker(new MarkerOptions().position(latLng)
										.title(araclar.getPlaka())
										.snippet(araclar.getHiz() + " Km/s"));

								// Marker codes "0" to "4" choose the icon, with "3" and "4"
								// sharing one; any other code keeps the default pin.
								if (araclar.getMarker().equals("0"))
								{
									marker.setIcon(BitmapDescriptorFactory
											.fromResource(R.drawable.car));
								} else if (araclar.getMarker().equals("1"))
								{
									marker.setIcon(BitmapDescriptorFactory
											.fromResource(R.drawable.car_stop));
								} else if (araclar.getMarker().equals("2"))
								{
									marker.setIcon(BitmapDescriptorFactory
											.fromResource(R.drawable.car_run));
								} else if (araclar.getMarker().equals("3"))
								{
									marker.setIcon(BitmapDescriptorFactory
											.fromResource(R.drawable.car_gps_yok));
								} else if (araclar.getMarker().equals("4"))
								{
									marker.setIcon(BitmapDescriptorFactory
											.fromResource(R.drawable.car_gps_yok));
								}

								// center the camera on the first vehicle only once
								if (!acildi)
								{
									map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
									map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
									acildi = true;
								}

							} catch (NumberFormatException e)
							{
								GlobalDegisken.infoMsg("Location information could not be read.",
										jsonTbl.getErrorMsg(), MapActivity.this);
							}

						}

					}
				} else
				{
					// A null list means the fetch failed, so a dialog offers a manual retry; the
					// periodic refresh keeps running whether or not the user retries.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MapActivity.this);
					// set dialog message
					alertDialogBuilder.setMessage("Get vehicles failed. "
							+ GlobalDegisken.LOADINGMESAJ_YDENEMI_1)
							.setCancelable(false)
							.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,
									new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int id)
										{
											// The retry starts a new task that may run alongside
											// one started by the periodic runnable.
											kanal = new task().execute();
										}
									});

					alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();
								}
							});
					// create alert dialog
					AlertDialog alert = alertDialogBuilder.create();
					// show alert
					alert.show();
				}
			} else
			{
				// With no connection the result is ignored, and the same kind of retry dialog is
				// shown with a connection message.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapActivity.this);
				// set dialog message
				alertDialogBuilder
						.setMessage("Get vehicles failed. You do not have Internet connection.")
						.setCancelable(false)
						.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										kanal = new task().execute();
									}
								});

				alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.cancel();
							}
						});
				// create alert dialog
				AlertDialog alert = alertDialogBuilder.create();
				// show alert
				alert.show();
			}
		}

		@Override
		protected TabloJsonList doInBackground(Void... params)
		{
			return girisYap();

		}

		private TabloJsonList girisYap()
		{

			JSONParser myjson = new JSONParser();

			// The service URL and user id come from lgn under the keys "WEBSERVISURL" and
			// "USERID"; a null return is handled in onPostExecute.
			TabloJsonList aracList = myjson.getAracList(lgn.getLoginData("WEBSERVISURL"),
					lgn.getLoginData("USERID"));
			return aracList;

		}
	}

	private String getAddress(Double lat, Double lng)
	{
		String s = "No Address Found";
		try
		{
			Geocoder geocoder = new Geocoder(this, Locale.getDefault());
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
			StringBuilder sb = new StringBuilder();
			if (addresses.size() > 0)
			{
				Address address = addresses.get(0);
				sb.append(address.getLocality()).append(", ");
				sb.append(address.getCountryName());
			}
			s = sb.toString();
		} catch (IOException e)
		{
		}
		return s;
	}

}

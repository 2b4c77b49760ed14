/*
 * Shows one vehicle's details from the launching intent's extras and lets the user run actions on
 * it. onCreate reads the plate, coordinates, vehicle id, block state and a prepared detail list,
 * binds the list and at once starts task, which fetches daily mileage and address and writes them
 * into that list. The block button asks for a numeric verification code and runs sendBlokaj. On
 * success, sendBlokaj flips the shared bloktype field and the button label, so the next press
 * sends the opposite command. The other buttons open directions to the vehicle or return its
 * coordinates to the caller.
 */
package com.tt.ttandroiden;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tt.ttandroiden.adapter.AciklamaDegerAdapter;
import com.tt.ttandroiden.tablolar.TabloAciklamaDegerParcel;
import com.tt.ttandroiden.tablolar.TabloAraclar;
import com.tt.ttandroiden.tablolar.TabloJson;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.NormalActionBarItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class AracDetayActivity extends GDActivity{
	Bundle bundle;
	GpsTracker gps;
	String lat;
	String lon;
	Button motorblokaj;
	ListView araclist;
	String userid;
	String aracid;
	String bloktype;
	String onaykodu;
	Login lgn;
	/**
	 * Holds the task most recently started from onCreate or from a retry button; each retry
	 * reassigns it.
	 */
	AsyncTask kanal = null;
	ArrayAdapter<TabloAciklamaDegerParcel> adapter = null;
	/**
	 * Detail rows received in the "aracdetay" extra; task overwrites the values at index 5 and 7
	 * in place, so the list needs at least eight entries.
	 */
	ArrayList<TabloAciklamaDegerParcel> aracDetay = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(R.layout.araclayoutdetay);
        bundle = getIntent().getExtras();
        lgn = new Login(this);
        getActionBar_2().setType(ActionBar.Type.Empty);
        TextView tv = (TextView) getActionBar_2().findViewById(R.id.gd_action_bar_title);
        // The title shows the plate from the "PLAKA" extra.
        tv.setText(bundle.getString("PLAKA"));
		tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.header_icon), null, null, null);
		//-- add back button manually  --
		addActionBarItem(getActionBar_2().newActionBarItem(NormalActionBarItem.class).setDrawable(R.drawable.gd_action_bar_back).setContentDescription("Back"), R.id.action_bar_back);
        //map pin
		lat = bundle.getString("lat");
		lon = bundle.getString("lon");
		// Supplies the device's current position, used as the start point for directions.
		gps = new GpsTracker(this);
				
		// reklam
		WebView reklam = (WebView)findViewById(R.id.webView);	
		reklam.getSettings().setJavaScriptEnabled(true);
		reklam.loadUrl("https://ads.example/reklam/index.html");
		
		Button haritagoster = (Button)findViewById(R.id.button_harita_goster);
		Button aracagotur = (Button)findViewById(R.id.button_araca_gotur);
		aracagotur.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a directions query from the device position (saddr) to the vehicle
				// coordinates from the extras (daddr), e.g. saddr=41.0,29.0&daddr=40.9,29.1, and
				// hands it to whatever app handles ACTION_VIEW.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
				Uri.parse("http://maps.google.com/maps?" + "saddr=" + gps.getLatitude() + "," + gps.getLongitude() + 
				"&daddr=" + lat + "," + lon));
				startActivity(intent);
			}
		});
		
		motorblokaj = (Button)findViewById(R.id.button_bloke);
		aracid = bundle.getString("ARACID");
		userid = lgn.getLoginData("USERID");
		// An extra value of "0" gives command code "99" and label "Engine Block On"; any other
		// value gives "90" and "Engine Block Off". The "motorblokaj" extra must be present,
		// because equals is called on it.
		bloktype = bundle.getString("motorblokaj").equals("0") ? "99":"90";
		
		if(bloktype.equals("99"))
			motorblokaj.setText("Engine Block On");
		else
			motorblokaj.setText("Engine Block Off");
		motorblokaj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// inflate the verification code prompt view
				LayoutInflater li = LayoutInflater.from(AracDetayActivity.this);
				// The layout is inflated with no parent because it becomes the dialog's content
				// view.
				View promptsView = li.inflate(R.layout.promptseditview, null);
	 
				android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
						AracDetayActivity.this);
	 
				// set the prompt view to the alertdialog builder
				alertDialogBuilder.setView(promptsView);
				alertDialogBuilder.setTitle("Enter the Verification Code.");
				final EditText input = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				// Restricts the code field to the digits 0 to 9.
				input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
				alertDialogBuilder
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int whichButton) {
							String value = input.getText().toString();
							// The code goes into a field because sendBlokaj reads onaykodu when it
							// runs in the background; an empty entry is still sent.
							onaykodu = value;
							new sendBlokaj().execute();
					    }
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
					    }
					});
	 
					// create alert dialog
					android.app.AlertDialog alertDialog = alertDialogBuilder.create();
					// allow the keyboard to show for the input field
					alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
					// Forces the soft keyboard open so the code can be typed straight away.
					alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					// show it
					alertDialog.show();
			}
		});
		
		
		
		haritagoster.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				 
				// Data you need to pass to the intent
				i.putExtra("lat", lat);
				i.putExtra("lon", lon);
				 
				// Returns the vehicle coordinates as the result and closes, so the launching
				// activity can show them on its own map; this only has an effect when the screen
				// was started for a result.
				setResult(RESULT_OK, i);
				 
				finish();
			}
		});
		
		araclist = (ListView)findViewById(R.id.listView_araclar_detay);
		aracDetay = bundle.getParcelableArrayList("aracdetay");
		adapter = new AciklamaDegerAdapter(this,R.layout.aracdetay_listview,aracDetay);
		araclist.setAdapter(adapter);
		// Started after the adapter is bound, so its result can patch rows already on screen.
		kanal = new task().execute();
    }
	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		switch (item.getItemId()) {
			//-- handle back button --
			case R.id.action_bar_back:
				finish();
				// Finishes first and then still passes the click to the superclass.
				return super.onHandleActionBarItemClick(item, position);
			
			default:
				return super.onHandleActionBarItemClick(item, position);
		}
	}
	// utility method
	public static String getAddressUrl(final String latitude, final String longitude)
	{
	   // Builds a geocoding query from the coordinates, sends it as a blocking POST, and reads the
	   // body line by line, appending a newline after each line. It returns null if a
	   // ClientProtocolException or IOException is caught, so it must run off the main thread;
	   // here it is only called from task.doInBackground.
	   String googleurl = "http://maps.google.com/maps/geo?";
	   String response = null;    
	   Log.v("Latitude","Latitude is: "+latitude+"Longitude is:"+longitude);
	   String url = googleurl+"q="+latitude+","+longitude+"&output=json&sensor=true"; 
	   Log.v("url","url is: "+url);

	   try
	   {
	      DefaultHttpClient httpclient = new DefaultHttpClient();
	      HttpPost httppost = new HttpPost(url);       
	      HttpResponse httpresponse = httpclient.execute(httppost);
	      HttpEntity resultentity = httpresponse.getEntity();
	      InputStream instream = resultentity.getContent();
	      BufferedReader reader = new BufferedReader(new InputStreamReader(instream,"UTF8"), 8);
	      StringBuilder sb = new StringBuilder();
	      String line = null;
	      while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	      }
	      instream.close();
	      response = sb.toString();     
	   }
	   catch(ClientProtocolException e){e.printStackTrace();} 
	   catch(IOException e){e.printStackTrace();}

	   return response;
	   
	}
	/**
	 * Sends the engine block or unblock command for aracid and shows a progress dialog while it
	 * runs; the result is handled on the UI thread.
	 */
	class sendBlokaj extends AsyncTask<Void, Integer, TabloJson>{
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(AracDetayActivity.this);
			mProgressDialog.setMessage("Blocking Command Sending.");
			mProgressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(TabloJson jsonTbl) {
			super.onPostExecute(jsonTbl);
			mProgressDialog.dismiss();
			CheckConnectivity check = new CheckConnectivity();
			// Connectivity is checked only after the request finishes, so with no connection the
			// no-internet dialog is shown even if a result came back.
			final Boolean conn = check.checkNow(AracDetayActivity.this);
			if (conn) {
				if(jsonTbl != null){
					// An error flag of 1 shows the server message and leaves bloktype unchanged,
					// so a later press sends the same command again.
					if (jsonTbl.getError() == 1) {
						GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR,jsonTbl.getErrorMsg(),AracDetayActivity.this);
					} else {
						// Toggles state after success: once "99" succeeds the next press sends
						// "90", and after "90" it sends "99".
						if(bloktype.equals("99")){
							bloktype = "90";
							motorblokaj.setText("Engine Block Off");
						}
						else{
							bloktype = "99";
							motorblokaj.setText("Engine Block On");
						}
						GlobalDegisken.infoMsg("Engine Block!","Blocking Command Sending.",AracDetayActivity.this);
					}
				}else{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracDetayActivity.this);
					 
					// set dialog message
					alertDialogBuilder
						.setMessage("Blocking Command could not be sent. "+GlobalDegisken.LOADINGMESAJ_YDENEMI_1)
						.setCancelable(false)
						.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								 // Retry reuses the code already stored in onaykodu without asking
								 // for it again.
								 kanal = new sendBlokaj().execute();
							}
						})
						.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
										 
						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracDetayActivity.this);
				 
				// set dialog message
				alertDialogBuilder
					.setMessage("Blocking Command could not be sent. You do not have Internet connection!")
					.setCancelable(false)
					.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							 kanal = new sendBlokaj().execute();
						}
					})
					.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});
									 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show it
					alertDialog.show();
			}

		}
		@Override
		protected TabloJson doInBackground(Void... arg0) {
			return girisYap();
		}
		private TabloJson girisYap(){
			JSONParser myjson = new JSONParser();
			// bloktype and onaykodu are read from the activity fields at execution time, so they
			// carry the latest values rather than values captured when the task was created.
			TabloJson blokaj = myjson.setBlokaj(lgn.getLoginData("WEBSERVISURL"), aracid, userid, bloktype, onaykodu);
			
			return blokaj;
		}
	}
	/**
	 * Fetches daily mileage and address for the vehicle without a progress dialog. On success it
	 * updates two fixed rows of the detail list; on failure it offers a retry.
	 */
	class task extends AsyncTask<Void, Integer, TabloJson> {
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(TabloJson jsonTbl) {
			super.onPostExecute(jsonTbl);
			CheckConnectivity check = new CheckConnectivity();
			final Boolean conn = check.checkNow(AracDetayActivity.this);
			if (conn) {
				if (jsonTbl != null) {
					if (jsonTbl.getError() == 1) {
						GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR,jsonTbl.getErrorMsg(), AracDetayActivity.this);
					} else {
						TabloAraclar tabloAraclars = (TabloAraclar) jsonTbl.getTbl();
						// Rows 5 and 7 are fixed positions in the incoming list; e.g. a daily
						// mileage of 123 becomes "123 Km" in row 5, and the address fills row 7,
						// then notifyDataSetChanged redraws the list.
						aracDetay.get(5).setDeger(tabloAraclars.getGunlukkm() + " Km");
						aracDetay.get(7).setDeger(tabloAraclars.getAdres());
						adapter.notifyDataSetChanged();
					}
				}else{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracDetayActivity.this);
					 
					// set dialog message
					alertDialogBuilder
						.setMessage("Daily Mileage could not be calculated. "+GlobalDegisken.LOADINGMESAJ_YDENEMI_1)
						.setCancelable(false)
						.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								 // Retry starts a fresh task, because an AsyncTask instance can
								 // run only once.
								 kanal = new task().execute();
							}
						})
						.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
											 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
							// show it
							alertDialog.show();
				}
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracDetayActivity.this);
				 
				// set dialog message
				alertDialogBuilder
					.setMessage("Daily Mileage could not be calculated. You do not have Internet connection!")
					.setCancelable(false)
					.setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							 kanal = new task().execute();
						}
					})
					.setNegativeButton(GlobalDegisken.MESAJ_IPTAL,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});
										 
						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();
						// show it
						alertDialog.show();
			}

		}

		@Override
		protected TabloJson doInBackground(Void... arg0) {
			// The address lookup here is only written to the log; String.valueOf turns a null
			// response into the text "null" instead of failing.
			Log.e("ADres",String.valueOf(AracDetayActivity.getAddressUrl(bundle.getString("lat"),bundle.getString("lon"))));
			return girisYap();
		}
		private TabloJson girisYap(){
			JSONParser myjson = new JSONParser();
			// Vehicle id and coordinates are read again from the launching bundle, not from the
			// aracid, lat and lon fields.
			TabloJson arac = myjson.getGunlukKm(lgn.getLoginData("WEBSERVISURL"), bundle.getString("ARACID"),bundle.getString("lat"),bundle.getString("lon"));
			
			return arac;
		}
	}
}

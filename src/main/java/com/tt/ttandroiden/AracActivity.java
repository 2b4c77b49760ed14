/*
 * Lists the user's vehicles with a search box and opens a detail screen for the vehicle that is
 * tapped. Loading works through the nested task: the web-service URL and user id from Login go to
 * JSONParser off the UI thread, and onPostExecute then binds an AracListAdapter or shows an error
 * or retry dialog. Text typed into the search field goes to the adapter's filter once the list has
 * loaded. A tap packs label/value rows plus id, plate, motorblokaj and coordinates into a Bundle
 * and starts AracDetayActivity. When that screen returns RESULT_OK with lat and lon, the parent
 * tab host switches to its first tab and moves that map's camera to the point.
 */
package com.tt.ttandroiden;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.tt.ttandroiden.adapter.AracListAdapter;
import com.tt.ttandroiden.tablolar.TabloAciklamaDegerParcel;
import com.tt.ttandroiden.tablolar.TabloAraclar;
import com.tt.ttandroiden.tablolar.TabloJsonList;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;
import greendroid.widget.NormalActionBarItem;

import java.util.ArrayList;
import java.util.List;

public class AracActivity extends GDActivity {
    Login lgn;
    ListView araclist;
    /**
     * Each task start stores the new task here, and refresh reads its status.
     */
    AsyncTask kanal = null;
    ArrayAdapter<TabloAraclar> adapter = null;
    /**
     * Rebuilt from scratch on each row tap, so no rows carry over between vehicles.
     */
    ArrayList<TabloAciklamaDegerParcel> aracDetay = null;
    private EditText filterText = null;
    LoaderActionBarItem loaderItem=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(R.layout.araclayout);
        getActionBar_2().setType(ActionBar.Type.Empty);
        TextView tv = (TextView)getActionBar_2().findViewById(R.id.gd_action_bar_title);
        tv.setText("Vehicles");
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.header_icon), null, null, null);
        getActionBar_2().setTitle("Vehicles");
        addActionBarItem(ActionBarItem.Type.Refresh, R.id.action_bar_refresh);
        addActionBarItem(getActionBar_2().newActionBarItem(NormalActionBarItem.class)
                .setDrawable(R.drawable.gd_action_bar_exit)
                .setContentDescription("Exit"),R.id.action_bar_exit);
        lgn = new Login(this);
        araclist=(ListView) findViewById(R.id.listView_araclar);
        araclist.setTextFilterEnabled(true);
        araclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read through the adapter, so while a filter is active the position
                // refers to the filtered rows rather than the full list.
                TabloAraclar tabloAraclars=(TabloAraclar)adapterView.getAdapter().getItem(i);
                aracDetay= new ArrayList<TabloAciklamaDegerParcel>();
                TabloAciklamaDegerParcel tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Date");
                tmp.setDeger(tabloAraclars.getTarih());
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Ignition");
                String tmpp="Off";
                // Marker codes 0 to 4 map to these status texts, and any other value keeps "Off".
                // For example, marker "2" gives "Ignition On. Move.".
                if(tabloAraclars.getMarker().equals("0"))tmpp="Ignition Off. Parked.";
                else if(tabloAraclars.getMarker().equals("1"))tmpp="Ignition On. Idling.";
                else if(tabloAraclars.getMarker().equals("2"))tmpp="Ignition On. Move.";
                else if(tabloAraclars.getMarker().equals("3"))tmpp="Unable to receive data. (GSM Error!)";
                else if(tabloAraclars.getMarker().equals("4"))tmpp="Unable to receive data. (GPS Error!))";
                tmp.setDeger(tmpp);
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Speed");
                tmp.setDeger(tabloAraclars.getHiz()+" Km/s");
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Model");
                tmp.setDeger(tabloAraclars.getModel());
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Driver");
                tmp.setDeger(tabloAraclars.getSofor());
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                // Daily mileage and address get placeholder text rather than a value from the
                // tapped row.
                tmp.setAciklama("Daily Mileage");
                tmp.setDeger("Calculating...");
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Total Km");
                String sicaklikTmp="";
                // Temperature is appended only when the row does not hold "undefined". For
                // example, total km "1200" and temperature "4" give "1200 Km | Temp : 4 ℃", while
                // "undefined" gives just "1200 Km".
                if(!tabloAraclars.getSicaklik().equals("undefined")){
                    sicaklikTmp=" | Temp : "+tabloAraclars.getSicaklik() + " \u2103";
                }
                tmp.setDeger(tabloAraclars.getToplamkm() + " Km"+  sicaklikTmp);
                aracDetay.add(tmp);

                tmp=new TabloAciklamaDegerParcel();
                tmp.setAciklama("Adress");
                tmp.setDeger("Finding...");
                aracDetay.add(tmp);

                Bundle bundle= new Bundle();
                // The detail screen receives these values only through these keys.
                bundle.putParcelableArrayList("aracdetay",aracDetay);
                bundle.putString("ARACID",tabloAraclars.getAracid());
                bundle.putString("PLAKA",tabloAraclars.getPlaka());
                bundle.putString("motorblokaj",tabloAraclars.getMotorblokaj());
                bundle.putString("lat", tabloAraclars.getLat());
                bundle.putString("lon", tabloAraclars.getLng());
                Intent aracIntent =new Intent(AracActivity.this,AracDetayActivity.class);
                aracIntent.putExtras(bundle);
                // Request code 100 is sent, but onActivityResult checks only the result code.
                AracActivity.this.startActivityForResult(aracIntent,100);
            }
        });
        // The load starts before the search field is wired. The watcher checks that adapter is not
        // null because typing can happen before the first result arrives.
        kanal = new task().execute();
        filterText = (EditText)findViewById(R.id.editText_aracara);
        filterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // the list may not be loaded yet
                if(adapter!=null){
                    // Filtering is asynchronous in ArrayAdapter, and the ListView updates when the
                    // filter publishes its results.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        switch (item.getItemId()) {
            case R.id.action_bar_refresh:
                loaderItem= (LoaderActionBarItem) item;
                // A finished AsyncTask cannot run again, so refresh creates a new one only after
                // the old one is done. While a load is still running, it just stops the spinner.
                if(kanal.getStatus()== AsyncTask.Status.FINISHED) {
                    Toast.makeText(AracActivity.this,"All vehicles listed.",Toast.LENGTH_SHORT).show();
                    kanal = new task().execute();
                }else{
                    if(loaderItem!=null){loaderItem.setLoading(false);}
                }

                break;
            case R.id.action_bar_exit:
                onBackPressed();
                break;
            default:
                return super.onHandleActionBarItemClick(item, position);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("RESUME","Tekrar Resume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("RESTART","Tekrar Restart");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. lat and lon must both be numeric strings, because
        // Double.parseDouble throws on null or malformed text.
        if (resultCode== RESULT_OK) {
            String lat=data.getStringExtra("lat");
            String lon=data.getStringExtra("lon");
            LatLng latLng =new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
            // This activity is expected to sit inside a MyActivity tab host. The tab is switched
            // first so that getCurrentView returns the map tab's view, whose context is cast to
            // MapActivity.
            MyActivity parentActivity = (MyActivity)this.getParent();
            parentActivity.getTabHost().setCurrentTab(0);
            MapActivity mapActivity = (MapActivity) parentActivity.getTabHost().getCurrentView().getContext();
            // The camera jumps to the point at zoom 12 and then animates to zoom 16 over 2000 ms.
            mapActivity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            mapActivity.map.animateCamera(CameraUpdateFactory.zoomTo(16),2000,null);
        }
    }

    public void onBackPressed(){
        new AlertDialog.Builder(AracActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(GlobalDegisken.MESAJ_APP_KAPANACAK)
                .setMessage(GlobalDegisken.LOADINGMESAJ_CIKIS_1)
                .setPositiveButton(GlobalDegisken.MESAJ_EXIT, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the activity without touching kanal.
                        try { AracActivity.this.finish();
                        }catch(Exception ex){ex.printStackTrace();}
                    }
                }).setNegativeButton(GlobalDegisken.MESAJ_IPTAL, null)
                .show();
    }


    class task extends AsyncTask<Void,Integer,TabloJsonList> {
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(AracActivity.this);
             mProgressDialog.setMessage("Vehicles Loading!");
            mProgressDialog.show();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(TabloJsonList jsonTbl) {
            super.onPostExecute(jsonTbl);
            // Connectivity is checked after the fetch, so an offline failure shows the connection
            // dialog instead of the web-service error.
            CheckConnectivity check= new CheckConnectivity();
            Boolean conn= check.checkNow(AracActivity.this);
            if(conn){
                if(jsonTbl!=null){
                    // An error flag of 1 shows the server's message and leaves the current adapter
                    // in place.
                    if(jsonTbl.getError()==1){
                        GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR,jsonTbl.getErrorMsg(),AracActivity.this);
                    }else{
                        List<TabloAraclar> tabloAraclars = (List<TabloAraclar>) jsonTbl.getTbl();
                        // An empty list shows a notice but is still bound, which clears any rows
                        // shown before.
                        if(tabloAraclars.size()<1){GlobalDegisken.infoMsg("Vehicles!","No Vehicle!",AracActivity.this);}
                        adapter = new AracListAdapter(AracActivity.this, R.layout.araclar_listview,tabloAraclars);
                        araclist.setAdapter(adapter);
                    }
                }else{
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracActivity.this);
                    alertDialogBuilder
                            .setMessage(GlobalDegisken.WEBSERVISHATA + GlobalDegisken.LOADINGMESAJ_YDENEMI_1)
                            .setCancelable(false)
                            .setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Retry replaces kanal with a new task so that later refresh
                                    // checks see the running load.
                                    kanal = new task().execute();
                                }
                            });
                    alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                }
            }else{
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AracActivity.this);
                alertDialogBuilder
                        .setMessage(GlobalDegisken.LOADINGMESAJ_BAGLANTI_1)
                        .setCancelable(false)
                        .setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                kanal = new task().execute();
                            }
                        });
                alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                // create alert dialog
                AlertDialog alert = alertDialogBuilder.create();
                // show it
                alert.show();

            }

            // This runs on every path, closing the spinner and the progress dialog whatever the
            // outcome.
            if(loaderItem!=null){loaderItem.setLoading(false);}
            mProgressDialog.dismiss();
        }

        @Override
        protected TabloJsonList doInBackground(Void... voids) {
            return girisYap();
        }
        /**
         * Runs on the background thread through doInBackground and uses the "WEBSERVISURL" and
         * "USERID" login entries for the request.
         */
        private TabloJsonList girisYap() {
            JSONParser myjson=new JSONParser();
            TabloJsonList aracList=myjson.getAracList(lgn.getLoginData("WEBSERVISURL"),lgn.getLoginData("USERID"));
            return aracList;
        }
    }
}

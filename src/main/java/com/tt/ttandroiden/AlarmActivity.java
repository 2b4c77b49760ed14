/*
 * Shows the signed-in user's alarms in a list on a GreenDroid action-bar screen. onCreate builds
 * the bar with refresh and exit items, then starts the nested task, whose background step asks
 * JSONParser for the alarm list using the web-service URL and user id stored through Login.
 * onPostExecute runs on the UI thread, checks connectivity, and then shows the server's error,
 * binds the rows to an AlarmAdapter, or offers a retry dialog that starts a fresh task. Every task
 * start stores the new task in kanal, so the refresh and exit handlers can check its status or
 * cancel it.
 */
package com.tt.ttandroiden;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tt.ttandroiden.adapter.AlarmAdapter;
import com.tt.ttandroiden.tablolar.TabloAlarmlar;
import com.tt.ttandroiden.tablolar.TabloJsonList;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;
import greendroid.widget.NormalActionBarItem;

import java.util.List;

public class AlarmActivity  extends GDActivity {
    Login lgn;
    Bundle bundle;
    ListView alarmlist;
    /**
     * The most recent load task, whose status decides whether refresh may start another one.
     */
    AsyncTask kanal = null;
    ArrayAdapter<TabloAlarmlar> adapter = null;
    List<TabloAlarmlar> alarmlar=null;
    /**
     * Set only when the refresh item is pressed and null until then, so the task checks for null
     * before stopping its spinner.
     */
    LoaderActionBarItem loaderItem=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(R.layout.alarmlayout);
        getActionBar_2().setType(ActionBar.Type.Empty);
        TextView tv = (TextView)getActionBar_2().findViewById(R.id.gd_action_bar_title);
        tv.setText("Alarms");
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.header_icon), null, null, null);
        addActionBarItem(ActionBarItem.Type.Refresh, R.id.action_bar_refresh);
        addActionBarItem(getActionBar_2().newActionBarItem(NormalActionBarItem.class)
                .setDrawable(R.drawable.gd_action_bar_exit)
                .setContentDescription("Exit"),R.id.action_bar_exit);
        lgn=new Login(this);
        bundle= getIntent().getExtras();
        alarmlist=(ListView) findViewById(R.id.listView_alarmlar);
        // This runs after alarmlist is looked up because onPostExecute sets the list's adapter.
        kanal =new task().execute();

    }

    @Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        switch (item.getItemId()) {
            case R.id.action_bar_refresh:
                loaderItem= (LoaderActionBarItem) item;
                // An AsyncTask instance can execute only once, so refresh builds a new task, and
                // only after the previous one has finished. Otherwise it just stops the spinner so
                // that two loads never overlap.
                if(kanal.getStatus()== AsyncTask.Status.FINISHED) {
                    Toast.makeText(AlarmActivity.this,"All alarms are listed.",Toast.LENGTH_SHORT).show();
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

    public void onBackPressed(){
        new AlertDialog.Builder(AlarmActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(GlobalDegisken.MESAJ_APP_KAPANACAK)
                .setMessage(GlobalDegisken.LOADINGMESAJ_CIKIS_1)
                .setPositiveButton(GlobalDegisken.MESAJ_EXIT, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // stop a running load, then close the activity
                        try {
                            // Only a task that is still RUNNING is cancelled; a finished or
                            // never-started one is left alone before the activity closes.
                            if(kanal!=null && kanal.getStatus()== AsyncTask.Status.RUNNING){
                                kanal.cancel(true);
                            }
                            AlarmActivity.this.finish();
                        }catch(Exception ex){ex.printStackTrace();}
                    }
                }).setNegativeButton(GlobalDegisken.MESAJ_IPTAL, null)
                .show();
    }


    class task extends AsyncTask<Void,Integer,TabloJsonList> {
        private ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(AlarmActivity.this);
            mProgressDialog.setMessage("Alarms Loading!");
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(TabloJsonList jsonTbl) {
            super.onPostExecute(jsonTbl);
            // Connectivity is checked after the fetch, so a null result while offline gets the
            // connection message rather than the web-service error.
            CheckConnectivity check= new CheckConnectivity();
            Boolean conn= check.checkNow(AlarmActivity.this);
            if(conn){
                if(jsonTbl!=null){
                    // An error flag of 1 means the server reported a failure. Its message is shown
                    // and the list keeps whatever adapter it already had.
                    if(jsonTbl.getError()==1){
                        GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR,jsonTbl.getErrorMsg(),AlarmActivity.this);
                    }else{
                        // getTbl returns an untyped table that is cast to the alarm list. An empty
                        // list still gets bound after the notice, so earlier rows are replaced by
                        // an empty list.
                        alarmlar= (List<TabloAlarmlar>) jsonTbl.getTbl();
                        if(alarmlar.size()<1){
                            GlobalDegisken.infoMsg("Alarms!","No Alarms!",AlarmActivity.this);
                        }
                        adapter = new AlarmAdapter(
                                AlarmActivity.this,
                                R.layout.alarmlar_listview,
                                alarmlar
                        );
                        alarmlist.setAdapter(adapter);
                    }
                }else{
                    // A null result while the network is up gets the web-service error dialog. It
                    // cannot be dismissed by tapping outside, so the user must retry or cancel.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AlarmActivity.this);

                    // set dialog message
                    alertDialogBuilder
                            .setMessage(GlobalDegisken.WEBSERVISHATA + GlobalDegisken.LOADINGMESAJ_YDENEMI_1)
                            .setCancelable(false)
                            .setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Retry starts a new task and stores it in kanal so that later
                                    // refresh and exit checks see it.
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
            }else{
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AlarmActivity.this);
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
            // This runs on every path above, so the refresh spinner and the progress dialog close
            // whatever the outcome.
            if(loaderItem!=null){
                loaderItem.setLoading(false);
            }
            mProgressDialog.dismiss();
        }

        @Override
        protected TabloJsonList doInBackground(Void... voids) {
            return girisYap();
        }
        /**
         * Runs on the background thread through doInBackground, so the network call stays off the
         * UI thread. The values come from the "WEBSERVISURL" and "USERID" login entries.
         */
        private TabloJsonList girisYap() {
            JSONParser myjson=new JSONParser();
            TabloJsonList alarmList=myjson.getAlarmList(lgn.getLoginData("WEBSERVISURL"),lgn.getLoginData("USERID"));

            return alarmList;
        }

    }

}

/*
 * Runs the login screen: it fills the username, password and remember box from the single stored
 * login record, and checks input and connectivity when the login button is pressed. A task then
 * calls the login service off the UI thread. Its result is written back through Login and either
 * opens MyActivity or shows a message. Every retry, whether from a no-connection dialog or a
 * failed call, starts a fresh task stored in kanal, so the exit dialog can cancel whichever one is
 * running.
 */
package com.tt.ttandroiden;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.ttandroiden.tablolar.TabloJson;
import com.tt.ttandroiden.tablolar.TabloLogin;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.NormalActionBarItem;

public class Giris extends GDActivity{
    /**
     * Passed to the login service call and also saved in the login record as WEBSERVISURL.
     */
    private static final String  url             = "http://tracking.example/mobile/android/";

    Login               lgn;
    public EditText     username;
    public EditText     pass;
    public CheckBox     beniHatirla;
    /**
     * Holds the most recently started login task; each retry replaces it, and the exit
     * confirmation cancels it if it is still running.
     */
    AsyncTask           kanal       = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(R.layout.main);
        getActionBar_2().setType(ActionBar.Type.Empty);
        TextView tv = (TextView) getActionBar_2().findViewById(R.id.gd_action_bar_title);
        tv.setText("Login Screen");
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.header_icon), null, null, null);
        addActionBarItem(getActionBar_2().newActionBarItem(NormalActionBarItem.class).setDrawable(R.drawable.gd_action_bar_exit).setContentDescription("Exit"), R.id.action_bar_exit);
        lgn = new Login(this);
        final Button loginBtn = (Button ) findViewById(R.id.button_giris);
        username = (EditText) findViewById(R.id.editText_username);
        pass = (EditText) findViewById(R.id.editText_pass);
        beniHatirla = (CheckBox) findViewById(R.id.checkBox_beniHatirla);
        // getLoginData returns an empty string when no record exists, so on first launch the name
        // is blank and the check below is false, which leaves the box unchecked and the password
        // empty.
        username.setText(lgn.getLoginData("USERNAME"));
        if(lgn.getLoginData("HATIRLA").equals("1")){
            beniHatirla.setChecked(true); 
            pass.setText(lgn.getLoginData("PASS"));    
        }else{
            beniHatirla.setChecked(false);
            pass.setText("");
        }
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are required; an empty one only shows a centred toast and starts no
                // request.
                if (username.getText().toString().equals("") || pass.getText().toString().equals("")) {
                    GlobalDegisken.showToast(GlobalDegisken.TOASTMESAJ_GENEL_UYARI_1, Giris.this, Gravity.CENTER);
                } else {
                    CheckConnectivity check = new CheckConnectivity();
                    Boolean conn = check.checkNow(Giris.this);
                    // Connectivity is checked before the first attempt, but the retry button below
                    // starts the task without checking again; onPostExecute repeats the check when
                    // the result arrives.
                    if (conn) {
                        kanal = new task().execute();
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Giris.this);
                        alertDialogBuilder.setMessage(GlobalDegisken.LOADINGMESAJ_BAGLANTI_1).setCancelable(false).setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                kanal = new task().execute();
                            }
                        });
                        alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    }
                }
            }
        });
        // Only logs the display size; nothing else reads these values.
        Display display = getWindowManager().getDefaultDisplay();
        Log.e("en", display.getWidth() + "");
        Log.e("Yukseklik", display.getHeight() + "");
    }
    @Override
    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        switch (item.getItemId()) {
            // The exit item goes through onBackPressed, so leaving by the action bar asks for the
            // same confirmation as the back key.
            case R.id.action_bar_exit:
                onBackPressed();
                return true;
            default:
                return super.onHandleActionBarItemClick(item, position);
        }
    }
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(Giris.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(GlobalDegisken.MESAJ_APP_KAPANACAK).setMessage(GlobalDegisken.LOADINGMESAJ_CIKIS_1).setPositiveButton(GlobalDegisken.MESAJ_EXIT, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Only a running task is cancelled; cancel(true) also interrupts its
                    // background thread before the activity finishes.
                    if (kanal != null && kanal.getStatus() == AsyncTask.Status.RUNNING) {
                        kanal.cancel(true);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton(GlobalDegisken.MESAJ_IPTAL, null).show();
    }
    /**
     * Shows a progress dialog on the UI thread, runs the service call on a worker thread, then
     * handles the result back on the UI thread. A task instance can only be executed once, which
     * is why every retry builds a new one.
     */
    class task extends AsyncTask<Void, Integer, TabloJson> {

        private ProgressDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(Giris.this);
            mProgressDialog.setMessage("Check-In progress!");
            mProgressDialog.show();

        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(TabloJson jsonTbl) {
            super.onPostExecute(jsonTbl);
            CheckConnectivity check = new CheckConnectivity();
            // Connectivity is checked again when the result arrives; if it is gone, the retry
            // dialog is shown even when a result came back.
            Boolean conn = check.checkNow(Giris.this);
            if (conn) {
                // A null result is treated as the service being unavailable and offers a retry.
                if (jsonTbl != null) {
                    TabloLogin loginUye = (TabloLogin) jsonTbl.getTbl();
                    // An error flag of 1 shows the server's own message, and nothing is saved.
                    if (jsonTbl.getError() == 1) {
                        GlobalDegisken.infoMsg(GlobalDegisken.MESAJ_ERROR, jsonTbl.getErrorMsg(), Giris.this);
                    } else {
                        // The record is written before isGiris is checked, so a rejected login
                        // still replaces the stored username and remember flag.
                        ContentValues cv = new ContentValues();
                        cv.put("USERID", loginUye.getUserid());
                        cv.put("USERNAME", loginUye.getUsername());
                        if (beniHatirla.isChecked())
                            cv.put("HATIRLA", "1");
                        else
                            cv.put("HATIRLA", "0");
                        // The password is kept only when remember is ticked; otherwise an empty
                        // string is stored, which matches how onCreate restores the fields.
                        cv.put("PASS", beniHatirla.isChecked() ? loginUye.getPass() : "");
                        cv.put("WEBSERVISURL",url);
                        // setLoginData deletes before inserting, so this always leaves exactly the
                        // one record that onCreate reads.
                        lgn.setLoginData(cv);
                        if (loginUye.isGiris()) {
                            Intent girisIntent = new Intent(Giris.this, MyActivity.class);
                            startActivity(girisIntent);
                            // Finishing here removes the login screen from the back stack, so back
                            // from MyActivity does not return to it.
                            finish();
                        } else {
                            GlobalDegisken.infoMsg("User Login", "Username or password is incorrect!", Giris.this);
                        }

                    }
                } else {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Giris.this);
                    // The unavailability text and the try-again question are joined into one
                    // message.
                    alertDialogBuilder.setMessage(GlobalDegisken.WEBSERVISHATA + GlobalDegisken.LOADINGMESAJ_YDENEMI_1).setCancelable(false).setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            kanal = new task().execute();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                }
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Giris.this);
                alertDialogBuilder.setMessage(GlobalDegisken.LOADINGMESAJ_BAGLANTI_1).setCancelable(false).setPositiveButton(GlobalDegisken.LOADINGMESAJ_TEKRARDENE, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        kanal = new task().execute();
                    }
                });
                alertDialogBuilder.setNegativeButton(GlobalDegisken.MESAJ_IPTAL, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
            // The progress dialog is dismissed last, on every branch, after any message dialog has
            // been shown.
            mProgressDialog.dismiss();
        }
        @Override
        protected TabloJson doInBackground(Void... params) {
            // Runs on the worker thread; a null return is what onPostExecute takes as service
            // failure.
            return girisYap();
        }
        private TabloJson girisYap(){
            JSONParser myjson = new JSONParser();
            // Sends the current text of both fields, untrimmed, together with url.
            TabloJson login = myjson.getUyeGiris(url, username.getText().toString(), pass.getText().toString());
            return login;
        }
    }
}

/*
 * Reads and replaces the single login record kept by the LoginCP content provider under its
 * "login" path; Giris uses it to restore and save credentials.
 */
package com.tt.ttandroiden;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tt.ttandroiden.db.LoginCP;

public class Login {
    Context con;
    public Login(Context con){
        this.con = con;
    }  
    public void setLoginData(ContentValues cv) {
        // Deleting every row before inserting keeps the store at one record; reversing the order
        // would remove the new row.
        Uri uri = Uri.withAppendedPath(LoginCP.CONTENT_URI, "login");
        con.getContentResolver().delete(uri, null, null);
        con.getContentResolver().insert(uri, cv);
    }
    /**
     * Returns the named column from the first stored row, or an empty string when KayitVarmi finds
     * no record, so callers can compare the result without a null check.
     */
    public String getLoginData(String data) {
        Uri uri = Uri.withAppendedPath(LoginCP.CONTENT_URI, "login");
        boolean kayit = LoginCP.KayitVarmi(uri, con.getContentResolver().query(uri, null, null, null, null));
        String deger = "";
        String dizi[] = { "USERNAME", "PASS", "USERID","HATIRLA","WEBSERVISURL" };
        Cursor cur = con.getContentResolver().query(uri, dizi, null, null, null);
        if (kayit) {
            cur.moveToNext();
            deger = cur.getString(cur.getColumnIndex(data));
            cur.close();
        } else {
            cur.close();
            deger = "";
        }
        return deger;
    }
}

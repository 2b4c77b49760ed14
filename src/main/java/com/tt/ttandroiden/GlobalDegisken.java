/*
 * Holds the app's shared user-facing message strings as public static, non-final fields, together
 * with static helpers. The helpers show toasts and single-button alerts, read the device ID,
 * format the current date and time in several layouts, and pull digit groups from GPS values.
 * Giris uses these strings as dialog texts and calls showToast and infoMsg. The date helpers build
 * a new SimpleDateFormat on each call, so no formatter state is shared between callers. Day-first
 * and month-first layouts both appear here, so callers must pick the matching one.
 */
package com.tt.ttandroiden;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GlobalDegisken extends Application{
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Degiskenler
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static String WEBSERVISHATA                      = "Fleetwatch now unavailable to web services.";
    public static String VERSION                            = "0.1.1";
    public static String LOADINGMESAJ_BAGLANTI_1            = "You do not have Internet connection! Check your connection or try again!";
    public static String LOADINGMESAJ_BAGLANTI_2            = "You do not have Internet connection!";
    public static String LOADINGMESAJ_BAGLANTI_3            = "Connection Problem!";
    public static String LOADINGMESAJ_CIKIS_1               = "Are you sure you want to exit the application?";

    public static String LOADINGMESAJ_YDENEMI_1 = "Do you want to try again?";

    public static String LOADINGMESAJ_TEKRARDENE = "Try Again!";
    public static String TOASTMESAJ_GENEL_UYARI_1           = "Please fill all fields!";

    public static String MESAJ_OK                           = "Ok";
    public static String MESAJ_EXIT                         = "Exit";
    public static String MESAJ_EVET                         = "Yes";
    public static String MESAJ_HAYIR                        = "No";
    public static String MESAJ_IPTAL                        = "Cancel";
    public static String MESAJ_ERROR = "Error!";
    public static String MESAJ_APP_KAPANACAK                = "Applications will close.";
    public static String EKRAN_GIRIS = "Login Screen";
    /**
     * Passes a fixed 3000 as the duration; showToastTime is the variant where the caller chooses
     * it.
     */
    public static void showToast(String mesaj, Context context, int gravity) {
        Toast t = Toast.makeText(context, mesaj, 3000);
        t.setGravity(gravity, 0, 0);
        t.show();
    }

    public static void showToastTime(String mesaj, Context context, int gravity, int time) {
        Toast t = Toast.makeText(context, mesaj, time);
        t.setGravity(gravity, 0, 0);
        t.show();
    }
    /**
     * Shows a title, a message and one Ok button; the null listener means Ok only dismisses the
     * dialog.
     */
    public static void infoMsg(String Baslik, String text, Context context) {
        new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(Baslik).setMessage(text).setPositiveButton("Ok", null).show();

    }

    /**
     * Reads the ID from the telephony service and logs it before returning it.
     */
    public static String getDeviceId(Context con) {
        TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
        Log.e("DeviceId", tm.getDeviceId());
        return tm.getDeviceId();
    }

    /**
     * Subtracts months by setting a possibly negative month, which the lenient Calendar rolls into
     * earlier years: in February, 3 months back gives November of the previous year.
     */
    public static String getOncekiTarih(int aySayisi) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - aySayisi);
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        return dateFormat.format(date);
    }
    
    /**
     * Month first with a 24-hour clock, for example 07.15.yyyy 14:05:09 for 15 July.
     */
    public static String getNowDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss");
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * The same fields as getNowDateTime with no separators, always 14 digits.
     */
    public static String getNowDateTimeString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyyHHmmss");
        Date date = new Date();

        return dateFormat.format(date);
    }
    /**
     * Day first; this is the layout getTimeDiff parses, so its output can be passed straight back
     * there.
     */
    public static String getNowDateTimeAy() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        Date date = new Date();

        return dateFormat.format(date);
    }

    public static String getNowDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * Returns today's month-first date with a fixed midnight time part appended.
     */
    public static String getNowDateAyGun() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy");
        Date date = new Date();
        return dateFormat.format(date) + "T00:00:00";
    }

    /**
     * Year, month and day separated by dashes.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        return dateFormat.format(date);
    }
    public static String getNowDateTers() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date();
        return dateFormat.format(date);
    }
    /**
     * Formats in UTC so that the local offset does not shift a duration, and shows only minutes
     * and seconds: 3,725,000 ms (1 h 2 min 5 s) gives 02:05, because the hours are dropped.
     */
    public static String getMilliSecondTime(long dateInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(new Date(dateInMillis));
        return dateString;
    }
    /**
     * Both arguments must use the day-first layout of getNowDateTimeAy; for two times 90 seconds
     * apart the difference is 90,000 ms and the result is 01:30.
     */
    public static String getTimeDiff(String timeStart, String timeEnd) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(timeStart);
            date2 = format.parse(timeEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long difference = date2.getTime() - date1.getTime();
        return getMilliSecondTime(difference);
    }

    public static String getNowTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();

        return dateFormat.format(date);
    }
    // Returns the fractional digits of value / 100, up to the tenth character of its text, as an integer, or 0 for a zero value
    public static int getGpsEnlemParse(double enlem) {
        // Dividing by 100 moves the decimal point: 4012.5 becomes "40.125", the point is at index
        // 2, the characters from index 3 are "125", and the result is 125.
        String la = String.valueOf(enlem / 100);
        int c;
        c = la.indexOf(".");
        if (Double.parseDouble(la) == 0.0) {
            return 0;
        }
        // The end index is capped at 10 characters of text. With "40.12345678901" this keeps only
        // "1234567". The cap also means at most eight digits are parsed, so the value fits in an
        // int.
        c = Integer.parseInt(la.substring(c + 1, Math.min(10, la.length())));
        return c;
    }
    /**
     * Uses the same steps as getGpsEnlemParse. Leading zeros among the digits are lost: 2905.0
     * becomes "29.05", the digits are "05", and the result is 5.
     */
    public static int getGpsBoylamParse(double boylam) {
        String la = String.valueOf(boylam / 100);
        int c;
        c = la.indexOf(".");
        if (Double.parseDouble(la) == 0.0) {
            return 0;
        }
        c = Integer.parseInt(la.substring(c + 1, Math.min(10, la.length())));
        return c;
    }
}

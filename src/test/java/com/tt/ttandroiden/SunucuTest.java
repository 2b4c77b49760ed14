package com.tt.ttandroiden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.TrackingServer;

/**
 * Runs each test against a fresh stand-in tracking server, with the JVM's proxy setting pointing
 * the app's tracking.example at it; AsyncTasks run as soon as they are started.
 */
public abstract class SunucuTest
{
	HttpServer server;

	@Before
	public void sunucuyuBaslat() throws Exception
	{
		server = TrackingServer.baslat(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void sunucuyuDurdur()
	{
		server.stop(0);
	}

	// Stores a login as Giris does after a successful one.
	static void girisYap(String userid, String username)
	{
		ContentValues cv = new ContentValues();
		cv.put("USERID", userid);
		cv.put("USERNAME", username);
		cv.put("PASS", "");
		cv.put("HATIRLA", "0");
		cv.put("WEBSERVISURL", "http://tracking.example/mobile/android/");
		new Login(RuntimeEnvironment.getApplication()).setLoginData(cv);
	}

	static <T extends Activity> T ac(Class<T> aktivite)
	{
		T a = Robolectric.buildActivity(aktivite).setup().get();
		bosalt();
		return a;
	}

	static void bosalt()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void bekle(BooleanSupplier kosul) throws InterruptedException
	{
		for (int i = 0; i < 300 && !kosul.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			bosalt();
		}
	}

	static String sonMesaj()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void tikla(AlertDialog dialog, int hangi)
	{
		dialog.getButton(hangi).performClick();
		bosalt();
	}
}

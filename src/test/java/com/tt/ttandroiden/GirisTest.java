/*
 * Robolectric tests of the login screen. They cover the check for empty input, wrong and right
 * passwords, what Login stores after success, the remember-me prefill, and the retry and exit
 * questions when the server is down.
 */
package com.tt.ttandroiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GirisTest extends SunucuTest
{
	/**
	 * Fills the form, sets remember-me and taps login. bosalt runs before the caller checks any
	 * result.
	 */
	static void girisDene(Giris giris, String username, String pass, boolean hatirla)
	{
		giris.username.setText(username);
		giris.pass.setText(pass);
		giris.beniHatirla.setChecked(hatirla);
		giris.findViewById(R.id.button_giris).performClick();
		bosalt();
	}

	@Test
	public void dogruKullaniciGirerYanlisSifreKalir()
	{
		Giris giris = ac(Giris.class);
		// An empty password is refused with the general warning toast.
		girisDene(giris, "ahmet", "", false);
		assertEquals(GlobalDegisken.TOASTMESAJ_GENEL_UYARI_1, ShadowToast.getTextOfLatestToast());

		// A wrong password keeps the screen open, starts no activity and shows the server's
		// message.
		girisDene(giris, "ahmet", "yanlis", false);
		assertEquals("Username or password is incorrect!", sonMesaj());
		assertFalse(giris.isFinishing());
		assertEquals(null, shadowOf(giris).getNextStartedActivity());

		// Success opens MyActivity and finishes the login screen.
		girisDene(giris, "ahmet", "1234", false);
		assertEquals(MyActivity.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());
		assertTrue(giris.isFinishing());
		// Login keeps the user id, the name and the service url. With remember-me off, PASS is
		// stored empty and HATIRLA as "0".
		Login lgn = new Login(RuntimeEnvironment.getApplication());
		assertEquals("1", lgn.getLoginData("USERID"));
		assertEquals("ahmet", lgn.getLoginData("USERNAME"));
		assertEquals("", lgn.getLoginData("PASS"));
		assertEquals("0", lgn.getLoginData("HATIRLA"));
		assertEquals("http://tracking.example/mobile/android/", lgn.getLoginData("WEBSERVISURL"));
	}

	@Test
	public void beniHatirlaSifreyiDeDoldurur()
	{
		// A login with remember-me on, followed by a fresh login screen, prefills the username,
		// the password and the checkbox.
		girisDene(ac(Giris.class), "mehmet", "abcd", true);
		Giris giris = ac(Giris.class);
		assertEquals("mehmet", giris.username.getText().toString());
		assertEquals("abcd", giris.pass.getText().toString());
		assertTrue(giris.beniHatirla.isChecked());

		// Turning remember-me off on the next login keeps the username but clears the stored
		// password and the checkbox.
		girisDene(giris, "mehmet", "abcd", false);
		giris = ac(Giris.class);
		assertEquals("mehmet", giris.username.getText().toString());
		assertEquals("", giris.pass.getText().toString());
		assertFalse(giris.beniHatirla.isChecked());
	}

	@Test
	public void sunucuYoksaTekrarDeneSorulurCikisOnaylanir()
	{
		// With the server stopped the login call fails. The user sees the service error followed
		// by the retry question, and the screen stays open.
		server.stop(0);
		Giris giris = ac(Giris.class);
		girisDene(giris, "ahmet", "1234", false);
		assertEquals(GlobalDegisken.WEBSERVISHATA + GlobalDegisken.LOADINGMESAJ_YDENEMI_1, sonMesaj());
		assertFalse(giris.isFinishing());

		// Exit asks for confirmation, and the negative button leaves the screen running.
		giris.findViewById(R.id.action_bar_exit).performClick();
		AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(GlobalDegisken.LOADINGMESAJ_CIKIS_1, sonMesaj());
		tikla(soru, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(giris.isFinishing());

		// The back key raises the same question, and only its positive button finishes the screen.
		giris.onBackPressed();
		tikla(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(giris.isFinishing());
	}
}

/*
 * Shows the splash layout, waits two seconds on a background thread, then opens Giris and closes
 * itself.
 */
package com.tt.ttandroiden;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplahScreen extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		Thread iplik = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					sleep(2000);
					startActivity(new Intent(SplahScreen.this, Giris.class));
					finish();

				} catch (InterruptedException e)
				{

					e.printStackTrace();

				} finally
				{
					// The finally block closes the splash even if the sleep is interrupted; in
					// that case Giris is never started.
					finish();
				}
			}
		};

		iplik.start();

	}

}

/*
 * Application class for the GreenDroid framework: names MyActivity as its home screen and builds a
 * view intent for the app_url resource.
 */
package com.tt.ttandroiden;

import android.content.Intent;
import android.net.Uri;

import greendroid.app.GDApplication;

public class GDApp extends GDApplication {
    @Override
    public Class getHomeActivityClass() {
        return MyActivity.class;
    }

    @Override
    public Intent getMainApplicationIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url)));
    }
}

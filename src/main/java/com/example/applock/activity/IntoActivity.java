/*
 * Splash screen: shows the intro layout and starts a SplashThread given this activity; onDestroy
 * adds nothing beyond the superclass.
 */
package com.example.applock.activity;

import android.os.Bundle;

import action.SplashThread;

import base.BaseActivity;

import com.example.applock.R;

public class IntoActivity extends BaseActivity {
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_into_layout);
		new SplashThread(this).start();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}

package com.example.applock.activity;

import android.os.Bundle;

import action.SplashThread;

import base.BaseActivity;

public class IntoActivity extends BaseActivity {
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131427356);
		// Started after setContentView, so the splash layout is already set when it runs.
		new SplashThread(this).start();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}

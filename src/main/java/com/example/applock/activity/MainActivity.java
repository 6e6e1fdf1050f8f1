/*
 * Main screen: it starts MySoftWareLockService, shows two KeyPageFragment tabs in a ViewPager
 * linked to the TabLayout, and fills the version label. When either the PermissionUtils check or
 * the overlay permission is missing, it shows the kind 0 PermissionDialogFragment.
 * onActivityResult re-runs both checks for request codes 1 and 2 and dismisses that dialog once
 * both pass, so overlayDialog is the state the two methods share.
 */
package com.example.applock.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import action.MainClickListener;
import action.PageChangeListener;

import adapter.TabPagerAdapter;

import app.permission.PermissionDialogFragment;

import base.BaseActivity;

import callback.PageHost;

import com.example.applock.R;
import com.example.applock.allmanager.MySoftWareLockService;
import com.google.android.material.tabs.TabLayout;

import fragment.KeyPageFragment;

import java.util.ArrayList;

import ui.WindowHelper;

import util.PermissionUtils;

public class MainActivity extends BaseActivity implements PageHost {
	public static final int DEFAULT_MODE = 0;

	public String[] tabTitles;
	public RelativeLayout settingsEntry;
	public ImageView menuIcon;
	public DrawerLayout drawerLayout;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public TextView versionText;
	/**
	 * Null until onCreate finds a missing permission, so onActivityResult skips the dismiss if no
	 * dialog was made.
	 */
	public PermissionDialogFragment overlayDialog;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 || requestCode == 2) {
			boolean hasPermission = PermissionUtils.hasPermission(this);
			boolean canDrawOverlays = Settings.canDrawOverlays(this);

			// If either check still fails, the dialog stays open.
			if (hasPermission && canDrawOverlays) {
				DialogFragment overlay = overlayDialog;
				if (overlay != null) {
					overlay.dismiss();
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The pages and the checklist are made afresh below; none is restored.
		super.onCreate(null);
		setContentView(R.layout.activity_main_layout);
		versionText = findViewById(R.id.main_version);
		WindowHelper.applyTransparentStatusBar(this);
		viewPager = findViewById(R.id.main_view_pager);
		drawerLayout = findViewById(R.id.main_drawer);
		tabLayout = findViewById(R.id.main_tab_layout);
		menuIcon = findViewById(R.id.main_menu);
		settingsEntry = findViewById(R.id.main_settings);
		menuIcon.setOnClickListener(new MainClickListener(this, 0));
		// Started on every creation of this activity.
		startService(new Intent(this, MySoftWareLockService.class));
		tabTitles = new String[]{getString(R.string.tab_apps), getString(R.string.tab_locked)};
		// The two pages are the same fragment class told apart by the "fragment_type" argument,
		// false for the first tab and true for the second, in the same order as tabTitles.
		ArrayList<Fragment> pages = new ArrayList<>();
		Fragment firstPage = new KeyPageFragment();
		Bundle firstArgs = new Bundle();
		firstArgs.putBoolean("fragment_type", false);
		firstPage.setArguments(firstArgs);
		pages.add(firstPage);
		Fragment secondPage = new KeyPageFragment();
		Bundle secondArgs = new Bundle();
		secondArgs.putBoolean("fragment_type", true);
		secondPage.setArguments(secondArgs);
		pages.add(secondPage);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), pages, tabTitles);
		viewPager.setAdapter(adapter);
		Log.d("-------", "----tabtitle" + tabTitles);
		tabLayout.setupWithViewPager(viewPager);

		// ViewPager event handling
		ViewPager vp = viewPager;
		PageChangeListener listener = new PageChangeListener(pages);
		vp.addOnPageChangeListener(listener);
		boolean hasPermission = PermissionUtils.hasPermission(this);
		boolean canDrawOverlays = Settings.canDrawOverlays(this);

		// The dialog is shown if either check fails; it is created at most once per activity
		// instance and given the activity as its message.
		if (!(hasPermission && canDrawOverlays)) {
			// Show permission dialog
			if (overlayDialog == null) {
				overlayDialog = new PermissionDialogFragment(this);
				overlayDialog.message = this;
			}
			overlayDialog.show(getSupportFragmentManager(), "");
		}

		settingsEntry.setOnClickListener(new MainClickListener(this, 1));

		// Version Name
		String versionName = null;
		// Looks up the app's own package; a NameNotFoundException is rethrown unchecked and ends
		// onCreate.
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		// versionName may be null, in which case the literal V1.0.0 label is shown; otherwise the
		// name is formatted into the version_format string.
		if (versionName == null) {
			versionText.setText("V1.0.0");
		} else {
			String versionLabel = String.format(getString(R.string.version_format), versionName);
			versionText.setText(versionLabel);
		}
	}
}

/*
 * Home screen that shows a header and buttons which open the other screens or outside pages, with
 * StartApp ads around them. The SDK is initialised and a splash ad is shown before the layout is
 * set. The list, continue and favourites buttons first show an interstitial and launch their
 * screen from adHidden. Continue reads the ChapterSave preference written by DetailActivity's back
 * dialog and sends it as objectID with love 0; favourites opens MenuActivity with love 1.
 * onResume, onPause and onBackPressed forward to the ad object.
 */
package com.norteria.diepchilinh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class MainActivity extends Activity
{

	ImageButton btnDanhSach, btnDocTiep, btnSetting, btnYeuThich, btnDanhGia,
			btnThemApp, btnFb;

	TextView txtMainHeader;

	SharedPreferences setting;

	/**
	 * onCreate replaces this with a new instance after the splash, and every handler uses that
	 * later one.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		StartAppAd.showSplash(
				this,
				savedInstanceState,
				new SplashConfig()
						.setTheme(
								SplashConfig.Theme.SKY)
						.setLogo(R.drawable.image_icon)
						.setAppName(
								getResources().getString(R.string.app_name)));
		startAppAd = new StartAppAd(this);
		
		getActionBar().hide();
		setContentView(R.layout.activity_main);

		setting = getSharedPreferences("SACHVIETSETTING", Context.MODE_PRIVATE);
		
		StartAppAd.showSlider(this);
		
		txtMainHeader = (TextView) findViewById(R.id.txtMainHeader);
		txtMainHeader.setText(getResources().getString(R.string.titleApp));

		btnDanhSach = (ImageButton) findViewById(R.id.btnDanhSach);
		btnDanhSach.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list screen opens only from adHidden, so it waits for the ad to close;
				// adDisplayed and adClicked do nothing.
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						Intent intent = new Intent(MainActivity.this,DanhSachActivity.class);
						startActivity(intent);
					}
					
					@Override
					public void adDisplayed(Ad ad) {
						
					}
					
					@Override
					public void adClicked(Ad ad) {
						
					}
				});
			}
		});

		btnDocTiep = (ImageButton) findViewById(R.id.btnDocTiep);
		btnDocTiep.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						// Falls back to chapter 1 when nothing has been saved. love 0 makes
						// DetailActivity page through the saved chapter's own story rather than
						// the loved list.
						int chap = setting.getInt("ChapterSave", 1);
						Intent intent = new Intent(MainActivity.this,
								DetailActivity.class);
						intent.putExtra("objectID", chap);
						intent.putExtra("love", 0);
						startActivity(intent);
					}
					
					@Override
					public void adDisplayed(Ad ad) {
						
					}
					
					@Override
					public void adClicked(Ad ad) {
						
					}
				});
			}
		});
		btnSetting = (ImageButton) findViewById(R.id.btnFontChu);
		btnSetting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this,
						SettingActivity.class);
				startActivity(intent);

			}
		});
		btnYeuThich = (ImageButton) findViewById(R.id.btnYeuThich);
		btnYeuThich.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				
				startAppAd.showAd(new AdDisplayListener() {
					@Override
					public void adHidden(Ad ad) {
						Intent intent = new Intent(MainActivity.this,MenuActivity.class);
						// love = 1 is the same value DetailActivity reads when it picks the loved
						// list.
						intent.putExtra("love", 1);
						startActivity(intent);
					}
					
					@Override
					public void adDisplayed(Ad ad) {
						
					}
					
					@Override
					public void adClicked(Ad ad) {
						
					}
				});
			}
		});

		btnDanhGia = (ImageButton) findViewById(R.id.btnDanhGia);
		btnDanhGia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The rate-us string resource is a prefix, and the package name is appended to it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.link_rateus)
								+ getApplicationContext().getPackageName()));
				startActivity(intent);

			}
		});
		btnThemApp = (ImageButton) findViewById(R.id.btnThemApp);
		btnThemApp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.publisher_name)));
				startActivity(intent);
			}
		});

		btnFb = (ImageButton) findViewById(R.id.btnLikePage);
		btnFb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Open the page in the Facebook app if installed, else in the browser
				Intent intent;
				// getPackageInfo throws when the Facebook app is absent, which selects the web
				// URL; the catch takes any Exception.
				try {
					getPackageManager().getPackageInfo(
							"com.facebook.katana", 0);
					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("fb://profile/examplebookspage"));
				} catch (Exception e) {
					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/examplebookspage"));
				}
				startActivity(intent);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The ad object gets the back press before the activity finishes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	public void deleteFirstUser(View view) {
	}
	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle calls are forwarded so the ad object can follow the activity's state.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

}

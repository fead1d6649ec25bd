/*
 * Shows one short story as HTML in a WebView and lets the reader step through the list it belongs
 * to. onCreate wires the buttons and opens the database through DataBaseWrapper. It then picks the
 * list: the loved rows when the love extra is 1, otherwise the rows of the story that owns the
 * objectID chapter. Finally it turns the requested id into index. loadDetail is the one render
 * path: it reads the theme and font size from SharedPreferences, refetches the row at index into
 * item and sets the love buttons. The arrows, love buttons, state saving and back dialog all act
 * on index and item.
 */
package com.norteria.diepchilinh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class DetailActivity extends Activity {
	WebView browser;
	ImageButton left_button, right_button, share_button, btnLove, btnUnLove,btnSrollTop;
	DataBaseWrapper db;
	/**
	 * index is the position in arr of the story on screen. truyenIndex is the truyen value whose
	 * rows fill arr when the loved list is not used.
	 */
	int index, truyenIndex;
	/**
	 * item is the full row on screen, refetched by each loadDetail; the love buttons and the back
	 * dialog read and change it.
	 */
	TruyenNgan item;
	List<TruyenNgan> arr;
	SharedPreferences setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().hide();
		setContentView(R.layout.activity_detail);

		setting = getSharedPreferences("SACHVIETSETTING", Context.MODE_PRIVATE);

		browser = (WebView) findViewById(R.id.webView);
		// Every page, including the one reloaded by loadDetail, is scrolled to its top once it
		// finishes loading.
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				browser.scrollTo(0, 0);
			}
		});
		left_button = (ImageButton) findViewById(R.id.btnLeft);
		right_button = (ImageButton) findViewById(R.id.btnRight);
		share_button = (ImageButton) findViewById(R.id.btnShare);
		btnLove = (ImageButton) findViewById(R.id.btnLove);
		btnUnLove = (ImageButton) findViewById(R.id.btnUnLove);
		btnSrollTop = (ImageButton) findViewById(R.id.btnSrollTop);

		left_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("setOnClickListener ", index + "");
				if (index > 0) {
					index--;
					loadDetail();
				}
			}
		});
		right_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("setOnClickListener ", index + "");
				// index <= size - 2 keeps index + 1 inside the list; with 5 rows, the last step
				// goes from 3 to 4.
				if (index <= arr.size() - 2) {
					index++;
					loadDetail();
				}
			}
		});

		share_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						getResources().getString(R.string.titleShare));

				boolean facebookAppFound = false;
				List<ResolveInfo> matches = getPackageManager()
						.queryIntentActivities(intent, 0);
				// Only the first matching activity whose package starts with the Facebook app's id
				// becomes the target of the send intent.
				for (ResolveInfo info : matches) {
					if (info.activityInfo.packageName.toLowerCase().startsWith(
							"com.facebook.katana")) {
						intent.setPackage(info.activityInfo.packageName);
						facebookAppFound = true;
						break;
					}
				}

				// Without the Facebook app, share through the web sharer
				if (!facebookAppFound) {

					String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id="
							+ getApplicationContext().getPackageName();
					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(sharerUrl));
				}

				startActivity(intent);
			}

		});
		class ScrollTopClick implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				browser.scrollTo(0, 0);
			}
		}
		
		btnSrollTop.setOnClickListener(new ScrollTopClick());
		
		btnLove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes love = 1 to both the database row and item, so the next loadDetail and
				// the back dialog see the same value.
				if (item.getLove() == 0) {
					db.updateLove(item.getId(), 1);
					item.setLove(1);
					if (item.getLove() == 0) {
						btnLove.setVisibility(View.VISIBLE);
						btnUnLove.setVisibility(View.INVISIBLE);
					} else {
						btnLove.setVisibility(View.INVISIBLE);
						btnUnLove.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		btnUnLove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getLove() == 1) {
					db.updateLove(item.getId(), 0);
					item.setLove(0);

					if (item.getLove() == 0) {
						btnLove.setVisibility(View.VISIBLE);
						btnUnLove.setVisibility(View.INVISIBLE);
					} else {
						btnLove.setVisibility(View.INVISIBLE);
						btnUnLove.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// On first run the database is copied from the assets before it is opened. openDatabase
		// also closes any connection that another screen left in the shared static.
		db = DataBaseWrapper.getDBAdapter(getApplicationContext());
		if (!db.checkDatabase()) {
			db.createDatabase(getApplicationContext());
		}
		db.openDatabase();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The chapter id must exist, because getTruyenNgan returns null for an unknown id and
			// getTruyen is then called on it. The default 1 is used when the extra is missing.
			int chap = extras.getInt("objectID", 1);
			TruyenNgan tn = db.getTruyenNgan(chap);
			truyenIndex = tn.getTruyen();
		}

		if (extras != null) {
			int love = extras.getInt("love", 0);
			if (love == 1) {
				arr = db.getListLoved();
			} else {

				arr = db.getListAll(truyenIndex);
			}
		} else {
			// Without extras, truyenIndex is still 0, so the list holds the rows whose truyen is
			// 0.
			arr = db.getListAll(truyenIndex);
		}

		if (extras != null) {
			Log.e("Bundle", "has");
			// The default argument arr.get(0) is evaluated before getInt runs, so arr needs at
			// least one row even when objectID is present.
			int j = extras.getInt("objectID", arr.get(0).getId());
			findIndex(j);
		} else {
			index = 0;
		}
		// A recreated instance builds the same list again and goes back to the story it showed.
		if (savedInstanceState != null) {
			findIndex(savedInstanceState.getInt("objectID"));
		}

		loadDetail();

	}

	/**
	 * Searches arr linearly for the id. An id that is not in the list, such as a saved chapter
	 * missing from the loved list, falls back to the first entry.
	 */
	void findIndex(int id) {
		for (int i = 0; i < arr.size(); i++) {
			if (arr.get(i).getId() == id) {
				index = i;
				return;
			}
		}
		index = 0;
	}

	/**
	 * The placeholders, in order, are font size in px, text colour, page background, title and
	 * body; the title div keeps its own 21px size.
	 */
	String html = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html><head><style type=\"text/css\">body{font-size: %spx; color: %s; background-color: %s;}</style><meta http-equiv='Content-Type' content='text/html' charset='UTF-8' /></head><body><div style=\"font-size:21px;\"><p/>%s<p/><p/><p/></div><div  align=\"justify\" id=\"content\">%s</div></body></html>";
	String backgroundColor = "";
	String browserBackgroundColor = "";
	String fontColor = "";
	String fontSize = "";

	void loadDetail() {
		// Theme setting 0 gives a white page and 2 a black one; 1, the default, and any other
		// value give #f0ede8 with black text. Font setting 0, 1 and 2 map to 17, 19 and 23 px, and
		// an unknown value falls back to 19.
		int colorbackground = setting.getInt("backgroundColor", 1);
		switch (colorbackground) {
		case 0:
			backgroundColor = "#fff";
			browserBackgroundColor = "#FFFFFF";
			fontColor = "#000";
			break;
		case 2:
			backgroundColor = "#000000";
			browserBackgroundColor = "#000000";
			fontColor = "#fff";
			break;
		default:
			backgroundColor = "#f0ede8";
			browserBackgroundColor = "#f0ede8";
			fontColor = "#000";
			break;
		}
		int size = setting.getInt("fontSize", 1);
		switch (size) {
		case 0:
			fontSize = "17";
			break;
		case 2:
			fontSize = "23";
			break;
		default:
			fontSize = "19";
			break;
		}
		Log.e("loadDetail ", index + "");
		TruyenNgan itm = arr.get(index);
		// List rows carry only id, name, love and truyen, so each render fetches the content by
		// id.
		item = db.getTruyenNgan(itm.getId());
		browser.getSettings().setJavaScriptEnabled(true);
		browser.stopLoading();
		browser.setBackgroundColor(Color.parseColor(browserBackgroundColor));

		String content = String.format(html, fontSize, fontColor,
				backgroundColor, item.getName(), item.getContent().replace("\n", " "));
		// Given through loadData, the page would be a data: URL that ends at the style's first '#'.
		browser.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		browser.reload();

		// Exactly one of the two love buttons is shown, matching item's flag.
		if (item.getLove() == 0) {
			btnLove.setVisibility(View.VISIBLE);
			btnUnLove.setVisibility(View.INVISIBLE);
		} else {
			btnLove.setVisibility(View.INVISIBLE);
			btnUnLove.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * No menu resource is inflated, so the menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			Intent intent = new Intent(DetailActivity.this,
					SettingActivity.class);
			startActivity(intent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the id of the story on screen. The recreated onCreate rebuilds arr and finds this
		// id with findIndex, so the position survives rotation.
		outState.putInt("objectID", item.getId());
		browser.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		browser.restoreState(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks whether to remember the current chapter before leaving
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The back key is consumed, and the activity finishes only from a dialog button. Lưu
			// stores item's id under ChapterSave, the key that MainActivity's continue button
			// reads, and commit writes it before finish runs.
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);

			dlgAlert.setTitle(getResources().getString(R.string.strMessTitle));
			dlgAlert.setMessage(getResources().getString(R.string.strMess));

			dlgAlert.setPositiveButton("Lưu",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

							SharedPreferences setting = getSharedPreferences(
									"SACHVIETSETTING", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = setting.edit();
							editor.putInt("ChapterSave", item.getId());
							editor.commit();

							finish();

						}
					});
			dlgAlert.setNegativeButton("Không Lưu",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

							finish();

						}
					});
			dlgAlert.create().show();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
}

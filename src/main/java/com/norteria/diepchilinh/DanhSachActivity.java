/*
 * Shows the collections as a list and passes the picked one on to the story list. onCreate opens
 * the shared database, copying it first only when checkDatabase reports it absent, reads table
 * Truyen once, and builds one text row per collection in the same order as arr. The click listener
 * relies on that order and maps a row position straight to arr.
 */
package com.norteria.diepchilinh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collections of table Truyen. Picking one opens MenuActivity with its id in the extra
 * "truyen".
 */
public class DanhSachActivity extends Activity {
	ListView list;
	DataBaseWrapper db;
	List<Truyen> arr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		db = DataBaseWrapper.getDBAdapter(getApplicationContext());
		if (!db.checkDatabase()) {
			db.createDatabase(getApplicationContext());
		}
		db.openDatabase();
		arr = db.getListTruyen();

		List<String> names = new ArrayList<String>();
		for (Truyen t : arr) {
			// Each row is the name, a newline, the genre, a dash, the chapter count and the
			// strChuong word; the first collection gives "Chuyện làng ven sông\nTruyện ngắn - 3
			// chương".
			names.add(t.getName() + "\n" + t.getTheLoai() + " - " + t.getSoChuong() + " "
					+ getResources().getString(R.string.strChuong));
		}
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DanhSachActivity.this, MenuActivity.class);
				intent.putExtra("truyen", arr.get(position).getId());
				startActivity(intent);
			}
		});
	}
}

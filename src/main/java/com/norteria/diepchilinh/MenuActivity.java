/*
 * Lists stories and opens the reader on the one picked. onCreate only sets up the database and the
 * click listener. The rows and arr are rebuilt in every onResume, which Android runs before any
 * click can arrive, so arr is set by then. The love flag is 0 when the extra is absent. It chooses
 * between the loved stories of all collections and one collection's stories, and it is passed on
 * so that the reader pages through the same list.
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
 * The stories of the collection in the extra "truyen", or with love = 1 the loved stories of every
 * collection. Picking one opens DetailActivity with the story's id and the same love flag.
 */
public class MenuActivity extends Activity {
	ListView list;
	DataBaseWrapper db;
	List<TruyenNgan> arr;
	int love;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		love = getIntent().getIntExtra("love", 0);

		db = DataBaseWrapper.getDBAdapter(getApplicationContext());
		if (!db.checkDatabase()) {
			db.createDatabase(getApplicationContext());
		}
		db.openDatabase();

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MenuActivity.this, DetailActivity.class);
				intent.putExtra("objectID", arr.get(position).getId());
				intent.putExtra("love", love);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Built again on each return, so a story loved or unloved in the reader shows here.
		if (love == 1) {
			arr = db.getListLoved();
		} else {
			// A missing "truyen" extra reads as 0; collection 2 gives "Chú cuội nhỏ" and "Chiếc
			// đèn ông sao", which are ids 4 and 5.
			arr = db.getListAll(getIntent().getIntExtra("truyen", 0));
		}
		List<String> names = new ArrayList<String>();
		for (TruyenNgan t : arr) {
			names.add(t.getName());
		}
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}
}

/*
 * Ships a prebuilt SQLite file of stories from the app's assets and runs its queries. A caller
 * gets an instance from getDBAdapter, calls checkDatabase and, when that returns false,
 * createDatabase, then openDatabase. openDatabase stores the connection in the static sdb, which
 * every query method reads, so querying before it succeeds finds sdb null. getListTruyen returns
 * Truyen rows; getListAll, getListLoved and getTruyenNgan return TruyenNgan rows; updateLove
 * writes the love flag. The static arr holds the list those TruyenNgan queries last assigned.
 */
package com.norteria.diepchilinh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseWrapper extends SQLiteOpenHelper {
	static String name = "TruyenNgan.sqlite";
	/**
	 * Directory that holds the database file, set by the constructor. It is static, so every
	 * instance sees the value set by the newest one.
	 */
	static String path = "";
	static SQLiteDatabase sdb;
	static ArrayList<TruyenNgan> arr;

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private DataBaseWrapper(Context context) {
		super(context, name, null, 1);
		// getParent drops the file name, so the methods below join path and name with '/'.
		path = context.getDatabasePath(name).getParent();
	}

	/**
	 * Reports whether the file exists and opens as SQLite. Any failure to open is printed and
	 * counts as absent, and the probe connection is closed before true is returned.
	 */
	public boolean checkDatabase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = path + "/" + name;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
			return true;
		}
		return false;
	}

	public synchronized static DataBaseWrapper getDBAdapter(Context context) {
		return new DataBaseWrapper(context);
	}

	public void createDatabase(Context context) {
		// Opening through the helper first makes the platform create the databases directory, so
		// the FileOutputStream has somewhere to write. The file it creates is then overwritten
		// with the asset's bytes.
		this.getReadableDatabase();
		String outFileName = path + "/" + name;
		// Both streams are closed however the copy ends.
		try (InputStream myInput = context.getAssets().open(name);
				OutputStream myOutput = new FileOutputStream(outFileName)) {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop, and each pass writes
			// only the length bytes just filled.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} catch (IOException e) {
			// A partial copy would pass checkDatabase on the next start, so it goes, and so does the
			// caller, which has no database to read.
			new File(outFileName).delete();
			throw new RuntimeException(e);
		}
	}

	public void openDatabase() {
		try {
			// Each screen opens it again, so the connection it replaces is closed.
			if (sdb != null) {
				sdb.close();
			}
			sdb = SQLiteDatabase.openDatabase(path + "/" + name, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Columns are read by position (0 id, 1 name, 2 TheLoai, 3 SoChuong), so the result depends on
	 * the column order of the Truyen table.
	 */
	public ArrayList<Truyen> getListTruyen() {
		Cursor c = sdb.rawQuery("SELECT * FROM Truyen;", null);
		ArrayList<Truyen> arr = new ArrayList<Truyen>();

		while (c.moveToNext()) {
			Truyen item = new Truyen();
			item.setId(c.getInt(0));
			item.setName(c.getString(1));
			item.setTheLoai(c.getString(2));
			item.setSoChuong(c.getString(3));
			arr.add(item);
		}
		c.close();
		return arr;
	}

	/**
	 * Any value other than -1, a story id for example, queries the rows whose truyen matches and
	 * replaces the cache. For instance, getListAll(3) stores and returns story 3's rows, and a
	 * later getListAll(-1) returns that same list.
	 */
	public ArrayList<TruyenNgan> getListAll(int truyenIndex) {

		// -1 reuses the cached list when one exists
		if (!(truyenIndex == -1 && arr != null)) {
			Cursor c = sdb.rawQuery("SELECT id,name,love,truyen FROM TruyenNgan Where truyen = "+truyenIndex+";", null);
			arr = new ArrayList<TruyenNgan>();

			while (c.moveToNext()) {
				TruyenNgan item = new TruyenNgan();
				item.setId(c.getInt(0));
				item.setName(c.getString(1));
				item.setLove(c.getInt(2));
				item.setTruyen(c.getInt(3));
				arr.add(item);
			}
			c.close();
			return arr;
		}
		return arr;
	}

	/**
	 * Replaces the cached arr with the loved rows, so a later getListAll(-1) returns this list.
	 */
	public ArrayList<TruyenNgan> getListLoved() {
		Cursor c = sdb.rawQuery(
				"SELECT id,name,love,truyen FROM TruyenNgan where love =1;",
				null);
		arr = new ArrayList<TruyenNgan>();

		while (c.moveToNext()) {
			TruyenNgan item = new TruyenNgan();
			item.setId(c.getInt(0));
			item.setName(c.getString(1));
			item.setLove(c.getInt(2));
			item.setTruyen(c.getInt(3));
			arr.add(item);
		}
		c.close();
		return arr;
	}

	/**
	 * Returns null when no row has the id. SELECT * is read by position in the order id, truyen,
	 * name, content, content2, love, which differs from the column order the list queries name.
	 */
	public TruyenNgan getTruyenNgan(int id) {
		Log.e("getTruyenNgan", id + "");
		Cursor c = sdb.rawQuery("SELECT * FROM TruyenNgan Where id = " + id
				+ ";", null);
		arr = new ArrayList<TruyenNgan>();
		TruyenNgan item = null;
		if (c.moveToNext()) {
			item = new TruyenNgan();
			item.setId(c.getInt(0));
			item.setTruyen(c.getInt(1));
			item.setName(c.getString(2));
			item.setContent(c.getString(3));
			item.setContent2(c.getString(4));
			item.setLove(c.getInt(5));
		}
		c.close();

		return item;
	}

	/**
	 * Returns false only when execSQL throws, so an id that matches no row still gives true.
	 */
	public boolean updateLove(int id, int love) {
		boolean flag = true;
		try {
			sdb.execSQL("update TruyenNgan set love = " + love + "  Where id = "
					+ id + ";");
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
}

/*
 * A plain mutable holder for one collection, with no logic. DanhSachActivity shows name, TheLoai
 * and SoChuong in its row text and passes id to MenuActivity as the "truyen" extra.
 */
package com.norteria.diepchilinh;

/**
 * A row of table Truyen: a collection of stories.
 */
public class Truyen {
	int id;
	String name, TheLoai, SoChuong;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTheLoai() {
		return TheLoai;
	}

	public void setTheLoai(String theLoai) {
		TheLoai = theLoai;
	}

	public String getSoChuong() {
		return SoChuong;
	}

	public void setSoChuong(String soChuong) {
		SoChuong = soChuong;
	}
}

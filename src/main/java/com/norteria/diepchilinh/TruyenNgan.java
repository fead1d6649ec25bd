/*
 * A plain mutable holder for one story, with no logic. The list screen shows getName and sends
 * getId to the reader as "objectID"; truyen holds the id of the owning row of table Truyen.
 */
package com.norteria.diepchilinh;

/**
 * A row of table TruyenNgan: one story of the collection truyen. The list queries fill only id,
 * name, love and truyen.
 */
public class TruyenNgan {
	int id, love, truyen;
	String name, content, content2;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public int getTruyen() {
		return truyen;
	}

	public void setTruyen(int truyen) {
		this.truyen = truyen;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}
}

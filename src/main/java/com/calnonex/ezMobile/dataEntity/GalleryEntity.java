/*
 * One gallery entry: id, name, file count and an optional thumbnail bitmap that starts null.
 */
package com.calnonex.ezMobile.dataEntity;

import android.graphics.Bitmap;

public class GalleryEntity {
	public int ID;
	public String Name;
	public int FileCount;
	public Bitmap thumbnail;
	
	public GalleryEntity()
	{
		ID = 0;
		Name = "";
		FileCount = 0;
		thumbnail = null;
	}
}

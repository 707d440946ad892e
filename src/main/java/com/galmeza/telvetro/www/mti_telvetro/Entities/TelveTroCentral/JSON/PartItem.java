/*
 * Holds one part image as an in-memory Bitmap, together with a title, a subtitle, a file path and
 * an upload flag. The class implements Serializable, but the bitmap field is transient, so only
 * the strings and the flag survive Java serialization.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PartItem implements Serializable
{
	/**
	 * False until setUploadIsOk(true) is called.
	 */
	private boolean uploadIsOk;
	/**
	 * Transient because Bitmap is not Serializable. After deserialization this field is null,
	 * leaving imagePath as the only record of the image.
	 */
	private transient Bitmap bmpPart;
	private String strTitle;
	private String strSubTitle;
	private String imagePath;

	public PartItem(){}
	public PartItem(Bitmap bmpPart,String strTitle,String strSubTitle){
		this.bmpPart = bmpPart;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
	}
	/**
	 * Path-only form: bitmap, title and subtitle stay null.
	 */
	public PartItem(String imagePath){
		this.imagePath = imagePath;
	}
	public PartItem(Bitmap bmpPart,String strTitle,String strSubTitle,String imagePath){
		this.bmpPart = bmpPart;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.imagePath = imagePath;
	}
	public boolean isUploadIsOk()
	{
		return uploadIsOk;
	}
	public void setUploadIsOk(boolean uploadIsOk)
	{
		this.uploadIsOk = uploadIsOk;
	}
	public Bitmap getBmpPart()
	{
		return bmpPart;
	}
	public void setBmpPart(Bitmap bmpPart)
	{
		this.bmpPart = bmpPart;
	}
	public String getStrTitle()
	{
		return strTitle;
	}
	public void setStrTitle(String strTitle)
	{
		this.strTitle = strTitle;
	}
	public String getStrSubTitle()
	{
		return strSubTitle;
	}
	public void setStrSubTitle(String strSubTitle)
	{
		this.strSubTitle = strSubTitle;
	}
	public String getImagePath()
	{
		return imagePath;
	}
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

}

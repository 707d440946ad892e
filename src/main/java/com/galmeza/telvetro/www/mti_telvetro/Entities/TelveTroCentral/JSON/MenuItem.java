/*
 * Pairs an int icon value with a title string, which can be set through the constructor or the
 * setters.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

public class MenuItem
{
	private int intMenuIcon;
	private String strMenuTitle;

	/**
	 * Icon stays 0 and title stays null until the setters run.
	 */
	public MenuItem()
	{

	}

	public MenuItem(int intMenuIcon,String strMenuTitle)
	{
		this.intMenuIcon = intMenuIcon;
		this.strMenuTitle = strMenuTitle;
	}

	public int getMenuIcon()
	{
		return intMenuIcon;
	}

	public void setMenuIcon(int intMenuIcon)
	{
		this.intMenuIcon = intMenuIcon;
	}

	public String getMenuTitle()
	{
		return strMenuTitle;
	}

	public void setMenuTitle(String strMenuTitle)
	{
		this.strMenuTitle = strMenuTitle;
	}
}

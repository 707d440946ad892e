/*
 * Holds a Common, a Lert and a type string as one Gson-annotated object. The two-argument
 * constructor fixes the type to a built-in default, while the three-argument one lets the caller
 * choose it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class LertParams {
	@Expose
	private Common common;
	@Expose
	private Lert lert;
	@Expose
	private String type;

	/**
	 * Argument order here is (lert, common), but the three-argument form takes (common, lert,
	 * type).
	 */
	public LertParams(Lert lert,Common common)
	{
		this.lert=lert;
		this.common=common;
		this.type="ilertu.lerts-add";
	}
	public LertParams(Common common, Lert lert, String type) {
		this.common = common;
		this.lert = lert;
		this.type = type;
	}

	public Common getCommon() {
		return common;
	}

	public void setCommon(Common common) {
		this.common = common;
	}

	public Lert getLert() {
		return lert;
	}

	public void setLert(Lert lert) {
		this.lert = lert;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

/*
 * Bundles app, country and language objects with seven strings (id, manufacturer, model, os, type
 * and two tokens) into one Gson-exposed object. The only constructor takes all ten values at once.
 * There is no no-argument constructor, so building a partial object means passing nulls.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Subscription {

	@Expose
	private DeviceApp app;
	@Expose
	private DeviceCountry country;
	@Expose
	private DeviceLanguage language;
	@Expose
	private String id;
	@Expose
	private String manufacturer;
	@Expose
	private String model;
	@Expose
	private String os;
	@Expose
	private String type;
	/**
	 * productionToken and sandboxToken are separate fields. Both are Strings and the constructor
	 * takes productionToken first, so swapping them is not caught at compile time.
	 */
	@Expose
	private String productionToken;
	@Expose
	private String sandboxToken;

	/**
	 * Argument order matters: the three typed objects come first, then seven adjacent String
	 * parameters from id through sandboxToken. A null argument is stored as is, and under Gson's
	 * default settings a null field is left out of the JSON.
	 */
	public Subscription(DeviceApp app, DeviceCountry country, DeviceLanguage language, String id, String manufacturer, String model, String os, String type, String productionToken, String sandboxToken) {
		this.app = app;
		this.country = country;
		this.language = language;
		this.id = id;
		this.manufacturer = manufacturer;
		this.model = model;
		this.os = os;
		this.type = type;
		this.productionToken = productionToken;
		this.sandboxToken = sandboxToken;
	}

	public DeviceApp getApp() {
		return app;
	}

	public void setApp(DeviceApp app) {
		this.app = app;
	}

	public DeviceCountry getCountry() {
		return country;
	}

	public void setCountry(DeviceCountry country) {
		this.country = country;
	}

	public DeviceLanguage getLanguage() {
		return language;
	}

	public void setLanguage(DeviceLanguage language) {
		this.language = language;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProductionToken() {
		return productionToken;
	}

	public void setProductionToken(String productionToken) {
		this.productionToken = productionToken;
	}

	public String getSandboxToken() {
		return sandboxToken;
	}

	public void setSandboxToken(String sandboxToken) {
		this.sandboxToken = sandboxToken;
	}
}

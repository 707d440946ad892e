/*
 * Describes one part record: ids, text, counters, status, link and location, each marked @Expose
 * for Gson. The six constructors each fill a different subset of fields. Anything a constructor
 * skips stays null for objects, or 0 for ints, until a setter runs.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Part {
	

	@Expose
	private String created;
	@Expose
	private String desc;
	@Expose
	private int id;
	@Expose
	private String lastedUpdate;
	@Expose
	private Link links;
	@Expose
	private Location location;
	@Expose
	private int revision;
	@Expose
	private int seq;
	@Expose
	private Status status;
	/**
	 * Exposed string field whose name matches the class name. It is null unless the seven-argument
	 * constructor or setPart fills it.
	 */
	@Expose
	private String part;

	/**
	 * Leaves created, lastedUpdate, links, location and part unset.
	 */
	public Part(int id, Status status, String desc, int revision, int seq) {
		this.id = id;
		this.status = status;
		this.desc = desc;
		this.revision = revision;
		this.seq = seq;
	}

	public Part(int id, Status status, String desc, int revision, int seq, Link links) {
		this.id = id;
		this.status = status;
		this.desc = desc;
		this.revision = revision;
		this.seq = seq;
		this.links = links;
	}

	/**
	 * Only this constructor and setPart fill part.
	 */
	public Part(int id, Status status, String desc, int revision, int seq, Link links, String part) {
		this.id = id;
		this.status = status;
		this.desc = desc;
		this.revision = revision;
		this.seq = seq;
		this.links = links;
		this.part = part;
	}

	/**
	 * Only this constructor sets created, lastedUpdate and location, alongside id and status.
	 */
	public Part(String created, String desc, int id, String lastedUpdate, Link links, Location location, int revision, int seq, Status status) {
		this.created = created;
		this.desc = desc;
		this.id = id;
		this.lastedUpdate = lastedUpdate;
		this.links = links;
		this.location = location;
		this.revision = revision;
		this.seq = seq;
		this.status = status;
	}

	/**
	 * Takes seq before revision, the reverse of the id-based constructors. Part(d, loc, 3, 1)
	 * gives seq 3 and revision 1, and swapping the two ints still compiles.
	 */
	public Part(String desc, Location location, int seq, int revision) {
		this.desc = desc;
		this.location = location;
		this.seq = seq;
		this.revision = revision;
	}

	/**
	 * Revision and id stay 0 here, and status and links stay null.
	 */
	public Part(String desc, Location location, int seq) {
		this.desc = desc;
		this.location = location;
		this.seq = seq;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLastedUpdate() {
		return lastedUpdate;
	}

	public void setLastedUpdate(String lastedUpdate) {
		this.lastedUpdate = lastedUpdate;
	}

	public Link getLinks() {
		return links;
	}

	public void setLinks(Link links) {
		this.links = links;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getPart()
	{
		return part;
	}

	public void setPart(String part)
	{
		this.part = part;
	}
}

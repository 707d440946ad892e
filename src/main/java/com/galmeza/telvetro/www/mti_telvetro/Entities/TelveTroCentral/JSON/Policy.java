/*
 * Models a policy as a set of Gson-exposed fields: car, compulsory and voluntary numbers and
 * periods, creator, insurance, status, links and free-text references. Fields are public, so
 * callers can bypass the getters and setters; remark is the only private field. Each of the nine
 * constructors fills a different subset, and any field a constructor skips stays null, or 0 for
 * id. Values are stored as the strings given, and nothing here parses or checks dates or numbers.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Policy {

	@Expose
	public Car car;
	@Expose
	public String compulsoryExpiration;
	@Expose
	public String compulsoryNo;
	@Expose
	public String compulsoryStart;
	@Expose
	public String coverageType;
	@Expose
	public String created;
	@Expose
	public Creator creator;
	/**
	 * Primitive, so an unset id reads 0 rather than null; Policy(Car) writes that 0 explicitly.
	 */
	@Expose
	public int id;
	@Expose
	public Insurance insurance;
	@Expose
	public String lastedUpdate;
	/**
	 * Held as a String, and nothing here checks that it is numeric.
	 */
	@Expose
	public String mile;
	@Expose
	public String policyNote;
	@Expose
	public String policyStatus;
	@Expose
	public Link signatureLinks;
	@Expose
	public Status status;
	@Expose
	public String type;
	@Expose
	public String voluntaryExpiration;
	@Expose
	public String voluntaryNo;
	@Expose
	public String voluntaryStart;
	@Expose
	public String voluntaryType;
	@Expose
	public String reference1;
	@Expose
	public String reference2;
	@Expose
	public String owner;
	/**
	 * The only private field. From outside it is reachable only through getRemark, setRemark or
	 * reflection such as Gson.
	 */
	@Expose
	private String remark;

	/**
	 * Sets 19 fields. voluntaryType, reference1, reference2, owner and remark stay null, so use
	 * the 24-argument form when those are needed.
	 */
	public Policy(Car car, String compulsoryExpiration, String compulsoryNo, String compulsoryStart, String coverageType, String created, Creator creator, int id, Insurance insurance, String lastedUpdate, String mile, String policyNote, String policyStatus, Link signatureLinks, Status status, String type, String voluntaryExpiration, String voluntaryNo, String voluntaryStart) {
		this.car = car;
		this.compulsoryExpiration = compulsoryExpiration;
		this.compulsoryNo = compulsoryNo;
		this.compulsoryStart = compulsoryStart;
		this.coverageType = coverageType;
		this.created = created;
		this.creator = creator;
		this.id = id;
		this.insurance = insurance;
		this.lastedUpdate = lastedUpdate;
		this.mile = mile;
		this.policyNote = policyNote;
		this.policyStatus = policyStatus;
		this.signatureLinks = signatureLinks;
		this.status = status;
		this.type = type;
		this.voluntaryExpiration = voluntaryExpiration;
		this.voluntaryNo = voluntaryNo;
		this.voluntaryStart = voluntaryStart;
	}

	/**
	 * Only car and id are set; everything else stays null.
	 */
	public Policy(Car car,int id) {
		this.car = car;
		this.id = id;
	}

	/**
	 * These overloads are told apart by argument count. (car, insurance, mile) leaves reference2
	 * null, while the four-argument form also sets it.
	 */
	public Policy(Car car, Insurance insurance, String mile) {
		this.car = car;
		this.insurance = insurance;
		this.mile = mile;
	}

	public Policy(Car car, Insurance insurance, String mile, String reference2) {
		this.car = car;
		this.insurance = insurance;
		this.mile = mile;
		this.reference2 = reference2;
	}

	/**
	 * Gives the same id of 0 as the default, with only car filled.
	 */
	public Policy(Car car) {
		this.id = 0;
		this.car = car;
	}

	/**
	 * Fills the voluntary fields and creator but no compulsory ones. The order here is No, Start,
	 * Expiration, whereas the 19- and 24-argument constructors use Expiration, No, Start. All are
	 * Strings, so a swap compiles silently.
	 */
	public Policy(Car car, Insurance insurance, String voluntaryNo, String voluntaryStart, String voluntaryExpiration, Creator creator) {
		this.car = car;
		this.insurance = insurance;
		this.voluntaryNo = voluntaryNo;
		this.voluntaryStart = voluntaryStart;
		this.voluntaryExpiration = voluntaryExpiration;
		this.creator = creator;
	}

	/**
	 * Sets all 24 fields. With so many adjacent String parameters, the compiler cannot catch a
	 * misplaced argument.
	 */
	public Policy(Car car, String compulsoryExpiration, String compulsoryNo, String compulsoryStart, String coverageType, String created, Creator creator, int id, Insurance insurance, String lastedUpdate, String mile, String policyNote, String policyStatus, Link signatureLinks, Status status, String type, String voluntaryExpiration, String voluntaryNo, String voluntaryStart, String voluntaryType, String reference1, String reference2, String owner, String remark)
	{
		this.car = car;
		this.compulsoryExpiration = compulsoryExpiration;
		this.compulsoryNo = compulsoryNo;
		this.compulsoryStart = compulsoryStart;
		this.coverageType = coverageType;
		this.created = created;
		this.creator = creator;
		this.id = id;
		this.insurance = insurance;
		this.lastedUpdate = lastedUpdate;
		this.mile = mile;
		this.policyNote = policyNote;
		this.policyStatus = policyStatus;
		this.signatureLinks = signatureLinks;
		this.status = status;
		this.type = type;
		this.voluntaryExpiration = voluntaryExpiration;
		this.voluntaryNo = voluntaryNo;
		this.voluntaryStart = voluntaryStart;
		this.voluntaryType = voluntaryType;
		this.reference1 = reference1;
		this.reference2 = reference2;
		this.owner = owner;
		this.remark = remark;
	}

	/**
	 * Every field stays null and id stays 0; setters or reflection must fill them.
	 */
	public Policy()
	{
	}

	/**
	 * Id-only form: Policy(42) yields id 42 with every other field null.
	 */
	public Policy(int intPolicyId)
	{
		this.id = intPolicyId;
	}

	public Car getCar() {
		return car;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	public String getCompulsoryExpiration() {
		return compulsoryExpiration;
	}

	public void setCompulsoryExpiration(String compulsoryExpiration) {
		this.compulsoryExpiration = compulsoryExpiration;
	}

	public String getCompulsoryNo() {
		return compulsoryNo;
	}

	public void setCompulsoryNo(String compulsoryNo) {
		this.compulsoryNo = compulsoryNo;
	}

	public String getCompulsoryStart() {
		return compulsoryStart;
	}

	public void setCompulsoryStart(String compulsoryStart) {
		this.compulsoryStart = compulsoryStart;
	}

	public String getCoverageType() {
		return coverageType;
	}

	public void setCoverageType(String coverageType) {
		this.coverageType = coverageType;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public Creator getCreator() {
		return creator;
	}

	public void setCreator(Creator creator) {
		this.creator = creator;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Insurance getInsurance() {
		return insurance;
	}

	public void setInsurance(Insurance insurance) {
		this.insurance = insurance;
	}

	public String getLastedUpdate() {
		return lastedUpdate;
	}

	public void setLastedUpdate(String lastedUpdate) {
		this.lastedUpdate = lastedUpdate;
	}

	public String getMile() {
		return mile;
	}

	public void setMile(String mile) {
		this.mile = mile;
	}

	public String getPolicyNote() {
		return policyNote;
	}

	public void setPolicyNote(String policyNote) {
		this.policyNote = policyNote;
	}

	public String getPolicyStatus() {
		return policyStatus;
	}

	public void setPolicyStatus(String policyStatus) {
		this.policyStatus = policyStatus;
	}

	public Link getSignatureLinks() {
		return signatureLinks;
	}

	public void setSignatureLinks(Link signatureLinks) {
		this.signatureLinks = signatureLinks;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVoluntaryExpiration() {
		return voluntaryExpiration;
	}

	public void setVoluntaryExpiration(String voluntaryExpiration) {
		this.voluntaryExpiration = voluntaryExpiration;
	}

	public String getVoluntaryNo() {
		return voluntaryNo;
	}

	public void setVoluntaryNo(String voluntaryNo) {
		this.voluntaryNo = voluntaryNo;
	}

	public String getVoluntaryStart() {
		return voluntaryStart;
	}

	public void setVoluntaryStart(String voluntaryStart) {
		this.voluntaryStart = voluntaryStart;
	}

	/**
	 * reference1 is set only by the 24-argument constructor or this setter.
	 */
	public String getReference1()
	{
		return reference1;
	}

	public void setReference1(String reference1)
	{
		this.reference1 = reference1;
	}

	/**
	 * reference2 can also come from the four-argument (car, insurance, mile, reference2)
	 * constructor.
	 */
	public String getReference2()
	{
		return reference2;
	}

	public void setReference2(String reference2)
	{
		this.reference2 = reference2;
	}

	/**
	 * owner is set only by the 24-argument constructor or this setter.
	 */
	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	/**
	 * No constructor other than the 24-argument one takes voluntaryType, so this setter is the
	 * other way to fill it.
	 */
	public String getVoluntaryType()
	{
		return voluntaryType;
	}

	public void setVoluntaryType(String voluntaryType)
	{
		this.voluntaryType = voluntaryType;
	}
}

/*
 * Serializable record of one service call, stamped with its creation time in the constructor.
 * buildLog fills it from an IPMO reply: the dwdm value, IP, state, both dates, type and
 * description. It adds a row count only when the reply is an MPO. The json and id fields are never
 * set by buildLog and stay null unless a caller sets them.
 */
package com.velsatix.svs.model;

import com.velsatix.svs.inf.IPMO;

import java.io.Serializable;
import java.util.Date;

public class Webservicelog implements Serializable {
	private static final long serialVersionUID = 4192111326671401575L;
	
	public Webservicelog(){
		// tm records when this object was built, not when the call it describes started.
		tm=new Date();
	}
	
	private String json;
	private String dw;
	private String id;
	private String ip;
	private short sta;
	private String stype;
	private Date qs;
	private Date zz;
	private Date tm;
	/**
	 * Stays 0 whenever the reply passed to buildLog is not an MPO.
	 */
	private int cnt=0;
	private String desc;
	
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
	public String getDw() {
		return dw;
	}
	public void setDw(String dw) {
		this.dw = dw;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public short getSta() {
		return sta;
	}
	public void setSta(short sta) {
		this.sta = sta;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public Date getQs() {
		return qs;
	}
	public void setQs(Date qs) {
		this.qs = qs;
	}
	public Date getZz() {
		return zz;
	}
	public void setZz(Date zz) {
		this.zz = zz;
	}
	public Date getTm() {
		return tm;
	}
	public void setTm(Date tm) {
		this.tm = tm;
	}
	
	public int getCnt() {
		return cnt;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	
	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


	public static Webservicelog buildLog(IPMO mpo) {
		Webservicelog log=new Webservicelog();
		log.setDw(mpo.getDwdm());
		log.setIp(mpo.getIp());
		// The cast keeps only the low 16 bits, so a state of 70000 is stored as 4464.
		log.setSta((short)mpo.getState());
		log.setQs(mpo.getQsrq());
		log.setZz(mpo.getZzrq());
		log.setStype(mpo.getType());
		if(mpo instanceof MPO){
			// Counts the reply's data entries; a null data collection here throws
			// NullPointerException.
			log.setCnt(((MPO) mpo).getData().size());
		}
		log.setDesc(mpo.getDescription());
		return log;
	}
}

/*
 * Holds the reply: the request's fields plus a state, a description and a list of row maps. A
 * handler builds one with copyFrom and adds rows to the list that getData returns.
 */
package com.velsatix.svs.model;

import com.velsatix.svs.inf.IPMO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reply with its rows; data starts empty.
 */
public class MPO extends IParam implements IPMO {
	
	private int state;
	private String description;
	/**
	 * getData hands out this list itself, so rows added by the caller become part of the reply.
	 */
	private List<Map<String,Object>> data=new ArrayList<Map<String,Object>>();
	
	/**
	 * Copies the five request fields; state stays 0 and description null until they are set.
	 */
	public static MPO copyFrom(IParam param){
		MPO mpo=new MPO();
		mpo.setType(param.getType());
		mpo.setIp(param.getIp());
		mpo.setDwdm(param.getDwdm());
		mpo.setQsrq(param.getQsrq());
		mpo.setZzrq(param.getZzrq());
		return mpo;
	}
	
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDescription(String description,Exception e) {
		this.description = description+":"+e.getMessage();
	}
	public List<Map<String,Object>> getData() {
		return data;
	}
}

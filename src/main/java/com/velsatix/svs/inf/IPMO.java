package com.velsatix.svs.inf;

import java.util.Date;

/**
 * The reply to a request: the request's fields, a state and a description.
 */
public interface IPMO {
	
	String getType();
	String getIp();
	void setIp(String ip);
	String getDwdm();
	Date getQsrq();
	Date getZzrq();
	int getState();
	String getDescription();
	void setDescription(String description);
	void setDescription(String description,Exception e);
}

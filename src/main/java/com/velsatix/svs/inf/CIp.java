/*
 * Contract for checking a caller's IP and storing a Webservicelog record.
 */
package com.velsatix.svs.inf;

import com.velsatix.svs.model.Webservicelog;

public interface CIp {
	
	boolean CKIP(String ip);
	void saveLog(Webservicelog log);
}

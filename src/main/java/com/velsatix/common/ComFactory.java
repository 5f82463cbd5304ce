/*
 * Reads process-wide settings from system properties when the class loads and copies handler names
 * from a Properties object into DBServer. It also keeps a CIp instance that is created on the
 * first getCip call and then shared by callers.
 */
package com.velsatix.common;

import com.velsatix.svs.imp.CIpImp;
import com.velsatix.svs.imp.DBServer;
import com.velsatix.svs.imp.NTiException;
import com.velsatix.svs.inf.CIp;

import java.util.Properties;

/**
 * Settings from system properties, the handler registration and the shared CIp.
 */
public class ComFactory {
	
	/**
	 * Boolean.getBoolean is true only when svs.assert is set to "true", ignoring case; an unset
	 * property gives false.
	 */
	public static boolean _assert=Boolean.getBoolean("svs.assert");
	public static String handler_properties=System.getProperty("svs.handlers");
	/**
	 * Caller IPs allowed, comma-separated.
	 */
	public static String ips=System.getProperty("svs.ips","127.0.0.1");
	
	/**
	 * Each property name becomes a handler key and its trimmed value the class name; an
	 * NTiException from putClassName ends the loop at that entry.
	 */
	public static void addHandler(Properties prop) throws NTiException{
		for(String key:prop.stringPropertyNames()){
			DBServer.putClassName(key,prop.getProperty(key).trim());
		}
	}
	
	private static CIp cip=null;
	public static CIp getCip() {
		if(cip==null)cip=new CIpImp();
		return cip;
	}
}

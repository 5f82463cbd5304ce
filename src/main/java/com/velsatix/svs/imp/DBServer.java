/*
 * Routes each request to a handler class registered under the request's type key. The static block
 * reads a properties file and passes it to ComFactory.addHandler. The file is
 * ComFactory.handler_properties if that is set, or else handlers.properties on the classpath. MAIN
 * rejects an empty type, then runs the Vali check, and only if that passes creates a fresh handler
 * instance for the type. Failures come back as a copy of the request with a description code
 * instead of an exception.
 */
package com.velsatix.svs.imp;

import com.velsatix.common.ComFactory;
import com.velsatix.svs.inf.IPMO;
import com.velsatix.svs.inf.Ti;
import com.velsatix.svs.model.IParam;
import com.velsatix.svs.model.MPO;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBServer {
	
	private static Log   log=null;
	/**
	 * ConcurrentHashMap rejects null keys and values, so putClass with a null key or class throws
	 * NullPointerException.
	 */
	private static Map<String,Class<? extends Ti>> cMap=null;
	static{
		cMap=new ConcurrentHashMap<String,Class<? extends Ti>>();
		InputStream is=null;
		try {
			if(ComFactory._assert)getLog().info(DBServer.class.getClassLoader().getResource("."));
			if(ComFactory.handler_properties!=null){
				is=new FileInputStream(ComFactory.handler_properties);
			}else{
				is=DBServer.class.getClassLoader().getResourceAsStream("handlers.properties");
			}
			if(is!=null){
				Properties prop=new Properties();
				prop.load(is);
				ComFactory.addHandler(prop);
				// The stream is nulled after closing so the finally block does not close it a
				// second time.
				is.close();
				is=null;
			}else{
				if(ComFactory._assert)getLog().info("没有配置处理程序");
			}
		} catch (Exception e) {
			// A load failure is only logged, so the class still initializes with whatever handlers
			// were registered before the failure.
			getLog().error("加载处理程序失败",e);
		}
		finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * msg is built from param before the try, so every error reply carries the request's data and
	 * the caller's IP.
	 */
	public static IPMO MAIN(IParam param){
		IPMO msg=MPO.copyFrom(param);
		IPMO ipo=null;
		try
		{
			String type=param.getType();
			msg.setIp(param.getIp());
			if(type==null||"".equals(type)){
				msg.setDescription("@type_null");
				return  msg;
			}
			
			// A non-null result from the validator is a rejection and is returned as-is, skipping
			// handler lookup.
			ipo=getVali().fetch(param);
			if(ipo!=null)return ipo;
			
			Ti ti=findTi(type);	    
			if(ti==null){
				msg.setDescription("@type_err");
				return  msg;
			}	
			ipo=ti.fetch(param);
			return  ipo;
		}catch(Exception e){
			e.printStackTrace();
			// Exceptions thrown by the validator or the handler end up here as "@server_failed"
			// rather than propagating.
			msg.setDescription("@server_failed",e);
			return msg;
		}
	}
	
	public static Ti findTi(String t){
		Class<? extends Ti> tc=cMap.get(t);
		if(tc==null)return null;
		try {
			// A new instance is made on every call, so handlers need an accessible no-argument
			// constructor. If construction fails, this returns null and MAIN answers "@type_err".
			return tc.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static Ti vali=null;
	public static Ti getVali() {
		// Created lazily on first use and then shared by all later calls.
		if(vali==null)vali=new Vali();
		return vali;
	}

	public static void putClass(String key,Class<? extends Ti> tc){
		cMap.put(key, tc);
	}
	public static void putClassName(String key,String tc) throws NTiException{
		Class<? extends Ti> cs;
		try {
			// asSubclass throws ClassCastException for a class that does not implement Ti. That
			// exception and ClassNotFoundException are both wrapped in NTiException.
			cs = Class.forName(tc).asSubclass(Ti.class);
			putClass(key,cs);
		} catch (Exception e) {
			throw new NTiException(e);
		}
	}
	
	private static Log getLog(){
		// The logger is named after ComFactory, not DBServer.
		if(log==null)log=LogFactory.getLog(ComFactory.class);
		return log;
	}
}

/*
 * Decides whether a caller address is allowed and saves request log entries through Hibernate.
 */
package com.velsatix.svs.imp;

import com.velsatix.common.ComFactory;
import com.velsatix.svs.inf.CIp;
import com.velsatix.svs.model.Webservicelog;

import java.util.Arrays;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Checks the caller IP against ComFactory.ips and stores the log with Hibernate (hibernate.cfg.xml).
 */
public class CIpImp implements CIp {
	
	private SessionFactory sf=null;

	@Override
	public boolean CKIP(String ip) {
		return Arrays.asList(ComFactory.ips.split("\\s*,\\s*")).contains(ip);
	}

	@Override
	public synchronized void saveLog(Webservicelog log) {
		// The method is synchronized, so only one factory is built even when calls arrive
		// together.
		if(sf==null)sf=new Configuration().configure().buildSessionFactory();
		Session s=sf.openSession();
		// Each log gets its own session and transaction; if save or commit throws, the finally
		// block still closes the session and the exception propagates.
		try {
			s.beginTransaction();
			s.save(log);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
	}
}

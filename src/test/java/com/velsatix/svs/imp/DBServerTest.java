/*
 * Tests that registering a class that cannot be loaded throws NTiException. It also tests that
 * setting svs.handlers to "none" produces exactly one record on the ComFactory logger.
 */
package com.velsatix.svs.imp;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.junit.Test;

public class DBServerTest {

	@Test(expected=NTiException.class)
	public void putClassNameOfNoClassThrows() throws NTiException {
		DBServer.putClassName("x","com.velsatix.NoSuchTi");
	}

	@Test
	public void missingHandlerFileIsLogged() throws Exception {
		int[] n={0};
		Logger l=Logger.getLogger("com.velsatix.common.ComFactory");
		// The filter counts each record and returns false, since n[0]++<0 is never true, so
		// records are counted but not printed.
		l.setFilter(r->n[0]++<0);
		System.setProperty("svs.handlers","none");
		URL[] cp={new URL("file:target/classes/"),Log.class.getProtectionDomain().getCodeSource().getLocation()};
		// A fresh loader with no parent loads and initialises DBServer and ComFactory again, so
		// their static code reruns with the property set. java.util.logging still comes from the
		// bootstrap loader, so the filter above sees the records.
		Class.forName(DBServer.class.getName(),true,new URLClassLoader(cp,null));
		System.clearProperty("svs.handlers");
		l.setFilter(null);
		assertEquals(1,n[0]);
	}
}

package com.velsatix.svs.imp;

import org.junit.Test;

public class DBServerTest {

	@Test(expected=NTiException.class)
	public void putClassNameOfNoClassThrows() throws NTiException {
		DBServer.putClassName("x","com.velsatix.NoSuchTi");
	}
}

/*
 * Runs before any handler and asks ComFactory's CIp whether the caller's IP passes. It returns
 * null to let DBServer.MAIN continue, or a copied reply marked "@vali_failed" to stop it.
 */
package com.velsatix.svs.imp;

import com.velsatix.common.ComFactory;
import com.velsatix.svs.inf.CIp;
import com.velsatix.svs.inf.IPMO;
import com.velsatix.svs.inf.Ti;
import com.velsatix.svs.model.IParam;
import com.velsatix.svs.model.MPO;

public class Vali implements Ti {

	@Override
	public IPMO fetch(IParam param) {
		CIp cip=ComFactory.getCip();
		boolean ok=cip.CKIP(param.getIp());
		if(ok){
			return null;
		}
		MPO ipo=MPO.copyFrom(param);
		ipo.setDescription("@vali_failed");
		return ipo;
	}

}

/*
 * Handler contract turning a request into a reply; DBServer.MAIN treats a null reply from its
 * validator as a pass.
 */
package com.velsatix.svs.inf;

import com.velsatix.svs.model.IParam;

public interface Ti {

	IPMO fetch(IParam param);
}

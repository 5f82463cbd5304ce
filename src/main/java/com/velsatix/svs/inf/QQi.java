/*
 * JAX-WS service contract with a text call and a byte-array call, each answering in its input's
 * form.
 */
package com.velsatix.svs.inf;

import javax.jws.WebService;

@WebService
public interface QQi {

	String fetchData(String content);
	
	byte[] fetchGzipData(byte[] gzipContent);
}

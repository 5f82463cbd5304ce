package com.velsatix.svs.inf;

/**
 * Fetches data for text content, or for gzip-compressed byte content.
 */
public interface QQi {

	String fetchData(String content);
	
	byte[] fetchGzipData(byte[] gzipContent);
}

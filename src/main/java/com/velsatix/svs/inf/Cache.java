/*
 * Generic key-value cache contract; behavior on missing or null keys is left to implementations.
 */
package com.velsatix.svs.inf;

public interface Cache<K,V> {	
	
	void put(K key, V value);
	
	V get(K key);
	
	void remove(K key);
	
	void clear();
}

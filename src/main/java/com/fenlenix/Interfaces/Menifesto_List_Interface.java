/*
 * Callback contract that hands a single string result to its implementer.
 */
package com.fenlenix.Interfaces;

public interface Menifesto_List_Interface {

	public void menifestoListCallback(String callback);
}

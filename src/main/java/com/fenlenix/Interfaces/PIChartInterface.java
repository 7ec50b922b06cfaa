/*
 * Callback contract that hands a list of percentage strings to implementers.
 */
package com.fenlenix.Interfaces;

import java.util.ArrayList;

public interface PIChartInterface {
	
	public void getPIChartData(ArrayList<String> PIChartPercentage);
}

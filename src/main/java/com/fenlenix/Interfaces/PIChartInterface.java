package com.fenlenix.Interfaces;

import java.util.ArrayList;

public interface PIChartInterface {
	
	public void getPIChatData(ArrayList<String> getPiChartData);
}

/*
 * Draws a pie chart of party percentages. onCreateView starts the async load and styles the shared
 * renderer. onResume builds the chart view into the chart layout on the first resume and repaints
 * it on later ones. getPIChartData parses the strings into VALUES, adds one slice and one colored
 * renderer per name, and repaints if the view exists.
 */
package com.fenlenix.Fragment;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybelio.Activity.R;
import com.fenlenix.AsyschTask.PIChartAsysnch;
import com.fenlenix.Interfaces.PIChartInterface;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Pie chart of five party shares. PIChartAsysnch loads the data and calls getPIChartData back.
 */
public class PIChart_Fragment extends Fragment implements PIChartInterface {
	
	View v;
	Context cnt;
	private GraphicalView mChartView;
	private static int[] COLORS = new int[] { Color.WHITE, Color.rgb(255,
			153, 51), Color.RED, Color.GREEN, Color.rgb(17, 136, 6) };
	/**
	 * VALUES is static, so every instance shares it; slots that a shorter result list does not
	 * fill keep earlier values, which are 0.0 at first.
	 */
	private static double[] VALUES = new double[5];
	private static String[] NAME_LIST = new String[] { "AAP", "BJP", "BSP",
			"OTHERS", "CONGRESS" };
	private CategorySeries mSeries = new CategorySeries("");
	private DefaultRenderer mRenderer = new DefaultRenderer();
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.graph_fragment, container, false);
		
		cnt = getActivity();
		
		
		getPiChartDetails();
		drawPIChart();
		return v;
	}
	private void drawPIChart() {
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setLabelsTextSize(20);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setLegendTextSize(25);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(getResources().getColor(R.color.colorsss));
		mRenderer.setMargins(new int[] { 0, 30, 15, 20 });
		mRenderer.setDisplayValues(true);
		
	}
	
	private void getPiChartDetails() {
		new PIChartAsysnch(cnt, this).execute();
	}
	
	public void onResume() {
		super.onResume();
		// mChartView is null only on the first resume. Data that arrives before that first resume
		// is already in mSeries when the view is built; data that arrives later shows through
		// repaint.
		if (mChartView == null) {
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.chart);
			mChartView = ChartFactory.getPieChartView(getActivity(), mSeries,
					mRenderer);
			mRenderer.setClickEnabled(true);
			layout.addView(mChartView, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		} else {
			mChartView.repaint();
		}
	}

	@Override
	public void getPIChartData(ArrayList<String> PIChartPercentage) {
		try {
			for (int i = 0; i < PIChartPercentage.size(); i++) {
				// More than five strings overflow VALUES, and a non-numeric string throws. Either
				// exception lands in the catch and is logged: slots parsed earlier stay set, but
				// no slice is added, since adding starts only after parsing.
				VALUES[i] = Double.parseDouble(PIChartPercentage.get(i));
			}

			for (int i = 0; i < VALUES.length; i++) {

				mSeries.add(NAME_LIST[i] + " ", VALUES[i]);

				SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
				// getItemCount()-1 is the index of the slice just added, so on a first call slice
				// i gets COLORS[i]; for example, BSP at index 2 gets red. The modulo wraps once
				// more than five slices exist.
				renderer.setColor(COLORS[(mSeries.getItemCount() - 1)
						% COLORS.length]);
				renderer.setDisplayBoundingPoints(true);
				mRenderer.addSeriesRenderer(renderer);
			}

			if (mChartView != null) {
				mChartView.repaint();
			}

		} catch (Exception c) {
			Log.d("Error", " GetPIChartData " + c);
		}
		
	}
	
}

/*
 * Turns a string array into rows of one TextView each and sends row taps to a callback. One
 * instance, built with the callback, only records it in the static field. Another instance, built
 * with a context and names, renders the rows and calls the recorded callback, so the callback
 * instance must be created first.
 */
package com.fenlenix.Customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybelio.Activity.R;
import com.fenlenix.Interfaces.Menifesto_List_Interface;

/**
 * Rows of menifesto_list_base_adapter. A tap on a row calls menifestoListCallback with its name.
 */
public class MenifestoListBaseAdapter extends BaseAdapter {

	/**
	 * Static, because Menifesto_List hands itself in through one instance and shows its rows
	 * through another.
	 */
	private static Menifesto_List_Interface menifestoListInterface;
	private String[] names;
	private LayoutInflater inflater;

	/**
	 * Leaves names and inflater null, so this instance can only register the callback and cannot
	 * back a list.
	 */
	public MenifestoListBaseAdapter(Menifesto_List_Interface menifestoListInterface) {
		MenifestoListBaseAdapter.menifestoListInterface = menifestoListInterface;
	}

	public MenifestoListBaseAdapter(Context context, String[] names) {
		this.names = names;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled and gets a fresh click listener below, so it reports the name
		// at its new position rather than the one it first showed.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.menifesto_list_base_adapter, parent, false);
		TextView name = (TextView) row.findViewById(R.id.menifesto_list_textview);
		name.setText(names[position]);
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menifestoListInterface.menifestoListCallback(names[position]);
			}
		});
		return row;
	}
}

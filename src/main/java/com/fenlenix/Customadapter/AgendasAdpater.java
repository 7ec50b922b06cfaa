/*
 * Inflates agenda_adapter for each string and writes the string into agenda_adapter_textview,
 * using ArrayAdapter's own row handling.
 */
package com.fenlenix.Customadapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cybelio.Activity.R;

/**
 * One agenda_adapter row per agenda string.
 */
public class AgendasAdpater extends ArrayAdapter<String> {

	public AgendasAdpater(Context context, String[] agendas) {
		super(context, R.layout.agenda_adapter, R.id.agenda_adapter_textview, agendas);
	}
}

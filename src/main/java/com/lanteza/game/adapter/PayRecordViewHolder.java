/*
 * Caches the four text views of one payment record row. PayRecordAdapter stores it in the row's
 * tag and fills it on each bind.
 */
package com.lanteza.game.adapter;

import android.widget.TextView;

import com.rennotia.fixpatch.AntilazyLoad;

public class PayRecordViewHolder {
	TextView orderIdView;
	TextView orderTimeView;
	TextView orderTypeView;
	TextView amountView;
	final PayRecordAdapter adapter;

	public PayRecordViewHolder(PayRecordAdapter adapter) {
		this.adapter = adapter;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}

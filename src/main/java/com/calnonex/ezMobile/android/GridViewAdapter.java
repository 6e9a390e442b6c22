/*
 * Stripes alternating grid cells grey and white, and hides the fieldText view for entries whose
 * fieldText value starts and ends with '#'.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class GridViewAdapter extends SimpleAdapter {
	
	List<? extends Map<String,?>> mData;
	public boolean HasNote = false;
	public GridViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data,resource,from,to);
		
		mData = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		
		// Position 1 gives 2 % 2 == 0, so odd positions get grey and even ones, from 0, get white;
		// both branches set a colour because recycled views keep the old one.
		if(((position+1) % 2 )== 0)
			view.setBackgroundColor(Color.parseColor("#f2f2f2"));
		else
			view.setBackgroundColor(Color.WHITE);

		// Assumes each map holds a non-null String under "fieldText"; null would fail at
		// startsWith.
		String temp = (String) mData.get(position).get("fieldText");
		
		Log.d("gridview",String.valueOf(position) + " - " + temp);
		
		TextView tv = (TextView) view.findViewById(R.id.fieldText);
		
		// A lone "#" also matches. The else branch restores visibility on recycled views.
		if (temp.startsWith("#") && temp.endsWith("#"))
		{
			//this is placeholder
			//hide the item
			tv.setVisibility(View.GONE);
		}
		else
		{
			//normal item
			tv.setVisibility(View.VISIBLE);
		}

		return view;
	}
}

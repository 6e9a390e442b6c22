/*
 * A list adapter for a dialog of form group names. Each entry in groups maps a view id in the
 * fragment's currentView to that group's name. Each row shows one name with its check box hidden.
 * Tapping a row finds the matching id, scrolls scrollView1 to that view and dismisses the dialog
 * passed in.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.calnonex.ezMobile.android.fragment.JobDataFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class groupListAdapter extends BaseAdapter {

	String selectedJobId="";
	String ID_SPLITER=";;";
	/**
	 * Keys are view ids looked up in listActivity.currentView, and values are the names that are
	 * shown and matched on tap.
	 */
	ArrayList<HashMap<Integer,String>> groups;
	private LayoutInflater mInflater;
	JobDataFragment listActivity;
	AlertDialog dialog;

	public groupListAdapter(JobDataFragment c, ArrayList<HashMap<Integer,String>> l,AlertDialog dialog) {
		
		listActivity = c;
		mInflater = LayoutInflater.from(c.getActivity());
		groups = l;
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	
	@Override
	
	public Object getItem(int position) {
		
		return groups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	
	 
	public View getView(int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder = new ViewHolder();
		
		// A row is inflated on every call instead of recycling convertView, so each row gets fresh
		// listeners and a fresh holder.
		convertView = mInflater.inflate(R.layout.groupitem, null);
		holder.checkBoxGroup = (CheckBox) convertView.findViewById(R.id.checkBoxGroup);
		holder.checkBoxGroup.setVisibility(View.GONE);
		holder.textViewGroup = (TextView) convertView.findViewById(R.id.textViewGroup);
		
	 
		// Scroll the job form to the group whose name was tapped
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TextView  textViewGroup=(TextView)v.findViewById(R.id.textViewGroup);
				String groupName = textViewGroup.getText().toString();
                // The match is on displayed text, not row position, so the first group in list
                // order wins a duplicate name. The labeled break ends both loops after that first
                // match.
                OUTER:for(HashMap<Integer,String> hm:groups){
                   for(int key:hm.keySet()){
                       if (hm.get(key).equals(groupName)) {
                           // getTop is measured from the group view's parent, and that offset is
                           // used directly as the vertical scroll position.
                           int scrollPos = listActivity.currentView.findViewById(key).getTop();
                           NestedScrollView scrollView = (NestedScrollView) listActivity.currentView.findViewById(R.id.scrollView1);
                           scrollView.scrollTo(0, scrollPos);
                           dialog.dismiss();
                           break OUTER;
                       }
                   }
                }
			}});
		
	
		// The touch listener only greys the background and returns false, so the touch still
		// reaches the click listener.
		convertView.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setBackgroundResource(R.color.GreyColor);
				return false;
			}});
		
		convertView.setTag(holder);
 
		holder.checkBoxGroup.setChecked(true);

	
			// A map with several entries leaves the last value in its iteration order; with one
			// entry per map, that is the group's name.
			for (String g1 : groups.get(position).values()) {
				holder.textViewGroup.setText(g1);
			}
		
		
	 
		return convertView;
	}
	
	
	public final class ViewHolder {
		public CheckBox checkBoxGroup;
		public TextView textViewGroup;
	}

}

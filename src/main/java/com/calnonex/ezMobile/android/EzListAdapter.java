/*
 * Turns a list of job records, each a map of fields keyed by name, into rows of a job list.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag. It then fills the
 * address, dates, form name, thumbnail, photo count and done icon, mostly through
 * JobBriefInfoFiller. Tapping a row's thumbnail loads that job's header, primes the shared
 * application object and opens the job detail screen on its photo tab. The row whose id matches
 * the job given at construction is shaded grey.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class EzListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Activity listActivity;
	/**
	 * Each entry must hold the keys pkID, addr, dueDate, startDate, formName and doneTag, with the
	 * two dates stored as Date objects.
	 */
	ArrayList<HashMap<String,Object>> mList;
	/**
	 * Job id to highlight; getView compares it with each row's pkID.
	 */
	String selectedJobId = "";
	
	HashMap<String, Bitmap> imgList;
	HashMap<String, Integer> imgCountList;
	
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	public final class ViewHolder {
	    public TextView addr;
	    public TextView pkId;
	    public TextView dueDate;
	    public ImageView photoThumb;
	    public ImageView doneIcon;
	    public TextView photoCount;
	    public TextView slash;
	    public TextView formName;
	    public TextView stDate;
	  }
	
	public EzListAdapter(Activity activity, ArrayList<HashMap<String,Object>> jobList, String currentJobId) {
		listActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mList = jobList;
		
		imgList = new HashMap<String, Bitmap>();
		imgCountList = new HashMap<String, Integer>();
		
		selectedJobId = currentJobId;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}
	
	private void WriteLog(String msg)
	{
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
		// Only a new row is inflated and searched for its views; a recycled row brings its holder
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout parameters of the layout's root are not
			// applied here.
			convertView = mInflater.inflate(R.layout.joblistdapter, null);
			
			holder.photoThumb = (ImageView) convertView.findViewById(R.id.jobImg);			
			holder.doneIcon = (ImageView) convertView.findViewById(R.id.doneIcon);
			holder.photoCount = (TextView)convertView.findViewById(R.id.photoCount);
			holder.addr = (TextView) convertView.findViewById(R.id.propertyPhoto);
			holder.pkId= (TextView) convertView.findViewById(R.id.pkID);
			
			holder.dueDate= (TextView) convertView.findViewById(R.id.dueDate);
			holder.slash = (TextView) convertView.findViewById(R.id.slash);
			holder.stDate= (TextView) convertView.findViewById(R.id.stDate);
			holder.formName= (TextView) convertView.findViewById(R.id.textViewFormname);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String pkId = mList.get(position).get("pkID").toString();
		JobBriefInfoFiller infoFiller = new JobBriefInfoFiller(pkId);
		infoFiller.populateAddress(holder.addr, mList.get(position).get("addr").toString());
		holder.pkId.setText(pkId);
		Date dtDueDate = (Date)mList.get(position).get("dueDate");
		Date dtStDate = (Date)mList.get(position).get("startDate");
		infoFiller.populateDueStart(holder.dueDate, dtDueDate, 
				holder.slash, holder.stDate, dtStDate, ((AppVariable) listActivity.getApplicationContext()).CurrentUser.Country);
		
		// Image sources in the form name are drawable resource ids
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
	    	    // The source attribute is a drawable resource id, written as decimal text by the
	    	    // format call below, so parsing it returns that id.
	    	    int id = Integer.parseInt(source);
	    	    Drawable d = listActivity.getResources().getDrawable(id);
	    	    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
	    	    return d;
	    	}
	    };
	    
		// Form names mark alerts with [B2B!] or [TD!]. Each marker becomes an img tag whose source
		// is the %1$s placeholder.
		String msg = mList.get(position).get("formName").toString()
				.replace("%", "%%")
				.replace("[B2B!]", "<img src ='%1$s' />")
				.replace("[TD!]", "<img src ='%1$s' />");
		// A single argument fills every %1$s, since both markers expand to the same alert icon. Any
		// literal % in a form name is doubled above, so the format call keeps it as text.
		msg = String.format(msg, R.drawable.alert_icon);
		// Html.fromHtml resolves each img tag through imageGetter, which draws the icon inline at
		// its intrinsic size.
		holder.formName.setText(Html.fromHtml(msg, imageGetter, null));
		
		Integer nPhotoCount = 0;
		String strPosition = Integer.toString(position);
			WriteLog("9.1 Start to get job thumbnail - position = " + strPosition);
			String path = PhotoHelper.GetJobFirstPhoto(mList.get(position).get("pkID").toString());
			Bitmap thumbnail = PhotoHelper.GetBitmapByPath(path);
			
			// The photo count is read only when a first photo loads as a bitmap; otherwise the row
			// shows 0.
			if (thumbnail != null)
			{
				nPhotoCount = CommonUtil.INSTANCE.getPhotoCount(mList.get(position).get("pkID").toString());				
			}
			WriteLog("9.2 End to get job thumbnail - position = " + strPosition);
		
		infoFiller.populateThumbnail(holder.photoThumb, thumbnail);
		infoFiller.populatePhotoCount(holder.photoCount, nPhotoCount);
		// A new listener is attached on every bind, so a recycled row's thumbnail opens the job at
		// its current position.
		holder.photoThumb.setOnClickListener(new View.OnClickListener() {
      	  @Override
      	  public void onClick(View v) {
      		String temPKID = mList.get(position).get("pkID").toString();
            Intent myIntent = new Intent();
            myIntent.setClass(listActivity, JobDataActivity.class);
            AppVariable currApp = ((AppVariable) listActivity.getApplicationContext());
            
            ezMobileBL mobileBL = new ezMobileBL(listActivity);
			// The header is loaded from the business layer at click time rather than taken from
			// the list entry.
			Header header = mobileBL.GetHeaderInfo(temPKID);
            currApp.InspectionId = temPKID;
            
            // Clears the group, stage, description and job type selections, and sets
            // isGotoPhotoTab. The map balloon sets the same job fields but not these extra ones.
            currApp.CurrentComments = "";
			currApp.GroupCode = "";
			currApp.GroupName = "";
			currApp.productCode = header.ProductCode;
			currApp.CompanyId = String.valueOf(header.CompanyId);
			currApp.PolyNum = header.PlicyNumber;
			currApp.isGotoPhotoTab = true;
			currApp.SelectedStage = "";
			currApp.SelectedDesc = "";
			currApp.JobType = "";
			
            // Request code 2 matches the code BalloonView uses to open the same detail screen.
            listActivity.startActivityForResult(myIntent, 2);
      	  }
      	});
		
		String doneTag = mList.get(position).get("doneTag").toString();
		infoFiller.populateDoneIcon(holder.doneIcon, doneTag);
		
		// Shades the row of the job passed at construction. The else branch resets a recycled row
		// that was shaded earlier.
		if (pkId.equals(selectedJobId)) {
			convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}else{
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

}

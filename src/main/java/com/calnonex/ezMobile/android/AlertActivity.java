/*
 * Lists alert news items. On creation it first shows the items already stored locally through the
 * business-logic object, then at once starts a background task that downloads alerts, parses the
 * XML, saves the items and rebuilds the list from storage. The refresh button starts the same task
 * again, and the back button closes the screen. Tapping a row opens a separate screen with that
 * item's full content. The list view, progress bar and application object are held in fields so
 * the click handlers and the refresh task can reach them.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.AlertNews;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AlertActivity extends EzBaseActivity {
	
	ListView listView;
    ProgressBar progressBar1;
    AppVariable currApp;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.alert);
        currApp = (AppVariable) getApplicationContext();
        
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.GONE);
        
        Button btnSearch = (Button)findViewById(R.id.btnRefresh);
        btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listView is assigned after this listener is attached, which works because the
				// field is read only when the button is clicked.
				new RefreshAsyncTask(currApp,progressBar1,listView).execute();
			}
		});
        
        Button btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		
        // The empty list made here is replaced by the stored items from GetNews, so the list shows
        // saved alerts before any network work finishes.
        List<AlertNews> newsList=new ArrayList<AlertNews>();
        ezMobileBL bl = new ezMobileBL(this);
        newsList = bl.GetNews();
        
        listView =(ListView)findViewById(R.id.listViewAlertNews);
        listView.setAdapter(new AlertListAdapter(this,newsList));
        
        // Each click or create starts its own task instance with its own business-logic object.
        RefreshAsyncTask refreshTask = new RefreshAsyncTask(currApp,progressBar1,listView);         
        refreshTask.execute();    
	}
	
	/**
	 * Adapter over a fixed list that does not watch for changes, so the refresh task installs a
	 * new adapter instead of updating this one.
	 */
	public class AlertListAdapter extends BaseAdapter {
        
		private Context context;
	    private List<AlertNews> alertlist;
	    private LayoutInflater mInflater;
	    
	    public AlertListAdapter(Context context,List<AlertNews> alertlist) {            
	    	this.context = context;
	    	mInflater = LayoutInflater.from(context);
	        this.alertlist = alertlist;
	    }
	
		@Override
		public int getCount() {
			return alertlist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one; every text and the click listener
			// are set again below, so a reused row never keeps the previous item's data.
			View rowView = convertView; 
			
			if (rowView == null){
				rowView = mInflater.inflate(R.layout.alertitems, null);
			}

			final AlertNews news = alertlist.get(position);
				    
		    TextView txtTitle = (TextView) rowView.findViewById(R.id.textViewTitle);
		    txtTitle.setText(news.title);
		    
		    TextView txtDate = (TextView) rowView.findViewById(R.id.textViewDate);
		    txtDate.setText(news.GetModifyDate());
		    
		    TextView txtCreateBy = (TextView) rowView.findViewById(R.id.textViewCreateBy);
		    txtCreateBy.setText(news.GetCreateBy());
		    
	        // The listener captures this row's news item, so it is replaced each time the row is
	        // bound to another position.
	        rowView.setOnClickListener(new View.OnClickListener() {
	                
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AlertContentActivity.class);
			        intent.putExtra("content", news.newsContent);
			        context.startActivity(intent);
					}
	            });
			
	    return rowView;
	    }
	}
	
	/**
	 * onPreExecute and onPostExecute touch views on the main thread, while doInBackground only
	 * does network, parsing and storage work.
	 */
	public class RefreshAsyncTask extends AsyncTask<Integer, Integer, String> {     
		
		private ProgressBar progressBar;
		private ListView listView;
		private ezMobileBL bl;
		private AppVariable currApp;
	    public RefreshAsyncTask(AppVariable currApp,ProgressBar progressBar, ListView listView) {         
	        this.currApp =  currApp; 
	    	this.progressBar = progressBar;
	        this.listView = listView;
	        this.bl = new ezMobileBL(AlertActivity.this);
	    }     
	     
	    @Override     
	    protected void onPreExecute() {         
	        super.onPreExecute();         
	        progressBar.setVisibility(View.VISIBLE);
	    }     
	     
	    @Override     
	    protected String doInBackground(Integer... params) {         
	    // Items are collected here and saved only after the stream has been read to the end or
	    // parsing has stopped.
	    ArrayList<AlertNews> newsList=new ArrayList<AlertNews>();
		
	    	Date LastSyncTime = currApp.LastSyncTime;
			Date LastFormSyncTime = currApp.LastFormSyncTime;
			Sync mSync = new Sync(AlertActivity.this, String.valueOf(currApp.CurrentUser.InspectorId), currApp.CurrentUser.CurrentLogin, currApp.CurrentUser.CurrentPassword, 
					LastSyncTime,this.currApp.CurrentAPKVersion,currApp.haveData,LastFormSyncTime,currApp.CurrentUser.CompanyId);
			
			
			InputStream stream = mSync.SyncAlertMessage(new StringBuilder());            
	        XmlPullParser localXmlPullParser = Xml.newPullParser();
	               
	        try {		
	        	localXmlPullParser.setInput(stream,"utf-8");
				int eventType = localXmlPullParser.getEventType();
				// A placeholder item exists before the first eziNews tag so a field tag outside
				// any eziNews element writes to it instead of null; it is added only if an eziNews
				// end tag follows.
				AlertNews news = new AlertNews();
				while (eventType != XmlPullParser.END_DOCUMENT) {					
					String elementName = localXmlPullParser.getName();
					switch (eventType) {				
					case XmlPullParser.START_TAG:						
						// Each eziNews start tag begins a fresh item and its end tag appends it;
						// unknown tags are ignored. For example
						// <eziNews><id>7</id><title>A</title></eziNews> yields one item with id
						// "7" and title "A".
						if (elementName.equals("eziNews")) {
							news = new AlertNews();
						}else if (elementName.equals("id")) {
							// nextText leaves the parser on this element's end tag, which next()
							// then passes; it is not eziNews, so it adds nothing.
							news.id = localXmlPullParser.nextText();
						}else if (elementName.equals("title")) {
							news.title = localXmlPullParser.nextText();
						}else if (elementName.equals("newsContent")) {
							news.newsContent = localXmlPullParser.nextText();
						}else if (elementName.equals("fromCompanyName")) {
							news.fromCompanyName = localXmlPullParser.nextText();
						}else if (elementName.equals("fromInspectorName")) {
							news.fromInspectorName = localXmlPullParser.nextText();
						}else if (elementName.equals("updateDate")) {
							news.updateDate = localXmlPullParser.nextText();
						}
						
						break;
					case XmlPullParser.END_TAG:
						if (elementName.equals("eziNews")){
							newsList.add(news);
						}
						break;
					}
	eventType = localXmlPullParser.next();
				}
	        } 
	        catch (Exception e) {
				// Any stream or parser error ends parsing; items completed before the error are
				// still saved below.
				e.printStackTrace();
			}               	  
	        
	        // SaveNews gets whatever was parsed, which is an empty list when the response held no
	        // items or failed at once.
	        bl.SaveNews(newsList);	        
	        return "";     
	    }     
	    
	    @Override     
	    protected void onPostExecute(String result) {         
	    	super.onPostExecute(result);

	    	progressBar.setVisibility(View.GONE);
	    	
	    	// The list is reloaded from storage rather than from the parsed items, so it shows
	    	// what SaveNews left stored.
	    	List<AlertNews> newsList = bl.GetNews();
	    	listView.setAdapter(new AlertListAdapter(AlertActivity.this,newsList));
	    }
	}
	
	/**
	 * Shows the text in a focusable popup the size of the default display, centred over pview; its
	 * back button dismisses only the popup and leaves the activity open.
	 */
	protected void showCommentsCheckList(Context mContext, View pview, String content) {	
   	 
        LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View customView = li.inflate(R.layout.alertcontent,null, false);
        
        Display display = this.getWindowManager().getDefaultDisplay(); 
     
        final PopupWindow pw = new PopupWindow(customView,display.getWidth(),display.getHeight(), true);
         
        TextView txtcontent = (TextView)customView.findViewById(R.id.textViewContent);
        txtcontent.setText(content);
       
		Button btnBack = (Button)customView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
								
		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);		
	}


}

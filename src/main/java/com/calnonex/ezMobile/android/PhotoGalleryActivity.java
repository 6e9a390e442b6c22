/*
 * Shows a job's photos in a swipeable flipper and lets the user annotate, blur, crop, rotate,
 * describe, save or delete the current one. onCreate keeps only the passed attachments whose file
 * exists. After layout it sizes the flipper and selects the requested photo, and swipes then move
 * currentPosition and refresh the flipper. Tool buttons replace the flipper with one editor view
 * at a time, held in customView inside photoLayout. Saving from an editor overwrites the photo
 * file in a background task and then returns to the flipper. The fields width and height are read
 * by every editor to fit its bitmap to the screen.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.ExifHelper;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.Option;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.sanselan.formats.tiff.TiffImageMetadata.GPSInfo;

/**
 * Implements OnTouchListener only so that touches on the flipper can be passed to
 * mGestureDetector.
 */
public class PhotoGalleryActivity extends EzBaseActivity implements OnTouchListener {
	private MyViewFlipper viewFlipper1;
	private GestureDetector mGestureDetector;
	/**
	 * allPhotoList is the full list from the intent, and nothing here removes entries from it.
	 * attList is rebuilt from it by initData and holds only the entries whose file is on disk, so
	 * currentPosition and prevPostion are indexes into attList.
	 */
	private ArrayList<JobAttachment> attList, allPhotoList = new ArrayList<JobAttachment>();
	private int currentPosition;
	private AppVariable mCurrApp;
	/**
	 * Minimum horizontal travel in pixels for a fling to count as a swipe. With minVelocity at 0,
	 * any speed qualifies, so a 25 px fling to the left moves to the next photo.
	 */
	private int verticalMinDistance = 20;
	private int minVelocity = 0;
	private LinearLayout photoLayout;
	/**
	 * The active editor, or the last one used. After the user returns to the flipper it stays
	 * hidden in photoLayout, which lets Reset still reach the bitmap it loaded.
	 */
	private BaseCustomView customView;
	private float downX;
	ImageButton imageButtonArrow, imageButtonReset, imageButtonBlur, imageButtonCrop, imageButtonRotateLeft, imageButtonRotateRight, imageButtonRotateLeft2, imageButtonRotateRight2;
	EditText etDesc;
	private ezMobileBL mBL = new ezMobileBL(this);
	/**
	 * Display size in pixels. The posted runnable in onCreate reduces height by the toolbar
	 * heights, and each editor constructor reads both fields to compute its scale.
	 */
	int width = 0, height = 0;
	/**
	 * The toolbar chosen in onCreate, or null when the option lookup chooses neither.
	 */
	View tableLayout = null;

	/**
	 * Index shown before the last move, passed to the flipper together with currentPosition.
	 */
	private int prevPostion;

	/**
	 * Builds the gallery from the intent extras "allPhoto" and "selImg", wires the swipe gestures
	 * and the buttons, and picks one of two toolbars from a user option. Sizing and the first Show
	 * are deferred until the views have been laid out.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);
		// Keeps the soft keyboard closed when the screen opens, although etDesc is an EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mCurrApp = (AppVariable) getApplicationContext();
		Intent i = getIntent();
		allPhotoList = (ArrayList<JobAttachment>) i.getSerializableExtra("allPhoto");
		final String selImg = i.getStringExtra("selImg");
		// Must run before anything reads attList, because attList stays null until initData
		// assigns it.
		initData();
		mGestureDetector = new GestureDetector(this, new SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
				// event1 is the down event, so a positive event1.x − event2.x means the finger
				// moved left, which shows the next photo. A move to the right shows the previous
				// one. Returning false does not consume the event.
				if (event1.getX() - event2.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
					next(null);
				} else if (event2.getX() - event1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {
					prev(null);
				}
				return false;
			}
		});
		viewFlipper1 = (MyViewFlipper) findViewById(R.id.viewFlipper1);
		// All flipper touches go to onTouch, which feeds the gesture detector.
		viewFlipper1.setOnTouchListener(this);
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		// Full display size, before the posted runnable below subtracts the bars.
		width = d.getWidth();
		height = d.getHeight();

		photoLayout = (LinearLayout) findViewById(R.id.photoLayout);
		initButton();

		final View rlayout = findViewById(R.id.relativeLayoutTop);
		final TableLayout tableLayout1 = (TableLayout)findViewById(R.id.tableLayout1); 
		final TableLayout tableLayout2 = (TableLayout)findViewById(R.id.tableLayout2); 

		tableLayout1.setVisibility(View.GONE);
		tableLayout2.setVisibility(View.GONE);

		// A toolbar is chosen only when exactly one "Indutry" option exists. The value "MI" or an
		// empty value shows tableLayout2 and hides Help, and any other value shows tableLayout1.
		// With zero or several options both toolbars stay hidden and tableLayout stays null.
		ArrayList<Option> options = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Indutry");
		if(options.size() == 1){
			String value = options.get(0).Value;
			// Wrapping the value in bars makes this an exact match against the list. "MI" becomes
			// "|MI|", which is contained, while "M" becomes "|M|", which is not.
			if("|MI|".contains(String.format("|%s|", value)) || value.equals("")){
				tableLayout2.setVisibility(View.VISIBLE);
				tableLayout = tableLayout2;
				findViewById(R.id.imageButtonHelp).setVisibility(View.GONE);
			}else{
				tableLayout1.setVisibility(View.VISIBLE);
				tableLayout = tableLayout1;
			}
		}
		
		// Queued on the UI thread so that it runs once the layout has been measured. Reading
		// getHeight directly in onCreate would give 0 for both bars.
		rlayout.post(new Runnable()
        {
            public void run()
            {
            	// When tableLayout is null this line throws, and the catch subtracts only the top
            	// bar. For example, a display 1920 high with a 120 px top bar and a 200 px toolbar
            	// leaves 1600 for the flipper and for every editor created later.
            	try{
            		height = height - tableLayout.getHeight() - rlayout.getHeight();
            	}catch(Exception ex){
            		height = height - rlayout.getHeight();
            		CommonUtility.WriteLog("photogallery rlayout", ex);
            	}
            	viewFlipper1.SetWidthHeight(width, height);

        		// The list must reach the flipper before the search below, so that SetPosition and
        		// Show refer to the same entries.
        		viewFlipper1.SetAttList(attList);
        		for(int i=0;i<attList.size(); i++){
        			// Picks the first attachment whose Name is a substring of selImg. With an
        			// empty selImg or no match, currentPosition stays at 0.
        			if(!selImg.equals("") && selImg.contains(attList.get(i).Name)){
        				currentPosition = i;
        				break;
        			}
        		}
        		// Both indexes are set equal because nothing has been shown yet.
        		prevPostion = currentPosition;
        		viewFlipper1.SetPosition(prevPostion, currentPosition);
        		viewFlipper1.Show();
            }
        });
	}
	/**
	 * Set only while initViewFipperUnnable.run refreshes the flipper. next and prev wait while it
	 * is true.
	 */
	private boolean hasStart = false;
	/**
	 * Looks up the buttons of both toolbars and wires them. Each button of the second toolbar
	 * forwards to its twin in the first with performClick, so every action has a single handler
	 * whichever toolbar is visible.
	 */
	private void initButton() {
		imageButtonArrow = (ImageButton) findViewById(R.id.imageButtonArrow);
		imageButtonReset = (ImageButton) findViewById(R.id.imageButtonReset);
		imageButtonBlur = (ImageButton) findViewById(R.id.imageButtonBlur);
		imageButtonCrop = (ImageButton) findViewById(R.id.imageButtonCrop);
		imageButtonRotateLeft = (ImageButton) findViewById(R.id.imageButtonLeft);
		imageButtonRotateRight = (ImageButton) findViewById(R.id.imageButtonRight);
		imageButtonRotateLeft2 = (ImageButton) findViewById(R.id.imageButtonLeft2);
		imageButtonRotateRight2 = (ImageButton) findViewById(R.id.imageButtonRight2);

		ImageButton imageButtonBack = (ImageButton) findViewById(R.id.imageButtonBack);
		ImageButton imageButtonHelp = (ImageButton) findViewById(R.id.imageButtonHelp);
		final ImageButton imageButtonSave = (ImageButton) findViewById(R.id.imageButtonSave);
		final ImageButton imageButtonDelete = (ImageButton) findViewById(R.id.imageButtonCancel);
		final ImageButton imageButtonSave2 = (ImageButton) findViewById(R.id.imageButtonSave2);
		final ImageButton imageButtonDelete2 = (ImageButton) findViewById(R.id.imageButtonCance2);
		
		// etDesc serves as a read-only instruction banner. It stays disabled and hidden until an
		// editor opens, and SetEditTextText fills it.
		etDesc = (EditText) findViewById(R.id.etDesc);
		etDesc.setTextSize(25);
		etDesc.setTextColor(Color.BLACK);
		etDesc.setEnabled(false);
		etDesc.setVisibility(View.GONE);

		// Each tool button builds a fresh editor on the current photo's file. EditButtonClick then
		// decides whether to show it, switch to it or leave editing. Building the editor decodes
		// the whole file even when it is later discarded.
		imageButtonArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EditButtonClick(new CustomView1(PhotoGalleryActivity.this, attList.get(currentPosition).FilePath));
			}
		});
		imageButtonBlur.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EditButtonClick(new CustomView2(PhotoGalleryActivity.this, attList.get(currentPosition).FilePath));
			}
		});
		imageButtonCrop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EditButtonClick(new CustomView3(PhotoGalleryActivity.this, attList.get(currentPosition).FilePath));
			}
		});
		imageButtonRotateLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Left is −90 degrees and right is +90. The steps add up in the editor's
				// fromRotate.
				rotate2(-90);
			}
		});
		imageButtonRotateRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				rotate2(90);
			}
		});
		
		imageButtonRotateLeft2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imageButtonRotateLeft.performClick();
			}
		});
		imageButtonRotateRight2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imageButtonRotateRight.performClick();
			}
		});

		// Calls reset to clear pending marks, then branches on what is showing. From the flipper,
		// reset2 writes the bitmap that the last editor decoded back over the file, which restores
		// the image as it was before that editor's save. It then recycles the editor's bitmaps, so
		// a second Reset returns early inside reset2. The flipper is rebuilt so it reloads the
		// file.
		imageButtonReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (customView != null) {
					customView.reset();
					
					if (viewFlipper1.getVisibility() == View.VISIBLE) {
						customView.reset2();
						viewFlipper1.setInAnimation(null);
						viewFlipper1.setOutAnimation(null);
						viewFlipper1.Delete();
						
						viewFlipper1.SetAttList(attList);
						prevPostion = currentPosition;
						initViewFlipper();
					}else if(customView instanceof CustomView4){
						viewFlipper1.setVisibility(View.VISIBLE);
						customView.clearAnimation();
						customView.setVisibility(View.GONE);
						etDesc.setVisibility(View.GONE);
						viewFlipper1.setInAnimation(null);
						viewFlipper1.setOutAnimation(null);
						initViewFlipper();
					}
				}
			}
		});
		// Returns the current attList with result code 2. hasEdit starts true in BaseCustomView,
		// so once an editor has been opened the user is asked to confirm, unless a Save or an
		// earlier confirmation cleared the flag.
		imageButtonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(customView != null && customView.hasEdit()){
					Builder alert = new AlertDialog.Builder(PhotoGalleryActivity.this);
					alert.setMessage("Are you sure to leave the image without saving your change?");
					alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent data = new Intent();
							data.putExtra("jobattachments", attList);
							setResult(2, data);
							finish();
							dialog.dismiss();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
				}else{
					Intent data = new Intent();
					data.putExtra("jobattachments", attList);
					setResult(2, data);
					finish();
				}
			}
		});

		imageButtonSave2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imageButtonSave.performClick();
			}
		});
		// Stores the description typed on the flipper page tagged with the attachment Name, then
		// persists the whole list. Save therefore works even when the image was not edited.
		imageButtonSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				JobAttachment att = attList.get(currentPosition);
				att.Desc = ((EditText)viewFlipper1.findViewWithTag(att.Name)).getText().toString();
				
				mBL.SaveInspAtt(attList);
				
				// From the flipper only text changed, so a toast is enough. From an editor,
				// PhotoTask2 runs the editor's Save off the UI thread behind the progress dialog
				// and afterwards returns to the flipper.
				if(viewFlipper1.getVisibility() == View.VISIBLE){
					Toast toast = Toast.makeText(PhotoGalleryActivity.this, "Photo Saved", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					if (toast.getView() != null) toast.getView().setBackgroundColor(Color.BLUE);
					toast.show();
				} else{
					ProgressDialog progress = new ProgressDialog(PhotoGalleryActivity.this);
					progress.setMessage("Processing. Please wait...");
					new PhotoTask2(progress, customView).execute();
				}
			}
		});
		imageButtonDelete2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imageButtonDelete.performClick();
			}
		});
		// Asks for confirmation, then removes the current photo's record, its file and its media
		// store entry, and rebuilds the gallery.
		imageButtonDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Builder alert = new AlertDialog.Builder(PhotoGalleryActivity.this);
				alert.setMessage("Are you sure to delete the photo?");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// When an editor is open it is torn down first: its bitmaps are recycled,
						// it leaves photoLayout and the flipper is shown again before the file
						// disappears.
						if (viewFlipper1.getVisibility() != View.VISIBLE) {
							customView.reset();
							customView.hasEdit = false;
							customView.setVisibility(View.GONE);
							etDesc.setVisibility(View.GONE);
							if (customView != null) {
								customView.clearAnimation();
								customView.Close();
								photoLayout.removeView(customView);
							}
							viewFlipper1.setVisibility(View.VISIBLE);
							viewFlipper1.setInAnimation(null);
							viewFlipper1.setOutAnimation(null);
							viewFlipper1.Delete();
							viewFlipper1.SetAttList(attList);
							prevPostion = currentPosition;
							initViewFlipper();
						}
						try {
							File f = new File(attList.get(currentPosition).FilePath);
							if (f.exists() && f.isFile()) {
								// The record is removed by inspection id and file name before the
								// file itself is deleted.
								mBL.DeleteInspAtt(mCurrApp.InspectionId, f.getName());
								f.delete();
							}
							File photo = new File(CommonConstant.PHOTO_PATH + "/" + f.getName());
							if(photo.exists() && photo.isFile()){
								photo.delete();
								
								try
								{
									// Failures while telling the media store are only logged, so
									// the deletion goes on.
									notifyMediaRemove(photo);
								}
								catch (Exception ex)
								{
									CommonUtility.WriteLog("Delete photo: %s", ex);
									Log.e("Delete photo: %s", ex.getLocalizedMessage());
								}
							}

							viewFlipper1.Delete();
							
							// Deleting the last index steps back one so the index stays valid
							// after initData shrinks attList. With 3 photos, deleting index 2
							// leaves currentPosition at 1. Deleting any other index keeps the
							// number, which then points at the photo that followed.
							if(currentPosition == attList.size() - 1){
								currentPosition--;
							}
							
							
							// With one photo left the list becomes empty, so the activity finishes
							// with result code 4. finish only schedules closing, so the lines
							// below still run.
							if(attList.size() == 1){
								Intent data = new Intent();
								setResult(4, data);
								PhotoGalleryActivity.this.finish();
							}
						} catch (Exception ex) {
							CommonUtility.WriteLog("photogallert", ex);
						}
						// allPhotoList still holds the deleted entry; initData drops it only
						// because its file no longer exists. For example, 3 entries with the
						// middle file deleted leave an attList of 2.
						initData();
						viewFlipper1.SetAttList(attList);
						viewFlipper1.Show();
						dialog.dismiss();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
			}
		});
		// Shows an HTML help text with the toolbar icons inline.
		imageButtonHelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ImageSpan imageSpanLeft = new ImageSpan(PhotoGalleryActivity.this, R.drawable.downleft_48);
				ImageSpan imageSpanRotate = new ImageSpan(PhotoGalleryActivity.this, R.drawable.rotate_48);
				ImageSpan imageSpanSave = new ImageSpan(PhotoGalleryActivity.this, R.drawable.save_48);
				ImageSpan imageSpanBlur = new ImageSpan(PhotoGalleryActivity.this, R.drawable.blurfilled48);
				ImageSpan imageSpanCrop = new ImageSpan(PhotoGalleryActivity.this, R.drawable.cropfilled48);
				ImageSpan iamgeRotateLeft = new ImageSpan(PhotoGalleryActivity.this, R.drawable.rotate_left_48);
				ImageSpan iamgeRotateRight = new ImageSpan(PhotoGalleryActivity.this, R.drawable.rotate_right_48);
				// Each img source is a drawable resource id formatted as a decimal string. The
				// getter parses it back with Integer.parseInt and loads the drawable at its
				// intrinsic size, because Html.fromHtml gives no bounds.
				ImageGetter imgGetter = new Html.ImageGetter() {
					public Drawable getDrawable(String source) {
						Drawable drawable = null;
						int id = Integer.parseInt(source);
						drawable = getResources().getDrawable(id);
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						return drawable;
					}
				};
				// The resource ids are passed in the same order as the img tags they fill, and the
				// text names each icon's action.
				String dlgText = String.format(
						"Press <img src ='%s' /> to add arrow to photo, " + "<img src ='%s' /> to blur an area on the photo, " + "<img src ='%s' /> to crop photo, " + "<img src ='%s' /> or <img src ='%s' /> to rotate left or right, "
								+ "<img src ='%s' /> to undo, and " + "<img src ='%s' /> to save your change. <br /><br />Swipe to see previous or next photo.", R.drawable.downleft_48, R.drawable.blurfilled48, R.drawable.cropfilled48,
						R.drawable.rotate_left_48, R.drawable.rotate_right_48, R.drawable.rotate_48, R.drawable.save_48);

				Builder alert = new AlertDialog.Builder(PhotoGalleryActivity.this);
				alert.setMessage(Html.fromHtml(dlgText, imgGetter, null));
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
			}
		});
	}

	/**
	 * Sets the banner text for the active editor type and hides the soft keyboard using the
	 * editor's window token. It has to run after customView is assigned and added, or that token
	 * is unavailable.
	 */
	private void SetEditTextText(){
		if(customView instanceof CustomView1){
			etDesc.setText("Draw arrow with finger, then press Save.");
		}else if(customView instanceof CustomView2){
			etDesc.setText("Rub finger on the image to blur an area, then press Save.");
		}else if(customView instanceof CustomView3){
			etDesc.setText("Drag or resize the box, then press Save.");
		}else if(customView instanceof CustomView4){
			etDesc.setText("Press Save to save the change.");
		}
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager.isActive()){
			inputManager.hideSoftInputFromWindow(customView.getWindowToken(), 0);
		}
	}
	
	/**
	 * Handles the three situations a tool press can meet: opening an editor from the flipper,
	 * switching away from an editor with pending edits, and leaving an editor without edits.
	 */
	private void EditButtonClick(final BaseCustomView baseCustomView){
		if (viewFlipper1.getVisibility() == View.VISIBLE) {
			viewFlipper1.setVisibility(View.GONE);
			// Close recycles the previous editor's bitmaps, so it must leave photoLayout before
			// anything draws it again.
			if (customView != null) {
				customView.Close();
				photoLayout.removeView(customView);
			}
			customView = null;
			customView = baseCustomView;
			customView.setVisibility(View.VISIBLE);
			photoLayout.addView(customView, 0);
			
			etDesc.setVisibility(View.VISIBLE);
			// Flipper pages carry the ids position + 10000, so the page for index 3 is 10003. That
			// page's width sets the banner width, so the banner matches the photo shown.
			int id = currentPosition + 10000;
			View v = viewFlipper1.findViewById(id);
			int w = v.getWidth();
			etDesc.setWidth(w);
			SetEditTextText();
		} else {
			// Pending edits first need confirmation. On Yes, pressing the tool that is already
			// open returns to the flipper without saving, and pressing another tool replaces the
			// editor. The rotate editor is not part of isSame, so every tool switches away from
			// it.
			if (customView != null && customView.hasEdit()) {
				Builder alert = new AlertDialog.Builder(PhotoGalleryActivity.this);
				alert.setMessage("Are you sure to leave the image without saving your change?");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						customView.hasEdit = false;
						boolean isSame = customView instanceof CustomView1 && baseCustomView instanceof CustomView1
	                            || customView instanceof CustomView2 && baseCustomView instanceof CustomView2
		                        || customView instanceof CustomView3 && baseCustomView instanceof CustomView3;
						if(isSame){
							viewFlipper1.setVisibility(View.VISIBLE);
							customView.clearAnimation();
							customView.setVisibility(View.GONE);
							etDesc.setVisibility(View.GONE);
							viewFlipper1.setInAnimation(null);
							viewFlipper1.setOutAnimation(null);
							initViewFlipper();
						}else{
							if (customView != null) {
								customView.clearAnimation();
								customView.Close();
								photoLayout.removeView(customView);
							}
							customView = null;
							customView = baseCustomView;
							customView.setVisibility(View.VISIBLE);
							photoLayout.addView(customView, 0);
							SetEditTextText();
						}
						dialog.dismiss();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
			} else {
				// Without pending edits, any tool press leaves the editor and the view passed in
				// is not used. The flipper is rebuilt from attList, so a file that Save just wrote
				// is reloaded.
				viewFlipper1.setVisibility(View.VISIBLE);
				customView.setVisibility(View.GONE);
				etDesc.setVisibility(View.GONE);
				viewFlipper1.setInAnimation(null);
				viewFlipper1.setOutAnimation(null);

				viewFlipper1.Delete();
				viewFlipper1.SetAttList(attList);
				prevPostion = currentPosition;
				initViewFlipper();
			}
		}
	}
	
	/**
	 * Hands the flipper the previous and current index and asks it to show.
	 */
	private void initViewFlipper() {
		viewFlipper1.SetPosition(prevPostion, currentPosition);
		viewFlipper1.Show();
	}
	
	/**
	 * Deletes the media store rows whose DATA column equals this file's path, so gallery listings
	 * drop the removed photo. The greedy regex replaces everything up to the last "sdcard" with
	 * the external storage directory: "/mnt/sdcard/ez/p.jpg" becomes that directory followed by
	 * "/ez/p.jpg".
	 */
	private void notifyMediaRemove(File fileTo)
	{
		String photoPath = fileTo.getAbsolutePath().replaceFirst(".*/?sdcard", Environment.getExternalStorageDirectory().getPath());
		String where = MediaStore.Images.Media.DATA + "=?";
		getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[] { photoPath });
	}

	/**
	 * Rebuilds attList from allPhotoList. Each entry's FilePath is overwritten with PHOTO_PATH
	 * plus its Name, including entries that are then skipped. Only entries whose file exists are
	 * kept, in their original order.
	 */
	private void initData() {
		ArrayList<JobAttachment> atts = new ArrayList<JobAttachment>();
		for (int i = 0; i < allPhotoList.size(); i++) {
			JobAttachment att = allPhotoList.get(i);
			att.FilePath = CommonConstant.PHOTO_PATH + "/" + att.Name;
			File file = new File(att.FilePath);
			if (file.exists()) {
				atts.add(att);
			}
		}
		attList = atts;
	}

	/**
	 * Moves one photo forward when there is one; at the last index it does nothing. The refresh is
	 * posted 100 ms later after removing any pending one, so quick repeated swipes collapse into
	 * one refresh at the final position.
	 */
	public void next(View v) {
		// Sleeps in 500 ms steps while hasStart is set.
		while (hasStart) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (currentPosition < attList.size() - 1) {
			prevPostion = currentPosition;
			currentPosition++;
			viewFlipper1.setInAnimation(this, R.anim.slide_in_right);
			viewFlipper1.setOutAnimation(this, R.anim.slide_out_left);

			handler.removeCallbacks(initViewFipperUnnable);
			handler.postDelayed(initViewFipperUnnable, 100);
		}
	}

	/**
	 * Mirror of next for the previous photo, using the platform slide animations. At index 0 it
	 * does nothing. The refresh is posted with no delay.
	 */
	public void prev(View v) {
		while (hasStart) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		handler.removeCallbacks(initViewFipperUnnable);
		if (currentPosition > 0) {
			prevPostion = currentPosition;
			currentPosition--;
			viewFlipper1.setInAnimation(this, android.R.anim.slide_in_left);
			viewFlipper1.setOutAnimation(this, android.R.anim.slide_out_right);

			handler.removeCallbacks(initViewFipperUnnable);
			handler.postDelayed(initViewFipperUnnable, 0);
		}
	}

	/**
	 * Created while the activity is constructed on the UI thread, so posted refreshes run on that
	 * thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Returns true for every event so the flipper keeps receiving the move and up events after the
	 * down. GestureDetector needs the whole sequence to report a fling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Handles three cases. From the flipper, a CustomView4 preview opens on the current file and
	 * the first turn is animated. From another editor the user must confirm leaving it, and then
	 * the same preview opens. Inside the preview, each press animates one more step from the
	 * current angle.
	 */
	private void rotate2(final int degress) {
		if (viewFlipper1.getVisibility() == View.VISIBLE) {
			viewFlipper1.setVisibility(View.GONE);
			if (customView != null) {
				customView.Close();
				photoLayout.removeView(customView);
			}
			customView = null;
			customView = new CustomView4(PhotoGalleryActivity.this, attList.get(currentPosition).FilePath);
			customView.setVisibility(View.VISIBLE);
			photoLayout.addView(customView, 0);
			
			etDesc.setVisibility(View.VISIBLE);
			int id = currentPosition + 10000;
			View v = viewFlipper1.findViewById(id);
			int w = v.getWidth();
			etDesc.setWidth(w);
			SetEditTextText();
			
			// Turns the view about its centre, from the angle already shown to that angle plus
			// degress, over 200 ms. fillAfter keeps the final angle on screen, because the bitmap
			// itself is rotated only by Save. Two right presses animate 0→90 and then 90→180,
			// leaving fromRotate at 180.
			Animation animation = new RotateAnimation(customView.fromRotate, customView.fromRotate + degress, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(200);
			animation.setRepeatCount(0);
			animation.setInterpolator(new LinearInterpolator());
			customView.startAnimation(animation);
			customView.fromRotate += degress;
		} else {
			// The prompt depends on the editor type, not on hasEdit, so it appears even when the
			// other editor holds no marks.
			if (customView != null && !(customView instanceof CustomView4)) {
				Builder alert = new AlertDialog.Builder(PhotoGalleryActivity.this);
				alert.setMessage("Are you sure to leave the image without saving your change?");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if (customView != null) {
							customView.clearAnimation();
							customView.Close();
							photoLayout.removeView(customView);
						}
						customView = null;
						customView = new CustomView4(PhotoGalleryActivity.this, attList.get(currentPosition).FilePath);
						customView.setVisibility(View.VISIBLE);
						photoLayout.addView(customView, 0);
						SetEditTextText();

						Animation animation = new RotateAnimation(customView.fromRotate, customView.fromRotate + degress, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
						animation.setFillAfter(true);
						animation.setDuration(200);
						animation.setRepeatCount(0);
						animation.setInterpolator(new LinearInterpolator());
						customView.startAnimation(animation);
						customView.fromRotate += degress;
						dialog.dismiss();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
			} else {
				Animation animation = new RotateAnimation(customView.fromRotate, customView.fromRotate + degress, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setFillAfter(true);
				animation.setDuration(200);
				animation.setRepeatCount(0);
				animation.setInterpolator(new LinearInterpolator());
				customView.startAnimation(animation);
				customView.fromRotate += degress;
			}
		}
	}

	/**
	 * Refreshes the flipper with hasStart set for the duration of the call.
	 */
	private Runnable initViewFipperUnnable = new Runnable() {
		@Override
		public void run() {
			hasStart = true;
			initViewFlipper();
			hasStart = false;
		}
	};

	/**
	 * When attached to an animation, it schedules the same refresh 100 ms after the animation
	 * ends, replacing any pending one.
	 */
	private Animation.AnimationListener myAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			handler.removeCallbacks(initViewFipperUnnable);
			handler.postDelayed(initViewFipperUnnable, 100);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	};

	/**
	 * Arrow editor. Each finger gesture draws one straight arrow from the down point to the
	 * current point. Arrows are kept as Paths in view coordinates and are burned into the image
	 * file only by Save.
	 */
	class CustomView1 extends BaseCustomView {
		// 连续画线
		private Path triangle = new Path();
		private int startX, startY, stopX, stopY;
		/**
		 * Factor from bitmap pixels to view pixels. It stays 1 unless the constructor fits the
		 * bitmap to the screen area.
		 */
		private float scale = 1;
		private boolean hasStartDraw = false;
		ArrayList<Path> paths = new ArrayList<Path>();
		private Paint paint = new Paint();
		private String filePath;
		/**
		 * bitmap is the decoded file, kept unchanged. baseBitmap is an empty bitmap of the same
		 * size that Save and reset2 draw into before writing.
		 */
		private Bitmap bitmap, baseBitmap;

		/**
		 * Decodes the whole file at full size and computes scale from the activity's width and
		 * height, which must already hold the area left after the toolbars.
		 */
		public CustomView1(Context context, String filePath) {
			super(context);
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setStrokeWidth(3);

			this.filePath = filePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // 不进行图片抖动处理
			options.inPurgeable = true;

			File file = new File(this.filePath);
			try {
				// If decoding fails the exception is only logged, bitmap stays null, and the
				// constructor then fails at the getWidth call below.
				bitmap = BitmapFactory.decodeFileDescriptor(new FileInputStream(file).getFD(), null, options);
			} catch (Exception ex) {
				ex.printStackTrace();
				CommonUtility.WriteLog("CustomView1: %s", ex);
			}
			baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
			// Fits the bitmap into width×height while keeping its aspect ratio, then multiplies by
			// PhotoGalleryScale. A 3264×2448 photo in a 1080×1600 area gets min(1080/3264,
			// 1600/2448) = min(0.331, 0.654) = 0.331. The second branch enlarges a photo smaller
			// than the area in both dimensions. When a dimension equals the area and none exceeds
			// it, scale stays 1.
			if (width < bitmap.getWidth() || height < bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			} else if (width > bitmap.getWidth() && height > bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			}
		}

		/**
		 * The bitmap is drawn through the scale, but the arrows are drawn after restore, in raw
		 * touch coordinates. These line up because onMeasure makes the view exactly the scaled
		 * bitmap size.
		 */
		protected void onDraw(Canvas canvas) {
			canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint);
			canvas.restore();

			for (Path path : paths) {
				canvas.drawPath(path, paint);
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			return super.dispatchTouchEvent(ev);
		}

		/**
		 * DOWN starts a new Path in paths. Each MOVE clears that path and redraws the arrow to the
		 * finger, so only the latest arrow shows while dragging. UP draws the final arrow and
		 * closes the path. Returning true keeps the rest of the gesture coming to this view.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				paths.add(new Path());
				triangle = paths.get(paths.size() - 1);
				break;
			case MotionEvent.ACTION_MOVE:
				triangle.reset();

				stopX = (int) event.getX();
				stopY = (int) event.getY();
				drawAL(startX, startY, stopX, stopY);
				break;
			case MotionEvent.ACTION_UP:
				stopX = (int) event.getX();
				stopY = (int) event.getY();
				drawAL(startX, startY, stopX, stopY);
				triangle.close();
				break;
			}
			invalidate();
			return true;
		}
		
	    /**
	 * @param sx 起点x坐标
	 * @param sy 起点y坐标
	 * @param ex 终点x坐标
	 * @param ey 终点y坐标
	 * @description 画箭头的主要方法
	 */
	
		private void drawAL(int sx, int sy, int ex, int ey)
		{
		  double  H=30; // 箭头高度
		  double  L=8; // 底边的一半
		  int x3 = 0;
		  int y3 = 0;
		  int x4 = 0;
		  int y4 = 0;
		  // The barb angle is atan(8/30) ≈ 0.26 rad and the barb length is √(64+900) ≈ 31.05.
		  // rotateVec turns the shaft direction by ±awrad and rescales it to that length;
		  // subtracting the result from the tip gives the two barb ends. A shaft (0,0)→(100,0)
		  // yields the vectors (30,8) and (30,−8), so the barbs end at (70,−8) and (70,8).
		  double awrad=Math.atan(L/H); // 箭头角度
		  double arraow_len=Math.sqrt(L*L+H*H); // 箭头的长度
		  double [] arrXY_1=rotateVec(ex-sx, ey-sy, awrad, true,arraow_len);
		  double [] arrXY_2=rotateVec(ex-sx, ey-sy, -awrad, true,arraow_len);
		  double x_3=ex-arrXY_1[0]; // (x3,y3)是第一端点
		  double y_3=ey-arrXY_1[1];
		  double x_4=ex-arrXY_2[0]; // (x4,y4)是第二端点
		  double y_4=ey-arrXY_2[1];
		  
		  Double X3=new Double(x_3);
		  // intValue truncates toward zero, so 69.9 becomes 69.
		  x3=X3.intValue();
		  Double Y3=new Double(y_3);
		  y3=Y3.intValue();
		  Double X4=new Double(x_4);
		  x4=X4.intValue();
		  Double Y4=new Double(y_4);
		  y4=Y4.intValue(); 
		  // 画线
		  triangle.moveTo(sx, sy);
		  // Draws the shaft, then the head: back to the tip, out to one barb end and across to the
		  // other. The close on UP joins that last point back to the tip, giving a filled triangle
		  // with this paint.
		  triangle.lineTo(ex, ey);
		  triangle.moveTo(ex, ey);
		  triangle.lineTo(x3, y3);
		  triangle.lineTo(x4, y4);
		}
		
	    /**
	 * 
	 * @param px 横坐标
	 * @param py 纵坐标
	 * @param newLen 新长度
	 */

		private double[] rotateVec(int px,int py,double ang, boolean isChLen, double newLen) {
			// Applies the standard 2D rotation to (px, py) by ang radians and, when isChLen is
			// set, rescales the result to length newLen by dividing by its current length.
			double mathstr[] = new double[2];
		  // 矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变长度、新长度
		  double vx=px*Math.cos(ang)-py*Math.sin(ang);
		  double vy=px*Math.sin(ang)+py*Math.cos(ang);
		  if (isChLen) {
			  double d=Math.sqrt(vx*vx+vy*vy);
			  vx=vx/d*newLen;
			  vy=vy/d*newLen;
			  mathstr[0]=vx;
			  mathstr[1]=vy;
		  }
		  return mathstr;
		}

		/**
		 * Sizes the view to the bitmap plus padding, times scale, without using the parent's
		 * measure spec. At a scale of 0.331, a 3264×2448 photo measures about 1080×810.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int w = getPaddingLeft() + bitmap.getWidth() + getPaddingRight();
			int h = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();

			setMeasuredDimension((int) (w * scale), (int) (h * scale));
		}

		public void startToggle() {
			hasStartDraw = !hasStartDraw;
		}

		/**
		 * Removes every arrow and redraws. Called by Reset before anything else.
		 */
		public void reset() {
			for (int i = paths.size() - 1; i >= 0; i--) {
				paths.get(i).reset();
				paths.remove(i);
			}
			invalidate();
		}

		/**
		 * Removes only the most recent arrow; with no arrows it does nothing.
		 */
		@Override
		public void Back() {
			if (paths.size() > 0) {
				paths.get(paths.size() - 1).reset();
				paths.remove(paths.size() - 1);
				invalidate();
			}
		}

		/**
		 * Burns the arrows into the full-resolution image. The original is copied onto baseBitmap,
		 * then the canvas is scaled by 1/scale so that paths in view coordinates land on bitmap
		 * pixels: at scale 0.25 a touch at (100,200) marks pixel (400,800). The file is
		 * overwritten as a quality-100 JPEG, and the EXIF read before the write is copied onto it,
		 * because compress writes none.
		 */
		public void Save() {
			try {
				ExifInterface oldexif = new ExifInterface(filePath);
				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint);
				canvas.scale(1 / scale, 1 / scale);
				for (Path path : paths) {
					canvas.drawPath(path, paint);
				}

				File file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();

				ExifInterface newexif = new ExifInterface(filePath);
				com.calnonex.ezMobile.android.utlity.ExifHelper.CopyExifData(oldexif, newexif);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Deletes the cached thumbnail of this file so it no longer shows the image before the
			// edit.
			File file = new File(filePath);
			File f = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + file.getName());
			if(f.exists()){
				f.delete();
			}
			
			// Clears the arrows and the pending flag, which lets EditButtonClick return to the
			// flipper without a prompt.
			for (int i = paths.size() - 1; i >= 0; i--) {
				paths.get(i).reset();
				paths.remove(i);
			}
			hasEdit = false;
		}

		/**
		 * Recycles both bitmaps. After this the view can no longer draw or measure, so callers
		 * remove it from photoLayout right after.
		 */
		@Override
		public void Close() {
			if (baseBitmap != null && !baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		@Override
		public boolean hasEdit() {
			return hasEdit;
		}

		/**
		 * Undo of a save: draws the bitmap decoded when this editor opened over the whole of
		 * baseBitmap and writes that back to the file, restoring GPS through ExifHelper, then
		 * drops the thumbnail and calls Close. It returns at once once Close has run, so it acts
		 * at most once per editor.
		 */
		@Override
		public void reset2() {
			if (bitmap == null || bitmap.isRecycled() || baseBitmap == null || baseBitmap.isRecycled()) {
				return;
			}
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				// The ExifHelper reads come before the overwrite because the file is their only
				// source. After the new JPEG is written the helper is pointed at it and given back
				// the original GPS position, when the photo had one.
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			Close();
		}
	}

	/**
	 * Blur editor. A radius-50 blurred copy of the whole photo is made up front. Rubbing adds
	 * small circles to circlePath, and both drawing and Save show the blurred copy only inside
	 * those circles, over the sharp original.
	 */
	class CustomView2 extends BaseCustomView {
		private Path linePath = new Path(), circlePath = new Path();
		private float scale = 1;
		/**
		 * The last point where a circle was added, in bitmap coordinates.
		 */
		private float moveStartX, moveStartY;
		private int startX, startY, stopX, stopY;
		private boolean isMove = false;
		private boolean isStretchLT = false, isStretchRT = false, isStretchLB = false, isStretchRB = false;
		private int finalWidth = 0, finalHeight = 0, distinctLength = 30;
		private Paint paint1 = new Paint(), paint2;
		private String filePath;
		private Bitmap bitmap, baseBitmap;

		/**
		 * Decodes the photo, makes the blurred copy and computes scale with the same fitting rule
		 * as CustomView1.
		 */
		public CustomView2(Context context, String filePath) {
			super(context);
			paint1.setAntiAlias(true);
			paint1.setColor(Color.RED);
			paint1.setStyle(Style.STROKE);
			paint1.setStrokeWidth(3);

			paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setColor(Color.RED);
			paint2.setStyle(Style.FILL_AND_STROKE);
			paint2.setStrokeWidth(3);

			this.filePath = filePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // 不进行图片抖动处理
			options.inPurgeable = true;

			File file = new File(this.filePath);
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(new FileInputStream(file).getFD(), null, options);
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			// Blurring the full-resolution image once here keeps touch handling cheap. The cost is
			// a second full-size bitmap plus several int arrays of width×height during the blur.
			baseBitmap = blurByGauss(bitmap, 50);

			getWindowManager();

			if (width < bitmap.getWidth() || height < bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			} else if (width > bitmap.getWidth() && height > bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			}
			startX = 100;
			startY = 100;
			stopX = 400;
			stopY = 400;
		}

		/**
		 * circlePath holds bitmap coordinates, so the clip is applied inside the scaled canvas.
		 * The blurred copy then shows only inside the circles, over the sharp original drawn
		 * first.
		 */
		protected void onDraw(Canvas canvas) {
			canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint1);
			canvas.clipPath(circlePath, android.graphics.Region.Op.INTERSECT);
			canvas.drawBitmap(baseBitmap, 0, 0, paint1);
			canvas.restore();
		}

		/**
		 * Builds a box outline from the start and stop corners and a circle of radius 20 at each
		 * corner.
		 */
		private void drawSplit() {
			linePath.reset();
			linePath.moveTo(startX, startY);
			linePath.lineTo(stopX, startY);
			linePath.lineTo(stopX, stopY);
			linePath.lineTo(startX, stopY);
			linePath.lineTo(startX, startY);
			
			circlePath.reset();
			circlePath.addCircle(startX, startY, 20, Path.Direction.CW);
			circlePath.addCircle(stopX, startY, 20, Path.Direction.CW);
			circlePath.addCircle(stopX, stopY, 20, Path.Direction.CW);
			circlePath.addCircle(startX, stopY, 20, Path.Direction.CW);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			return super.dispatchTouchEvent(ev);
		}

		/**
		 * Touch points are divided by scale into bitmap coordinates. A circle of radius 15 bitmap
		 * pixels is added whenever the finger has moved at least 3 bitmap pixels in x or y since
		 * the last circle. At scale 0.5, a 2-pixel screen move is 4 bitmap pixels and adds a
		 * circle. The radius is in bitmap pixels, so it looks smaller on screen when scale is
		 * below 1.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			String s = String.format("x=%s, y=%s", event.getX(), event.getY());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moveStartX = event.getX() / scale;
				moveStartY = event.getY() / scale;
				circlePath.moveTo(moveStartX, moveStartX);
				break;
			case MotionEvent.ACTION_MOVE:
				float x = event.getX() / scale;
				float y = event.getY() / scale;
				float dxe = Math.abs(x - moveStartX);
				float dye = Math.abs(y - moveStartY);
				if (dxe >= 3 || dye >= 3) {
					circlePath.addCircle(x, y, 15, Path.Direction.CW);
					moveStartX = x;
					moveStartY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
				// On release the drag flags are cleared and the corners are ordered so that startX
				// ≤ stopX and startY ≤ stopY.
				isStretchRB = isStretchRT = isStretchLT = isStretchLB = isMove = false;

				if (startX > stopX) {
					int temp = startX;
					startX = stopX;
					stopX = temp;
				}
				if (startY > stopY) {
					int temp = startY;
					startY = stopY;
					stopY = temp;
				}
				break;
			}
			invalidate();
			return true;
		}

		/**
		 * Same sizing as the arrow editor, also keeping the result in finalWidth and finalHeight.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int w = getPaddingLeft() + bitmap.getWidth() + getPaddingRight();
			int h = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();

			finalWidth = (int) (w * scale);
			finalHeight = (int) (h * scale);
			setMeasuredDimension(finalWidth, finalHeight);
		}

		@Override
		public void Back() {
		}

		/**
		 * Removes every blur circle, so the preview shows only the sharp original again.
		 */
		public void reset() {
			circlePath.reset();
			invalidate();
		}

		/**
		 * Undo of a save. Since baseBitmap holds the blurred copy here, the untouched decoded
		 * bitmap itself is written back to the file, with GPS restored, before the thumbnail is
		 * dropped and both bitmaps are recycled.
		 */
		public void reset2() {
			if (baseBitmap == null || baseBitmap.isRecycled() || bitmap == null || bitmap.isRecycled()) {
				return;
			}
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				bitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			Close();
		}
		
		/**
		 * Blurs a mutable copy of bmp with a sliding window of 2r+1 pixels whose weights fall
		 * linearly from r+1 at the centre to 1 at each end. The first pass runs along rows into
		 * the red, green and blue stores, and the second runs down columns back into pix. Moving
		 * the window one pixel updates the sums in constant time, so the cost does not grow with
		 * r.
		 */
		private Bitmap blurByGauss(Bitmap bmp, int r) {
			Bitmap tmpBmp = bmp.copy(bmp.getConfig(), true);
			// A radius below 1 returns null, and the copy made above is dropped.
			if (r < 1) { // 半径最小为1
				return null;
			}
			int w = tmpBmp.getWidth();
			int h = tmpBmp.getHeight();

			int[] pix = new int[w * h]; // 像素值
			tmpBmp.getPixels(pix, 0, w, 0, 0, w, h); // 获取图片全部像素值

			int wm = w - 1;
			int hm = h - 1;
			int wh = w * h;
			int div = r + r + 1;

			int redStore[] = new int[wh];
			int greenStore[] = new int[wh];
			int blueStore[] = new int[wh];
			int currentPixel, x, y;
			int new_numPix = 0;
			int vmin[] = new int[Math.max(w, h)]; // index of the pixel entering the window, per column or row

			// The weights sum to (r+1)², so dividing by divsum gives the weighted average. For r =
			// 50: div = 101, divsum = 51² = 2601, and dv has 256 × 2601 = 665856 entries, enough
			// for the largest weighted sum, 255 × 2601 = 663255.
			int divsum = (div + 1) >> 1;
			divsum *= divsum;
			int dv[] = new int[256 * divsum]; // lookup table dividing a weighted sum back to a channel value
			for (int i = 0; i < 256 * divsum; i++) {
				dv[i] = (i / divsum);
			}

			int[][] stack = new int[div][3]; // ring buffer of the RGB values inside the window

			int stackpointer;
			int stackstart;
			int[] sir;
			int rbs;
			int r1 = r + 1;
			int rsum, gsum, bsum; // weighted sums of the whole window
			int routsum, goutsum, boutsum; // sums of the leading half, leaving the window
			int rinsum, ginsum, binsum; // sums of the trailing half, entering the window

			for (y = 0; y < h; y++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				for (int i = -r; i <= r; i++) {
					// Edge pixels are repeated by clamping the index to 0..w−1. With r = 50, the
					// 50 positions left of x = 0 all read pixel 0.
					currentPixel = pix[y * w + Math.min(wm, Math.max(i, 0))];
					sir = stack[i + r];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					// The weight is r+1−|i|, so with r = 50 it is 51 at i = 0 and 1 at i = ±50.
					rbs = r1 - Math.abs(i);
					rsum += sir[0] * rbs;
					gsum += sir[1] * rbs;
					bsum += sir[2] * rbs;

					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackpointer = r;
				for (x = 0; x < w; x++) {
					// The current sums are written out first, then the window slides one pixel to
					// the right for the next x.
					redStore[new_numPix] = dv[rsum];
					greenStore[new_numPix] = dv[gsum];
					blueStore[new_numPix] = dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					// stackstart picks the ring slot of the pixel leaving the window on the left.
					// That slot is refilled below with the pixel entering at x + r + 1.
					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					// The entering column depends only on x, so it is computed on the first row
					// and reused for every later row, clamped to the last column.
					if (y == 0) {
						vmin[x] = Math.min(x + r1, wm);
					}
					currentPixel = pix[y * w + vmin[x]];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					// Advancing the pointer moves the new centre from the trailing half into the
					// leading half, so its values move from the in sums to the out sums.
					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer % div];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix++;
				}
			}
			// The column pass reads the row-blurred stores and writes the final colours into pix.
			for (x = 0; x < w; x++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				// yp starts r rows above the top, and Math.max clamps those rows to row 0. yp
				// stops advancing at the last row, so images shorter than the window repeat their
				// bottom row.
				int yp = -r * w;
				for (y = -r; y <= r; y++) {
					new_numPix = Math.max(0, yp) + x;
					sir = stack[y + r];
					sir[0] = redStore[new_numPix];
					sir[1] = greenStore[new_numPix];
					sir[2] = blueStore[new_numPix];
					rbs = r1 - Math.abs(y);
					rsum += redStore[new_numPix] * rbs;
					gsum += greenStore[new_numPix] * rbs;
					bsum += blueStore[new_numPix] * rbs;
					if (y > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					if (y < hm) {
						yp += w;
					}
				}
				new_numPix = x;
				stackpointer = r;
				for (y = 0; y < h; y++) {
					// Alpha is taken from the original pixel; only red, green and blue come from
					// the blur.
					pix[new_numPix] = (0xff000000 & pix[new_numPix]) | (dv[rsum] << 16) | (dv[gsum] << 8)
							| dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (x == 0) {
						// For columns, vmin holds the array offset of the entering row (row × w),
						// clamped to the last row.
						vmin[y] = Math.min(y + r1, hm) * w;
					}

					currentPixel = x + vmin[y];
					sir[0] = redStore[currentPixel];
					sir[1] = greenStore[currentPixel];
					sir[2] = blueStore[currentPixel];

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix += w;
				}
			}
			tmpBmp.setPixels(pix, 0, w, 0, 0, w, h);
			return tmpBmp; // 返回模糊后的新位图
		}
		
		
		/**
		 * Pixelates rect in a new bitmap made from srcBit's pixels. The rect is cut into blocks of
		 * rateOfSquare×rateOfSquare, each filled with the colour of its centre pixel. A null or
		 * empty rect means the whole bitmap, and a rateOfSquare below 1 is raised to 1. A missing,
		 * zero-sized or recycled bitmap throws.
		 */
		private Bitmap makeMosaic(Bitmap srcBit, Rect rect, int rateOfSquare) throws OutOfMemoryError {
	        if (srcBit == null || srcBit.getWidth() == 0 || srcBit.getHeight() == 0 || srcBit.isRecycled()) {
	            throw new RuntimeException("bad bitmap to add mosaic");
	        }

	        if (rateOfSquare < 1) {
	            rateOfSquare = 1;
	        }        

	        if (rect == null) {
	            rect = new Rect();
	        }

	        //锁定所要关注的区域
	        int srcWidth  = srcBit.getWidth();
	        int srcHeight = srcBit.getHeight();


	        if (rect.isEmpty()) {
	            rect.set(0, 0, srcWidth, srcHeight);
	        }
	        int areaWidth  = rect.width();
	        int areaHeight = rect.height();



	        int[] buf = new int[srcWidth*srcHeight];
	        srcBit.getPixels(buf, 0, srcWidth, 0, 0, srcWidth, srcHeight);    

	        // boxCols counts blocks down the rect's height and boxRows across its width, rounded
	        // up so a partial block at the edge is still filled. A 30×20 rect with blocks of 10
	        // gives 2 by 3 blocks.
	        int boxCols = (int) Math.ceil(areaHeight / (float) rateOfSquare); 
	        int boxRows = (int) Math.ceil(areaWidth / (float) rateOfSquare);




	        for (int box_y = 0; box_y < boxCols; box_y++) {
	            for (int box_x = 0; box_x < boxRows; box_x++) {
	                // dimBlock takes 1-based coordinates, hence the +1 on both axes.
	                dimBlock(buf, rect.left + box_x*rateOfSquare + 1, rect.top + box_y*rateOfSquare + 1, rateOfSquare, srcWidth, srcHeight);
	            }
	        }    

	        return Bitmap.createBitmap(buf, srcWidth, srcHeight, Config.ARGB_8888);
	    }
		
		/**
		 * Works in 1-based pixel coordinates clamped to the bitmap size and converts them with
		 * (y−1)×width + (x−1). For left = top = 1 and a block of 10, the colour is read at (6,6),
		 * array index 5×width + 5, and array rows 0–9, columns 0–9 are filled with it.
		 */
		private void dimBlock(int[] pxs, int left, int top, int squareInterval, int squareAreaWidth, int squareAreaHeight) {
	        int right = left + squareInterval - 1;
	        int bottom = top + squareInterval - 1;

	        // Blocks past the right or bottom edge are cut at the last pixel, which is coordinate
	        // width or height in this 1-based scheme.
	        if (right > squareAreaWidth) {
	            right = squareAreaWidth;
	        }

	        if (bottom > squareAreaHeight) {
	            bottom = squareAreaHeight;
	        }
	     
	        int x, y;


	        x = left + squareInterval/2;
	        y = top + squareInterval/2;
	        
	        if (x > squareAreaWidth) { x = squareAreaWidth; }
	        if (y > squareAreaHeight) { y = squareAreaHeight; }
	        int pixPosition = (y-1) * squareAreaWidth + (x-1);
	        
	        int color = pxs[pixPosition];
	            

	        for (y = top; y <= bottom; y++) {
	            pixPosition = (y-1) * squareAreaWidth;
	            for (x = left; x <= right; x++) {
	                pxs[pixPosition + x - 1] = color;
	            }
	        }

	    }

		@Override
		public boolean hasEdit() {
			return hasEdit;
		}

		/**
		 * Composites at full resolution into a new bitmap: first the original, then the blurred
		 * copy clipped to the circles. No scaling is needed because circlePath already holds
		 * bitmap coordinates. The temporary bitmap is recycled in finally, whether or not the
		 * write succeeded.
		 */
		@Override
		public void Save() {
			Bitmap scaledBmp = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(scaledBmp);
				canvas.drawBitmap(bitmap, 0, 0, paint1);
				canvas.clipPath(circlePath, android.graphics.Region.Op.INTERSECT);
				canvas.drawBitmap(baseBitmap, 0, 0, paint1);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				scaledBmp.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				Log.e("save", "Save:", ex);
			} finally {
				if (scaledBmp != null && !scaledBmp.isRecycled()) {
					scaledBmp.recycle();
				}
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			// Clears the pending flag and the circles once the file holds them.
			hasEdit = false;
			circlePath.reset();
		}

		@Override
		public void Close() {
			if (baseBitmap != null && !baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Crop editor. A red box with square corner handles is dragged or resized in view coordinates
	 * over the fitted photo. Save converts the box to bitmap pixels and replaces the file with
	 * that region.
	 */
	class CustomView3 extends BaseCustomView {
		// 拉放区
		private Path linePath = new Path(), circlePath = new Path();
		private float scale = 1;
		/**
		 * moveStartX and moveStartY hold the last finger position. start and stop are the box
		 * corners in view pixels, starting at 100..400.
		 */
		private int moveStartX, moveStartY, startX, startY, stopX, stopY;
		private boolean isMove = false;
		private boolean isStretchLT = false, isStretchRT = false, isStretchLB = false, isStretchRB = false;
		/**
		 * finalWidth and finalHeight are the view size from onMeasure and bound box moves.
		 * distinctLength is the grab tolerance in pixels.
		 */
		private int finalWidth = 0, finalHeight = 0, distinctLength = 30;
		private Paint paint1 = new Paint(), paint2;
		private String filePath;
		private Bitmap bitmap, baseBitmap;

		/**
		 * Decodes the photo and uses the same fitting rule for scale as CustomView1. baseBitmap is
		 * only used by reset2.
		 */
		public CustomView3(Context context, String filePath) {
			super(context);
			paint1.setAntiAlias(true);
			paint1.setColor(Color.RED);
			paint1.setStyle(Style.STROKE);
			paint1.setStrokeWidth(3);

			paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setColor(Color.RED);
			paint2.setStyle(Style.FILL_AND_STROKE);
			paint2.setStrokeWidth(3);

			this.filePath = filePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // 不进行图片抖动处理
			options.inPurgeable = true;

			File file = new File(this.filePath);
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(new FileInputStream(file).getFD(), null, options);
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

			getWindowManager();

			if (width < bitmap.getWidth() || height < bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			} else if (width > bitmap.getWidth() && height > bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			}
			startX = 100;
			startY = 100;
			stopX = 400;
			stopY = 400;
		}

		/**
		 * The photo is drawn scaled, while the box and handles are rebuilt on every draw and
		 * painted unscaled, in the same view coordinates as the touches.
		 */
		protected void onDraw(Canvas canvas) {
			canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint1);
			canvas.restore();
			drawSplit();
			
			canvas.drawPath(linePath, paint1);
			canvas.drawPath(circlePath, paint2);
		}

		/**
		 * Corner handles are 20×20 squares centred on each corner.
		 */
		private void drawSplit() {
			linePath.reset();
			linePath.moveTo(startX, startY);
			linePath.lineTo(stopX, startY);
			linePath.lineTo(stopX, stopY);
			linePath.lineTo(startX, stopY);
			linePath.lineTo(startX, startY);
			
			circlePath.reset();
			circlePath.addRect(startX - 10, startY - 10, startX + 10, startY + 10, Path.Direction.CW);
			circlePath.addRect(stopX - 10, startY - 10, stopX + 10, startY + 10, Path.Direction.CW);
			circlePath.addRect(stopX - 10, stopY - 10, stopX + 10, stopY + 10, Path.Direction.CW);
			circlePath.addRect(startX - 10, stopY - 10, startX + 10, stopY + 10, Path.Direction.CW);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			return super.dispatchTouchEvent(ev);
		}

		/**
		 * DOWN chooses one mode, which lasts until UP: move the box or stretch one corner.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			String s = String.format("x=%s, y=%s", event.getX(), event.getY());
			int dx, dy;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moveStartX = (int) event.getX();
				moveStartY = (int) event.getY();

				// Tests are tried in order. A touch more than 30 px inside every edge moves the
				// box. Otherwise a touch within 30 px of a corner in both axes grabs that corner.
				// With the box at 100..400, (250,250) moves it and (110,395) grabs the left-bottom
				// corner. A touch elsewhere starts neither mode.
				if (startX + distinctLength < moveStartX && startY + distinctLength < moveStartY && stopX > moveStartX + distinctLength && stopY > moveStartY + distinctLength) {
					isMove = true;
				} else if (Math.abs(moveStartX - startX) <= distinctLength && Math.abs(moveStartY - startY) <= distinctLength) {
					isStretchLT = true;
				} else if (Math.abs(moveStartX - stopX) <= distinctLength && Math.abs(moveStartY - startY) <= distinctLength) {
					isStretchRT = true;
				} else if (Math.abs(moveStartX - stopX) <= distinctLength && Math.abs(moveStartY - stopY) <= distinctLength) {
					isStretchRB = true;
				} else if (Math.abs(moveStartX - startX) <= distinctLength && Math.abs(moveStartY - stopY) <= distinctLength) {
					isStretchLB = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				dx = (int) event.getX() - moveStartX;
				dy = (int) event.getY() - moveStartY;
				// Moving keeps the box size and clamps it to the view. With startX 20, stopX 320
				// and dx −30, the box becomes 0..300. At the right edge it is pushed back so that
				// stopX equals finalWidth.
				if (isMove) {
					if (startX + dx < 0) {
						stopX -= startX;
						startX = 0;
					} else if (stopX + dx > finalWidth) {
						startX += finalWidth - stopX;
						stopX = finalWidth;
					} else {
						startX += dx;
						stopX += dx;
					}

					if (startY + dy < 0) {
						stopY -= startY;
						startY = 0;
					} else if (stopY + dy > finalHeight) {
						startY += finalHeight - stopY;
						stopY = finalHeight;
					} else {
						startY += dy;
						stopY += dy;
					}
					moveStartX = (int) event.getX();
					moveStartY = (int) event.getY();
				} else if (isStretchLT) {
					startX = (int) (event.getX());
					startY = (int) (event.getY());
				} else if (isStretchRT) {
					stopX = (int) (event.getX());
					startY = (int) (event.getY());
				} else if (isStretchRB) {
					stopX = (int) (event.getX());
					stopY = (int) (event.getY());
				} else if (isStretchLB) {
					startX = (int) (event.getX());
					stopY = (int) (event.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
				isStretchRB = isStretchRT = isStretchLT = isStretchLB = isMove = false;

				// Dragging the left-top corner to x = 450, past stopX = 400, leaves startX 400 and
				// stopX 450 after the swap.
				if (startX > stopX) {
					int temp = startX;
					startX = stopX;
					stopX = temp;
				}
				if (startY > stopY) {
					int temp = startY;
					startY = stopY;
					stopY = temp;
				}
				break;
			}
			invalidate();
			return true;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int w = getPaddingLeft() + bitmap.getWidth() + getPaddingRight();
			int h = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();

			finalWidth = (int) (w * scale);
			finalHeight = (int) (h * scale);
			setMeasuredDimension(finalWidth, finalHeight);
		}

		@Override
		public void Back() {
		}

		public void reset() {
		}

		/**
		 * Undo of a save, like the arrow editor's reset2: the bitmap decoded when this editor
		 * opened is written back over the file with GPS restored, then the thumbnail is dropped
		 * and the bitmaps are recycled.
		 */
		public void reset2() {
			if (baseBitmap == null || baseBitmap.isRecycled() || bitmap == null || bitmap.isRecycled()) {
				return;
			}
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint1);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			Close();
		}

		@Override
		public boolean hasEdit() {
			return hasEdit;
		}

		/**
		 * Same row-then-column sliding-window blur as CustomView2.blurByGauss.
		 */
		private Bitmap blurByGauss(Bitmap bmp, int r) {
			Bitmap tmpBmp = bmp.copy(bmp.getConfig(), true);
			if (r < 1) { // 半径最小为1
				return null;
			}
			int w = tmpBmp.getWidth();
			int h = tmpBmp.getHeight();

			int[] pix = new int[w * h]; // 像素值
			tmpBmp.getPixels(pix, 0, w, 0, 0, w, h); // 获取图片全部像素值

			int wm = w - 1;
			int hm = h - 1;
			int wh = w * h;
			int div = r + r + 1;

			int redStore[] = new int[wh];
			int greenStore[] = new int[wh];
			int blueStore[] = new int[wh];
			int currentPixel, x, y;
			int new_numPix = 0;
			int vmin[] = new int[Math.max(w, h)]; // index of the pixel entering the window, per column or row

			int divsum = (div + 1) >> 1;
			divsum *= divsum;
			int dv[] = new int[256 * divsum]; // lookup table dividing a weighted sum back to a channel value
			for (int i = 0; i < 256 * divsum; i++) {
				dv[i] = (i / divsum);
			}

			int[][] stack = new int[div][3]; // ring buffer of the RGB values inside the window

			int stackpointer;
			int stackstart;
			int[] sir;
			int rbs;
			int r1 = r + 1;
			int rsum, gsum, bsum; // weighted sums of the whole window
			int routsum, goutsum, boutsum; // sums of the leading half, leaving the window
			int rinsum, ginsum, binsum; // sums of the trailing half, entering the window

			for (y = 0; y < h; y++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				for (int i = -r; i <= r; i++) {
					currentPixel = pix[y * w + Math.min(wm, Math.max(i, 0))];
					sir = stack[i + r];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					rbs = r1 - Math.abs(i);
					rsum += sir[0] * rbs;
					gsum += sir[1] * rbs;
					bsum += sir[2] * rbs;

					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackpointer = r;
				for (x = 0; x < w; x++) {
					redStore[new_numPix] = dv[rsum];
					greenStore[new_numPix] = dv[gsum];
					blueStore[new_numPix] = dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (y == 0) {
						vmin[x] = Math.min(x + r1, wm);
					}
					currentPixel = pix[y * w + vmin[x]];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer % div];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix++;
				}
			}
			for (x = 0; x < w; x++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				int yp = -r * w;
				for (y = -r; y <= r; y++) {
					new_numPix = Math.max(0, yp) + x;
					sir = stack[y + r];
					sir[0] = redStore[new_numPix];
					sir[1] = greenStore[new_numPix];
					sir[2] = blueStore[new_numPix];
					rbs = r1 - Math.abs(y);
					rsum += redStore[new_numPix] * rbs;
					gsum += greenStore[new_numPix] * rbs;
					bsum += blueStore[new_numPix] * rbs;
					if (y > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					if (y < hm) {
						yp += w;
					}
				}
				new_numPix = x;
				stackpointer = r;
				for (y = 0; y < h; y++) {
					pix[new_numPix] = (0xff000000 & pix[new_numPix]) | (dv[rsum] << 16) | (dv[gsum] << 8)
							| dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (x == 0) {
						vmin[y] = Math.min(y + r1, hm) * w;
					}

					currentPixel = x + vmin[y];
					sir[0] = redStore[currentPixel];
					sir[1] = greenStore[currentPixel];
					sir[2] = blueStore[currentPixel];

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix += w;
				}
			}
			tmpBmp.setPixels(pix, 0, w, 0, 0, w, h);
			return tmpBmp; // 返回模糊后的新位图
		}
		
		/**
		 * Maps the box to bitmap pixels by dividing by scale. At scale 0.25 the default box
		 * 100..400 becomes x = y = 400 with cw = ch = 1200, and only that region is copied 1:1
		 * into a cw×ch bitmap and written. createBitmap runs before the try, so a box collapsed to
		 * zero width or height throws to the caller.
		 */
		@Override
		public void Save() {
			int x = (int) (startX * 1.0 / scale);
			int y = (int) (startY * 1.0 / scale);
			int cw = (int) (stopX * 1.0 / scale) - x;
			int ch = (int) (stopY * 1.0 / scale) - y;

			Bitmap scaledBmp = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(scaledBmp);
				canvas.drawBitmap(bitmap, new Rect(x, y, cw + x, ch + y), new Rect(0, 0, scaledBmp.getWidth(), scaledBmp.getHeight()), paint1);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				scaledBmp.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				Log.e("save", "Save:", ex);
			} finally {
				if (scaledBmp != null && !scaledBmp.isRecycled()) {
					scaledBmp.recycle();
				}
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			// The pending flag is cleared even when the write failed, because the catch only logs.
			hasEdit = false;
		}

		@Override
		public void Close() {
			if (baseBitmap != null && !baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Runs the editor's Save on a background thread behind a progress dialog, then presses the
	 * tool button matching the editor type. With hasEdit cleared by Save, that press takes
	 * EditButtonClick's no-edit path, which hides the editor and rebuilds the flipper from the
	 * saved file. The rotate editor is routed through the crop button, which reaches the same
	 * path.
	 */
	public class PhotoTask2 extends AsyncTask<Void, Void, Void>{
		ProgressDialog progress = null;
		/**
		 * Captured when Save was pressed, so the task saves the editor that was open then. This
		 * field shadows the activity's customView.
		 */
		BaseCustomView customView = null;
		
		public PhotoTask2(final ProgressDialog progress, BaseCustomView customView){
			this.progress = progress;
			this.customView = customView;
		}
		
		@Override
		public void onPreExecute() {
			this.progress.show();
		}
		
		@Override
		public void onPostExecute(Void result) 
		{
			// Removes the rotate preview's fill-after angle before the view is hidden.
			customView.clearAnimation();
			if(this.customView instanceof CustomView1){
				imageButtonArrow.performClick();
			}else if(this.customView instanceof CustomView2){
				imageButtonBlur.performClick();
			}else if(this.customView instanceof CustomView3){
				imageButtonCrop.performClick();
			}else if(this.customView instanceof CustomView4){
				imageButtonCrop.performClick();
			}
			progress.dismiss();
			Toast.makeText(PhotoGalleryActivity.this, "Photo Saved", Toast.LENGTH_LONG).show();
		}
		
		/**
		 * Runs off the UI thread, so Save must not touch views.
		 */
		@Override
		protected Void doInBackground(Void... arg0){
			customView.Save();
			return null;
		}
	}

	/**
	 * Rotates the photo file itself by 90° to the right or, when isLeft, to the left. It decodes
	 * at full size, rotates with a Matrix, overwrites the file as a quality-100 JPEG, restores
	 * EXIF and GPS through ExifHelper and drops the thumbnail. onPostExecute then refreshes
	 * whichever of the flipper or the editor is showing.
	 */
	public class PhotoTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progress = null;
		boolean isLeft;
		String filePath;

		public PhotoTask(final ProgressDialog progress, boolean isLeft, String filePath){
			this.progress = progress;
			this.isLeft = isLeft;
			this.filePath = filePath;
		}
		
		@Override
		public void onPreExecute() {
			this.progress.show();
		}
		@Override
		public void onPostExecute(Void result) 
		{
			if (viewFlipper1.getVisibility() == View.VISIBLE) {
				viewFlipper1.setInAnimation(null);
				viewFlipper1.setOutAnimation(null);

				viewFlipper1.Delete();
				viewFlipper1.SetAttList(attList);
				initViewFlipper();
			} else {
				// The editor is re-entered through its tool button with hasEdit cleared, which
				// returns to the flipper without a prompt.
				customView.hasEdit = false;
				if(customView instanceof CustomView1){
					imageButtonArrow.performClick();
				}else if(customView instanceof CustomView2){
					imageButtonBlur.performClick();
				}else if(customView instanceof CustomView3){
					imageButtonCrop.performClick();
				}
			}
			progress.dismiss();
		}
		
		@Override
		protected Void doInBackground(Void... arg0){
			ExifHelper exif;
			GPSInfo gpsInfo;
			Bitmap scaledBmp;
			File file;
			// This first block builds the rotated bitmap. Any failure here is logged and ends the
			// task with nothing written.
			try {
				int direction = 90;
				if(this.isLeft){
					direction = -90;
				}
				Matrix matrix = new Matrix();
				matrix.preRotate(direction);
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				// A sample size of 1 decodes at full resolution, so the rewritten file keeps its
				// pixel count, with width and height swapped.
				options.inSampleSize = 1;
				System.gc();

				exif = new ExifHelper();
				File srcFile = new File(filePath);
				exif.ReadFile(srcFile);
				gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(srcFile);
				
				Bitmap bm  = BitmapFactory.decodeFile(filePath, options);
				scaledBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
				file = new File(this.filePath);
			} catch (Exception ex) {
				Log.v("a", ex.toString());
				ex.printStackTrace();
				CommonUtility.WriteLog("CustomCameraActivity Error: %s", ex);
				return null;
			}
			// Thumbnail deletion is the last step, so a failure while writing or tagging leaves
			// the old thumbnail in place.
			try {
				FileOutputStream os = new FileOutputStream(file);
				scaledBmp.compress(CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
				System.gc();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
				
				File thumbFile = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + file.getName());
				if(thumbFile.exists()){
					thumbFile.delete();
				}
			} catch (Exception ex) {
				// write errors are ignored
			}
			return null;
		}
	}
	
	/**
	 * Rotate preview. It only draws the fitted photo; the turning seen on screen comes from the
	 * RotateAnimation started by rotate2, and the angle is kept in fromRotate. Save applies that
	 * angle to the full-resolution bitmap.
	 */
	class CustomView4 extends BaseCustomView {
		private float scale = 1;
		private int startX, startY, stopX, stopY;
		private int finalWidth = 0, finalHeight = 0;
		private Paint paint1 = new Paint();
		private String filePath;
		private Bitmap bitmap, baseBitmap;

		/**
		 * Decodes the photo and uses the same fitting rule for scale as CustomView1. The box
		 * fields are set but not read by this class.
		 */
		public CustomView4(Context context, String filePath) {
			super(context);
			paint1.setAntiAlias(true);
			paint1.setColor(Color.RED);
			paint1.setStyle(Style.STROKE);
			paint1.setStrokeWidth(3);

			this.filePath = filePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // 不进行图片抖动处理
			options.inPurgeable = true;

			File file = new File(this.filePath);
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(new FileInputStream(file).getFD(), null, options);
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

			getWindowManager();

			if (width < bitmap.getWidth() || height < bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			} else if (width > bitmap.getWidth() && height > bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			}
			startX = 100;
			startY = 100;
			stopX = 400;
			stopY = 400;
		}

		protected void onDraw(Canvas canvas) {
			canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint1);
			canvas.restore();
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			return super.dispatchTouchEvent(ev);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int w = getPaddingLeft() + bitmap.getWidth() + getPaddingRight();
			int h = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();

			finalWidth = (int) (w * scale);
			finalHeight = (int) (h * scale);
			setMeasuredDimension(finalWidth, finalHeight);
		}

		@Override
		public void Back() {
		}

		public void reset() {
		}

		/**
		 * Undo of a save, like the other editors' reset2: the bitmap decoded on open is written
		 * back with GPS restored, then the thumbnail is dropped and Close is called.
		 */
		public void reset2() {
			if (baseBitmap == null || baseBitmap.isRecycled() || bitmap == null || bitmap.isRecycled()) {
				return;
			}
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint1);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			Close();
		}

		@Override
		public boolean hasEdit() {
			return hasEdit;
		}

		/**
		 * Matrix.preRotate turns by fromRotate degrees, and createBitmap with that matrix produces
		 * the rotated size, so a 3264×2448 photo at ±90 becomes 2448×3264. Angles are not
		 * normalised; four right presses give 360, a full turn. The old file's ExifInterface and
		 * the new one go to the utility ExifHelper.CopyExifData after the write.
		 */
		@Override
		public void Save() {
			Matrix matrix = new Matrix();
			matrix.preRotate(this.fromRotate);
			Bitmap scaledBmp  = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			try {
				ExifInterface oldExif = new ExifInterface(filePath);

				File file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				scaledBmp.compress(CompressFormat.JPEG, 100, os);
				os.close();

				ExifInterface newExif = new ExifInterface(filePath);
				com.calnonex.ezMobile.android.utlity.ExifHelper.CopyExifData(oldExif, newExif);
			} catch (Exception ex) {
				Log.e("save", "Save:", ex);
			} finally {
				if (scaledBmp != null && !scaledBmp.isRecycled()) {
					scaledBmp.recycle();
				}
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			hasEdit = false;
		}

		@Override
		public void Close() {
			if (baseBitmap != null && !baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	
	/**
	 * Mosaic editor laid out like the crop editor, with the same box and drag rules but circular
	 * corner handles. Save pixelates the boxed region in 10-pixel blocks instead of cropping, so
	 * the full image is kept.
	 */
	class CustomView5 extends BaseCustomView {
		// 拉放区
		private Path linePath = new Path(), circlePath = new Path();
		private float scale = 1;
		private int moveStartX, moveStartY, startX, startY, stopX, stopY;
		private boolean isMove = false;
		private boolean isStretchLT = false, isStretchRT = false, isStretchLB = false, isStretchRB = false;
		private int finalWidth = 0, finalHeight = 0, distinctLength = 30;
		private Paint paint1 = new Paint(), paint2;
		private String filePath;
		private Bitmap bitmap, baseBitmap;

		/**
		 * Decodes the photo and computes scale with the same fitting rule as CustomView1. The
		 * default box spans 100..400 in view pixels.
		 */
		public CustomView5(Context context, String filePath) {
			super(context);
			paint1.setAntiAlias(true);
			paint1.setColor(Color.RED);
			paint1.setStyle(Style.STROKE);
			paint1.setStrokeWidth(3);

			paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setColor(Color.RED);
			paint2.setStyle(Style.FILL_AND_STROKE);
			paint2.setStrokeWidth(3);

			this.filePath = filePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // 不进行图片抖动处理
			options.inPurgeable = true;

			File file = new File(this.filePath);
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(new FileInputStream(file).getFD(), null, options);
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			baseBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

			getWindowManager();

			if (width < bitmap.getWidth() || height < bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			} else if (width > bitmap.getWidth() && height > bitmap.getHeight()) {
				scale = (float) Math.min(width * 1.0 / bitmap.getWidth(), height * 1.0 / bitmap.getHeight());
				scale *= CommonConstant.PhotoGalleryScale;
			}
			startX = 100;
			startY = 100;
			stopX = 400;
			stopY = 400;
		}

		/**
		 * Draws the scaled photo, then the box outline and the filled corner circles in unscaled
		 * view coordinates.
		 */
		protected void onDraw(Canvas canvas) {
			canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, 0, 0, paint1);
			canvas.restore();
			drawSplit();
			
			canvas.drawPath(linePath, paint1);
			canvas.drawPath(circlePath, paint2);
		}

		private void drawSplit() {
			linePath.reset();
			linePath.moveTo(startX, startY);
			linePath.lineTo(stopX, startY);
			linePath.lineTo(stopX, stopY);
			linePath.lineTo(startX, stopY);
			linePath.lineTo(startX, startY);
			
			circlePath.reset();
			circlePath.addCircle(startX, startY, 20, Path.Direction.CW);
			circlePath.addCircle(stopX, startY, 20, Path.Direction.CW);
			circlePath.addCircle(stopX, stopY, 20, Path.Direction.CW);
			circlePath.addCircle(startX, stopY, 20, Path.Direction.CW);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			return super.dispatchTouchEvent(ev);
		}

		/**
		 * Same move and corner-stretch handling as CustomView3.onTouchEvent, with a 30 px grab
		 * tolerance and corners swapped into order on release.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			String s = String.format("x=%s, y=%s", event.getX(), event.getY());
			int dx, dy;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moveStartX = (int) event.getX();
				moveStartY = (int) event.getY();

				if (startX + distinctLength < moveStartX && startY + distinctLength < moveStartY && stopX > moveStartX + distinctLength && stopY > moveStartY + distinctLength) {
					isMove = true;
				} else if (Math.abs(moveStartX - startX) <= distinctLength && Math.abs(moveStartY - startY) <= distinctLength) {
					isStretchLT = true;
				} else if (Math.abs(moveStartX - stopX) <= distinctLength && Math.abs(moveStartY - startY) <= distinctLength) {
					isStretchRT = true;
				} else if (Math.abs(moveStartX - stopX) <= distinctLength && Math.abs(moveStartY - stopY) <= distinctLength) {
					isStretchRB = true;
				} else if (Math.abs(moveStartX - startX) <= distinctLength && Math.abs(moveStartY - stopY) <= distinctLength) {
					isStretchLB = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				dx = (int) event.getX() - moveStartX;
				dy = (int) event.getY() - moveStartY;
				if (isMove) {
					if (startX + dx < 0) {
						stopX -= startX;
						startX = 0;
					} else if (stopX + dx > finalWidth) {
						startX += finalWidth - stopX;
						stopX = finalWidth;
					} else {
						startX += dx;
						stopX += dx;
					}

					if (startY + dy < 0) {
						stopY -= startY;
						startY = 0;
					} else if (stopY + dy > finalHeight) {
						startY += finalHeight - stopY;
						stopY = finalHeight;
					} else {
						startY += dy;
						stopY += dy;
					}
					moveStartX = (int) event.getX();
					moveStartY = (int) event.getY();
				} else if (isStretchLT) {
					startX = (int) (event.getX());
					startY = (int) (event.getY());
				} else if (isStretchRT) {
					stopX = (int) (event.getX());
					startY = (int) (event.getY());
				} else if (isStretchRB) {
					stopX = (int) (event.getX());
					stopY = (int) (event.getY());
				} else if (isStretchLB) {
					startX = (int) (event.getX());
					stopY = (int) (event.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
				isStretchRB = isStretchRT = isStretchLT = isStretchLB = isMove = false;

				if (startX > stopX) {
					int temp = startX;
					startX = stopX;
					stopX = temp;
				}
				if (startY > stopY) {
					int temp = startY;
					startY = stopY;
					stopY = temp;
				}
				break;
			}
			invalidate();
			return true;
		}

		/**
		 * Same sizing as the crop editor; finalWidth and finalHeight bound box moves.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int w = getPaddingLeft() + bitmap.getWidth() + getPaddingRight();
			int h = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();

			finalWidth = (int) (w * scale);
			finalHeight = (int) (h * scale);
			setMeasuredDimension(finalWidth, finalHeight);
		}

		@Override
		public void Back() {
		}

		/**
		 * Undo of a save: the bitmap decoded on open is written back with GPS restored, then the
		 * thumbnail is dropped and both bitmaps are recycled.
		 */
		public void reset2() {
			if (baseBitmap == null || baseBitmap.isRecycled() || bitmap == null || bitmap.isRecycled()) {
				return;
			}
			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint1);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			Close();
		}

		/**
		 * Same row-then-column sliding-window blur as CustomView2.blurByGauss.
		 */
		private Bitmap blurByGauss(Bitmap bmp, int r) {
			Bitmap tmpBmp = bmp.copy(bmp.getConfig(), true);
			if (r < 1) { // 半径最小为1
				return null;
			}
			int w = tmpBmp.getWidth();
			int h = tmpBmp.getHeight();

			int[] pix = new int[w * h]; // 像素值
			tmpBmp.getPixels(pix, 0, w, 0, 0, w, h); // 获取图片全部像素值

			int wm = w - 1;
			int hm = h - 1;
			int wh = w * h;
			int div = r + r + 1;

			int redStore[] = new int[wh];
			int greenStore[] = new int[wh];
			int blueStore[] = new int[wh];
			int currentPixel, x, y;
			int new_numPix = 0;
			int vmin[] = new int[Math.max(w, h)]; // index of the pixel entering the window, per column or row

			int divsum = (div + 1) >> 1;
			divsum *= divsum;
			int dv[] = new int[256 * divsum]; // lookup table dividing a weighted sum back to a channel value
			for (int i = 0; i < 256 * divsum; i++) {
				dv[i] = (i / divsum);
			}

			int[][] stack = new int[div][3]; // ring buffer of the RGB values inside the window

			int stackpointer;
			int stackstart;
			int[] sir;
			int rbs;
			int r1 = r + 1;
			int rsum, gsum, bsum; // weighted sums of the whole window
			int routsum, goutsum, boutsum; // sums of the leading half, leaving the window
			int rinsum, ginsum, binsum; // sums of the trailing half, entering the window

			for (y = 0; y < h; y++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				for (int i = -r; i <= r; i++) {
					currentPixel = pix[y * w + Math.min(wm, Math.max(i, 0))];
					sir = stack[i + r];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					rbs = r1 - Math.abs(i);
					rsum += sir[0] * rbs;
					gsum += sir[1] * rbs;
					bsum += sir[2] * rbs;

					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackpointer = r;
				for (x = 0; x < w; x++) {
					redStore[new_numPix] = dv[rsum];
					greenStore[new_numPix] = dv[gsum];
					blueStore[new_numPix] = dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (y == 0) {
						vmin[x] = Math.min(x + r1, wm);
					}
					currentPixel = pix[y * w + vmin[x]];
					sir[0] = (currentPixel & 0xff0000) >> 16;
					sir[1] = (currentPixel & 0x00ff00) >> 8;
					sir[2] = (currentPixel & 0x0000ff);

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer % div];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix++;
				}
			}
			for (x = 0; x < w; x++) {
				rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
				int yp = -r * w;
				for (y = -r; y <= r; y++) {
					new_numPix = Math.max(0, yp) + x;
					sir = stack[y + r];
					sir[0] = redStore[new_numPix];
					sir[1] = greenStore[new_numPix];
					sir[2] = blueStore[new_numPix];
					rbs = r1 - Math.abs(y);
					rsum += redStore[new_numPix] * rbs;
					gsum += greenStore[new_numPix] * rbs;
					bsum += blueStore[new_numPix] * rbs;
					if (y > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					if (y < hm) {
						yp += w;
					}
				}
				new_numPix = x;
				stackpointer = r;
				for (y = 0; y < h; y++) {
					pix[new_numPix] = (0xff000000 & pix[new_numPix]) | (dv[rsum] << 16) | (dv[gsum] << 8)
							| dv[bsum];

					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;

					stackstart = stackpointer - r + div;
					sir = stack[stackstart % div];

					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];

					if (x == 0) {
						vmin[y] = Math.min(y + r1, hm) * w;
					}

					currentPixel = x + vmin[y];
					sir[0] = redStore[currentPixel];
					sir[1] = greenStore[currentPixel];
					sir[2] = blueStore[currentPixel];

					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];

					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;

					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer];

					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];

					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					new_numPix += w;
				}
			}
			tmpBmp.setPixels(pix, 0, w, 0, 0, w, h);
			return tmpBmp; // 返回模糊后的新位图
		}
		
		
		/**
		 * Same block pixelation as CustomView2.makeMosaic, returning a new bitmap and leaving
		 * srcBit's pixels untouched.
		 */
		private Bitmap makeMosaic(Bitmap srcBit, Rect rect, int rateOfSquare) throws OutOfMemoryError {
	        if (srcBit == null || srcBit.getWidth() == 0 || srcBit.getHeight() == 0
	                || srcBit.isRecycled()) {
	            throw new RuntimeException("bad bitmap to add mosaic");
	        }

	        if (rateOfSquare < 1) {
	            rateOfSquare = 1;
	        }        

	        if (rect == null) {
	            rect = new Rect();
	        }

	        //锁定所要关注的区域
	        int srcWidth  = srcBit.getWidth();
	        int srcHeight = srcBit.getHeight();


	        if (rect.isEmpty()) {
	            rect.set(0, 0, srcWidth, srcHeight);
	        }
	        int areaWidth  = rect.width();
	        int areaHeight = rect.height();



	        int[] buf = new int[srcWidth*srcHeight];
	        srcBit.getPixels(buf, 0, srcWidth, 0, 0, srcWidth, srcHeight);    

	        int boxCols = (int) Math.ceil(areaHeight / (float) rateOfSquare); 
	        int boxRows = (int) Math.ceil(areaWidth / (float) rateOfSquare);




	        for (int box_y = 0; box_y < boxCols; box_y++) {
	            for (int box_x = 0; box_x < boxRows; box_x++) {            
	                dimBlock(buf, rect.left + box_x*rateOfSquare + 1, rect.top + box_y*rateOfSquare + 1, rateOfSquare, srcWidth, srcHeight);           
	            }
	        }    

	        return Bitmap.createBitmap(buf, srcWidth, srcHeight, Config.ARGB_8888);
	    }
		
		/**
		 * Same 1-based block fill as CustomView2.dimBlock: each block takes the colour at its
		 * centre, clamped to the bitmap edge.
		 */
		private void dimBlock(int[] pxs, int left, int top, int squareInterval, int squareAreaWidth, int squareAreaHeight) {
	        int right = left + squareInterval - 1;
	        int bottom = top + squareInterval - 1;

	        if (right > squareAreaWidth) {
	            right = squareAreaWidth;
	        }

	        if (bottom > squareAreaHeight) {
	            bottom = squareAreaHeight;
	        }
	     
	        int x, y;


	        x = left + squareInterval/2;
	        y = top + squareInterval/2;
	        
	        if (x > squareAreaWidth) { x = squareAreaWidth; }
	        if (y > squareAreaHeight) { y = squareAreaHeight; }
	        int pixPosition = (y-1) * squareAreaWidth + (x-1);
	        
	        int color = pxs[pixPosition];
	            

	        for (y = top; y <= bottom; y++) {
	            pixPosition = (y-1) * squareAreaWidth;
	            for (x = left; x <= right; x++) {
	                pxs[pixPosition + x - 1] = color;
	            }
	        }

	    }

		@Override
		public boolean hasEdit() {
			return hasEdit;
		}

		@Override
		public void reset() {
		}
		
		/**
		 * The box is converted to bitmap pixels by dividing by scale. At scale 0.5 the default box
		 * 100..400 becomes the rect (200,200)-(800,800), pixelated as 60 by 60 blocks of 10
		 * pixels. baseBitmap is first filled with the original so makeMosaic reads the photo, and
		 * the returned bitmap replaces baseBitmap and is what gets written.
		 */
		@Override
		public void Save() {
			int x = (int) (startX * 1.0 / scale);
			int y = (int) (startY * 1.0 / scale);
			int cw = (int) (stopX * 1.0 / scale) - x;
			int ch = (int) (stopY * 1.0 / scale) - y;

			try {
				ExifHelper exif = new ExifHelper();
				File file = new File(filePath);
				exif.ReadFile(file);
				GPSInfo gpsInfo = exif.GetGpsInfo();
				exif.ReadExif(file);

				Canvas canvas = new Canvas(baseBitmap);
				canvas.drawBitmap(bitmap, 0, 0, paint1);
				
				baseBitmap = makeMosaic(baseBitmap, new Rect(x, y, cw + x, ch + y), 10);

				file = new File(this.filePath);
				OutputStream os = new FileOutputStream(file);
				baseBitmap.compress(CompressFormat.JPEG, 100, os);
				os.close();
				
				exif.SetOutFile(file);
				
				if (gpsInfo != null) {
					exif.SetGpsInfo(gpsInfo.getLongitudeAsDegreesEast(),
							gpsInfo.getLatitudeAsDegreesNorth());
				}
				exif.WriteExif();
				exif.Save();
			} catch (Exception ex) {
				Log.e("save", "Save:", ex);
			}
			File f = new File(filePath);
			File file = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
			if (file.exists()) {
				file.delete();
			}
			hasEdit = false;
		}

		@Override
		public void Close() {
			if (baseBitmap != null && !baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	
	/**
	 * Common type for the editors, so the activity can hold any of them in customView and call
	 * Save, reset, reset2 and Close without knowing which one is open. The defaults do nothing,
	 * and hasEdit() answers true unless overridden; each editor overrides it to return the hasEdit
	 * field.
	 */
	class BaseCustomView extends View {
		public BaseCustomView(Context context) {
			super(context);
		}

		public void Back() {}

		public void reset() {}

		public void reset2() {}

		public void Save() {}

		public void Close() {}

		public boolean hasEdit()
		{
			return true;
		}

		/**
		 * Starts true, so a newly opened editor counts as edited. Save clears it, and so does the
		 * activity when the user confirms leaving.
		 */
		public boolean hasEdit = true;
		/**
		 * Cumulative rotation in degrees. rotate2 reads and advances it for the animation, and
		 * CustomView4.Save applies it to the bitmap.
		 */
		public int fromRotate = 0;
	}
}

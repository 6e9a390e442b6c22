package com.calnonex.ezMobile.Android.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ezMobile.Android.Adapt.CommentAdapt2;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.JobSyncActivity;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.Android.WebViewActivity;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.Option;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class JobDataFragment extends Fragment {
	public ezMobileBL mBL;
	public AppVariable mCurrApp;
	public View currentView;

	public ArrayList<JobFactor> headerFactors;
	public LinkedHashMap<Integer, FieldGroup> fieldGroups;
	public Header header;
	public EditText etComments;
	private List<String> mSelectedComments;
	public HashMap<String, Object[]> ctlTree;
	String vacFactorId, occFactorId, genFactorId;
	private String[] commList;
	ArrayList<KeyValue> errorListKeyValue;

	final void CompleteAndBack(Date exitDate) {
		String mcStrExitDate = "";
		
		// A description containing "[R-" with a recorded inspected date keeps that date as the
		// exit date and ignores the passed exitDate; otherwise a null exitDate leaves the exit
		// date as an empty string.
		if (this.header.Description.contains("[R-") && !this.header.StrInspectedDate.equals("")) {
			mcStrExitDate = this.header.StrInspectedDate;
		} else if (exitDate != null) {
			mcStrExitDate = CommonConstant.mShortDateFormat.format(exitDate);
		}
		
		ArrayList<Option> showStartButtonOptions = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId),
				"ShowStartButton");
		// When auto update is off, enter and exit dates are stamped only if they are null or still
		// hold the "0001/01/01 00:00:00" placeholder, so times already recorded are never
		// overwritten.
		if (!CommonConstant.needAutoUpdate) {
			// Job not started: set the enter date and exit date if they are not set yet
			if (this.header.StrEnterDate == null || this.header.StrEnterDate.equals("0001/01/01 00:00:00")) {
				Calendar now = Calendar.getInstance();
				Date enterDate = now.getTime();
				this.mBL.UpdateEnterDate2(this.mCurrApp.InspectionId, enterDate, 0);
			}

			if (this.header.StrExitDate == null || this.header.StrExitDate.equals("0001/01/01 00:00:00")) {
				Calendar now = Calendar.getInstance();
				Date exitTime = now.getTime();
				this.mBL.UpdateExitDate(this.mCurrApp.InspectionId, exitTime);
			}
			
			// The sync task is started and not awaited, so completion below runs whether or not
			// the sync has finished; any exception from starting it is swallowed.
			try {
				new SyncAsyncTask().execute();
			}catch (Exception e) {}
		}

		// Complete job on tblInspection
		CommonUtility.WriteLog(String.format("click complete button, job id: %s", this.mCurrApp.InspectionId));
		// Marks the job "C" in every branch, before any notification, navigation or invoice step
		// runs; with Auto_Submit_Invoice and a timesheet or invoice user pay type it is marked
		// again as "I" further down.
		this.mBL.CompleteJob(this.mCurrApp.InspectionId, "C", mcStrExitDate, this.mCurrApp.CurrentUser.CompanyId);
		boolean needSendHKandPPNotifi = false;
		// Notification sync runs only when the first "SendNotification" option value is exactly
		// "1"; an empty option list means no notification.
		ArrayList<Option> options = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "SendNotification");
		if (options.size() > 0 && options.get(0).Value.equals("1"))
			needSendHKandPPNotifi = true;
		if (needSendHKandPPNotifi) {
			try{
				new SyncHKTask().execute();
			}catch (Exception e) {}
		}

		Toast toast = Toast.makeText(this.getContext(), "Data Saved", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		// The field groups are cleared before leaving, so nothing in this fragment may read them
		// after completion.
		this.fieldGroups.clear();
		this.mCurrApp.RefreshJobList = true;
		this.mCurrApp.haveData = true;

		// Auto update routes back to the job list through JobSyncActivity; the "PP" industry type
		// also passes gotopage "newBid" so that activity can open the bid page.
		if(CommonConstant.needAutoUpdate) {
			if(mCurrApp.productInfo.industryType.equals("PP")){
				//if can input bidId, should go to newbid
				String newbidUrl = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL, mCurrApp.CurrentUser.InspectorId, "newBid") + "&j=" + mCurrApp.InspectionId;
				Intent iGetUserInfo = new Intent();
				iGetUserInfo.putExtra("fragment", "jobListFragment");
				iGetUserInfo.putExtra("gotopage", "newBid");
				iGetUserInfo.setClass(getActivity(), JobSyncActivity.class);
				startActivity(iGetUserInfo);
				getActivity().finish();
			}else {
				Intent i = new Intent();
				i.putExtra("fragment", "jobListFragment");
				i.setClass(getActivity(), JobSyncActivity.class);
				startActivity(i);
				getActivity().finish();
			}
		} else {
			if (this.mCurrApp.Auto_Submit_Invoice) {
				String actionString = "";
				String popTitle = "";

				ArrayList<Option> options1 = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "userPayType");
				// Only a single "userPayType" option is honoured: "1" leads to a timesheet, "2" to
				// an invoice; any other value, none, or several options fall through to the plain
				// job list.
				if(options1.size() == 1) {
					Option o = options1.get(0);
					if (o.Value.equals("1")) {
						//pop up: create timesheet
						popTitle = "Create Timesheet";
						actionString = "timesheet";
					} else if (o.Value.equals("2")) {
						//pop up: create invoice
						popTitle = "Create Invoice";
						actionString = "invoice";
					} else {
						//line or hour, not sure yet, go ahead current flow
					}
				}
				// The upload task takes over navigation in this branch, so no intent is started
				// here; an empty action string means the job list is opened directly.
				if (!actionString.equals("")) {
					try {
						this.mBL.CompleteJob(this.mCurrApp.InspectionId, "I", mcStrExitDate, this.mCurrApp.CurrentUser.CompanyId);
						ProgressDialog prd = new ProgressDialog(getContext());
						new UploadJobTask(prd, popTitle, actionString, mcStrExitDate).execute();
					} catch (Exception e) {
					}
				} else {
					Intent i = new Intent();
					i.putExtra("fragment", "jobListFragment");
					i.setClass(getActivity(), JobSyncActivity.class);
					startActivity(i);
					getActivity().finish();
				}
			} else {
				Intent i = new Intent();
				i.putExtra("fragment", "jobListFragment");
				i.setClass(getActivity(), JobSyncActivity.class);
				startActivity(i);
				getActivity().finish();
			}
		}
	}

	/**
	 * Builds a web link with the job's start and end times in timesheet format; a placeholder or
	 * null date becomes the current time, and a date that fails to parse leaves that time empty in
	 * the link.
	 */
	private void popTImeSheet(String title, String actionString) {
		Calendar now = Calendar.getInstance();
		String enterTime = "";
		String exitTime = "";

		try {
			if (this.header.StrEnterDate == null || this.header.StrEnterDate.equals("0001/01/01 00:00:00")) {
				enterTime = CommonConstant.mTimeSheetFormatSqlite.format(now.getTime());
			} else {
				enterTime = CommonConstant.mTimeSheetFormatSqlite.format(CommonConstant.mLongDateFormatSqlite.parse(this.header.StrEnterDate));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			if (this.header.StrExitDate == null || this.header.StrExitDate.equals("0001/01/01 00:00:00")) {
				exitTime = CommonConstant.mTimeSheetFormatSqlite.format(now.getTime());
			} else {
				exitTime = CommonConstant.mTimeSheetFormatSqlite.format(CommonConstant.mLongDateFormatSqlite.parse(this.header.StrExitDate));
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		String url = String.format(CommonConstant.MASTER_SITE_DOMAIN + CommonConstant.JOB_LINK_URL, mCurrApp.CurrentUser.InspectorId, actionString) + "&j=" + this.mCurrApp.InspectionId + "&st=" + enterTime + "&et=" + exitTime;
		Intent i = new Intent();
		i.putExtra("url", url);
		i.putExtra("title", title);
		i.setClass(getActivity(), WebViewActivity.class);
		// Started through the activity with request code 10, so the result arrives at the activity
		// and not at this fragment.
		getActivity().startActivityForResult(i, 10);
	}

	protected void showGeneral() {
		View view = null;
		final PopupWindow popup;
		Button btnDone, btnCancel;

		// Selections are shared with CommentAdapt2 through this list, so it must be emptied before
		// a new popup is built on it.
		mSelectedComments.clear();

		final EditText txtCommentDetail = (EditText) this.currentView.findViewById(R.id.txtCommentDetail);
		View pView = currentView.findViewById(R.id.buttonGen);
		LayoutInflater layoutInflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = layoutInflater.inflate(R.layout.general_comments, null, false);
		Display display = this.getActivity().getWindowManager().getDefaultDisplay();
		popup = new PopupWindow(view, display.getWidth(), display.getHeight(), true);
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		RecyclerView gridViewList = (RecyclerView) view.findViewById(R.id.gridViewList);
		GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		gridViewList.setLayoutManager(layoutManager);

		// An empty genFactorId means the popup shows the fixed commList; otherwise the captions of
		// that factor's check boxes become the choices.
		if(this.genFactorId.equals("")) {
			gridViewList.setAdapter(new CommentAdapt2(this.getActivity(), commList, mSelectedComments));
		}else{
			String s = "";
			CheckBox[] ch = (CheckBox[]) this.ctlTree.get(this.genFactorId);
			if(ch.length > 0) {
				for (int i = 0; i < ch.length; i++) {
					// Captions are joined with ";" and split again, so a caption that contains ";"
					// turns into several choices.
					s += ch[i].getText().toString() + ";";
				}
				gridViewList.setAdapter(new CommentAdapt2(this.getActivity(), s.split(";"), mSelectedComments));
			}else{
				//the factor has no options: append a signature line instead
				etComments = txtCommentDetail;
				String currentValue = etComments.getText().toString();
				String comment = String.format("[%s %s]", this.mCurrApp.CurrentUser.FirstName + " " + this.mCurrApp.CurrentUser.LastName, CommonConstant.mLongDateFormat.format(new java.util.Date()));
				String newValue = "";
				if(!currentValue.equals("")) {
					currentValue = currentValue + "\r\n";
				}
				newValue = currentValue + comment;
				etComments.setText("");
				etComments.append(newValue.trim());
				return;
			}
		}


		// set onClick listener to button Ok
		btnDone = (Button) view.findViewById(R.id.buttonOk);

		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etComments = txtCommentDetail;
				String currentValue = "";

				if(mSelectedComments.size() > 0) {
					currentValue = etComments.getText().toString();

					// For a factor, the picks become one stamped line, e.g. "[Ann Lee
					// <date>]Broken;Leak;", placed on a new line after any existing text.
					if(!genFactorId.equals("")){
						String selValue = "";

						for(int i = 0; i < mSelectedComments.size(); i++) {
							selValue += mSelectedComments.get(i) + ";";
						}

						if(!selValue.equals("")) {
							String comment = String.format("[%s %s]%s", JobDataFragment.this.mCurrApp.CurrentUser.FirstName + " " + JobDataFragment.this.mCurrApp.CurrentUser.LastName, CommonConstant.mLongDateFormat.format(new java.util.Date()), selValue);

							if (!currentValue.equals("")) {
								currentValue += "\r\n";
							}

							currentValue += comment;
						}
					}else {

						// The section headings are removed before splitting so that existing
						// entries can be compared case-insensitively, and a pick already in the
						// text is not added twice.
						String strippedValue = currentValue.replace("Occupancy Comments:", "").trim();
						strippedValue = strippedValue.replace("Vacancy Comments:", "").trim();
						String[] currentValueArray = strippedValue.split(";");

						// Non-empty text that lacks a trailing ";" gets "; " so new entries stay
						// separated, e.g. "Roof" plus "Leak" gives "Roof; Leak;".
						if (currentValue.trim().length() > 0) {
							if (!currentValue.trim().endsWith(";")) {
								currentValue += "; ";
							}
						}
						if (!currentValue.endsWith(" "))
							currentValue += " ";

						for (int i = 0; i < mSelectedComments.size(); i++) {
							Boolean isFound = false;
							String v = mSelectedComments.get(i).toString();
							for (String value : currentValueArray) {
								if (v.trim().equalsIgnoreCase(value.trim())) {
									isFound = true;
									break;
								}
							}

							if (!isFound) {
								currentValue += v + ";";
							}
						}
					}
					etComments.setText(currentValue.trim());
				}
				mSelectedComments.clear();
				popup.dismiss();

			}
		});

		// set onClick listener to button cancel
		btnCancel = (Button) view.findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedComments.clear();
				popup.dismiss();
			}
		});

		popup.showAtLocation(pView,Gravity.CENTER,0,0);
	}

	protected void showCommentsCheckList(Context context, View pView,
										 int layoutResID) {
		final PopupWindow popup;
		final View vPopupWindow;
		Button btnDone, btnCancel;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		vPopupWindow = layoutInflater.inflate(layoutResID, null, false);

		Display display = this.getActivity().getWindowManager()
				.getDefaultDisplay();
		popup = new PopupWindow(vPopupWindow, display.getWidth(),
				display.getHeight(), true);

		// Check boxes inside the popup are pre-ticked only when a matching occupancy or vacancy
		// factor id is configured; captions are lowercased so SetCheckBoxChecked can match them
		// exactly.
		String uniqueId = "";
		if (layoutResID == R.layout.occpopupwindow && !this.occFactorId.equals("")) {
			uniqueId = this.occFactorId;
		} else if (layoutResID == R.layout.vacpopupwindow && !this.vacFactorId.equals("")) {
			uniqueId = this.vacFactorId;
		}

		if (!uniqueId.equals("")) {
			mSelectedComments.clear();
			CheckBox[] ch = (CheckBox[]) this.ctlTree.get(uniqueId);
			for (int i = 0; i < ch.length; i++) {
				if (ch[i].isChecked()) {
					mSelectedComments.add(ch[i].getText().toString().toLowerCase());
				}
			}
			if (mSelectedComments.size()>0) {
				this.SetCheckBoxChecked(vPopupWindow);
				mSelectedComments.clear();
			}
		}

		// set onClick listener to button Ok
		btnDone = (Button) vPopupWindow.findViewById(R.id.buttonOk);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String currentValue = "";

				mSelectedComments.clear();
				// Collects the ticked captions straight from the popup views, in their original
				// case, not from the pre-tick list.
				GetCheckBoxSelText(vPopupWindow);

				if (mSelectedComments.size() > 0) {
					String targetCtlId = "";

					if (layoutResID == R.layout.occpopupwindow) {
						if (!occFactorId.equals("")) {
							targetCtlId = occFactorId;
						}
					} else {
						if (!vacFactorId.equals("")) {
							targetCtlId = vacFactorId;
						}
					}

					if (!targetCtlId.equals("")) {
						// A factor id has the form "groupId;;groupCode;;factorCode", e.g.
						// "12;;OCC;;C1"; the first part must parse as an int.
						String[] arr = targetCtlId.split(";;");
						int prgGrpId = Integer.parseInt(arr[0]);
						String fctGrpCode = arr[1];
						String prcFctCode = arr[2];
						JobFactor factor = null;

						FieldGroup prg = fieldGroups.get(prgGrpId);
						for (int i = 0; i < prg.FactorList.size(); i++) {
							JobFactor fa = (JobFactor) prg.FactorList.get(i);
							if (fa.PrcFctCode.equals(prcFctCode) && fa.FctGrpCode.equals(fctGrpCode)) {
								factor = fa;
								break;
							}
						}

						if (factor != null) {
							CheckBox[] ch = (CheckBox[]) ctlTree.get(targetCtlId);
							// The value stores ticked tags between pipes, e.g. "|a|b|"; when
							// nothing matches, a lone "|" is stored as an empty value.
							currentValue = "|";

							for (int i = 0; i < ch.length; i++) {
								Boolean b = false;
								for (String v : mSelectedComments) {
									if (ch[i].getText().toString().equalsIgnoreCase(v)) {
										b = true;
										break;
									}
								}
								if(b) {
									if(!ch[i].isChecked()) {
										ch[i].setChecked(true);
									}
									currentValue += ch[i].getTag().toString() + "|";
								}else{
									if(ch[i].isChecked())
										ch[i].setChecked(false);
								}
							}

							if (currentValue.equals("|")) {
								factor.Value = "";
							} else {
								factor.Value = currentValue;
							}
							// UniqueID is set before the visibility and action checks run so they
							// can refer back to this control.
							factor.UniqueID = targetCtlId;

							// Group visibility is updated before DoAction runs on the new value.
							CheckGroupVisible(factor);
							DoAction(factor);
						}
					} else{
						currentValue = etComments.getText().toString();

						currentValue = currentValue.replace("Occupancy Comments:", "").trim();
						currentValue = currentValue.replace("Vacancy Comments:", "").trim();
						String[] currentValueArray = currentValue.split(";");
						if (currentValue.trim().length() > 0) {
							if (!currentValue.trim().endsWith(";")) {
								currentValue += "; ";
							}
						}

						if (!currentValue.endsWith(" "))
							currentValue += " ";
						
						for (String v : mSelectedComments) {
							Boolean isFound = false;
							for (String value : currentValueArray) {
								if (v.trim().equalsIgnoreCase(value.trim())) {
									isFound = true;
									break;
								}
							}

							if (!isFound) {
								// Unlike the general popup, entries here are appended with "; ",
								// so the trimmed text ends without a trailing space.
								currentValue += v + "; ";
							}
						}
						etComments.setText(currentValue.trim());
					}
				}
				mSelectedComments.clear();
				popup.dismiss();
			}
		});

		// set onClick listener to button cancel
		btnCancel = (Button) vPopupWindow.findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.showAtLocation(pView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Walks the popup tree depth first, descending only into LinearLayouts, so check boxes inside
	 * other containers are never seen.
	 */
	private void GetCheckBoxSelText(View vPopupWindow) {
		int i;
		View v;

		for (i = 0; i < ((ViewGroup) vPopupWindow).getChildCount(); ++i) {
			v = ((ViewGroup) vPopupWindow).getChildAt(i);
			if (v instanceof CheckBox) {
				CheckBox box = (CheckBox) v;
				if (box.isChecked()) {
					mSelectedComments.add(box.getText().toString());
				}
			} else {
				if (v instanceof LinearLayout) {
					GetCheckBoxSelText(v);
				}
			}
			v = null;
		}
	}

	/**
	 * Matches lowercase captions against mSelectedComments, which the caller fills in lowercase;
	 * other containers are skipped just as in GetCheckBoxSelText.
	 */
	private void SetCheckBoxChecked(View vPopupWindow) {
		int i;
		View v;

		for (i = 0; i < ((ViewGroup) vPopupWindow).getChildCount(); ++i) {
			v = ((ViewGroup) vPopupWindow).getChildAt(i);
			if (v instanceof CheckBox) {
				CheckBox box = (CheckBox) v;
				String checkboxValue = box.getText().toString().toLowerCase();
				if (mSelectedComments.contains(checkboxValue)) {
					box.setChecked(true);
				}
			} else {
				if (v instanceof LinearLayout) {
					SetCheckBoxChecked(v);
				}
			}
			v = null;
		}
	}

	protected void ShowPrdCommentsCheckList(Context context, View pView, String uniqueId) {
		final PopupWindow popup;
		final View view;
		Button btnDone, btnCancel;
		int i;

		final EditText txtCommentDetail = (EditText) this.currentView.findViewById(R.id.txtCommentDetail);

		mSelectedComments.clear();

		LayoutInflater layoutInflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = layoutInflater.inflate(R.layout.general_comments, null, false);
		Display display = this.getActivity().getWindowManager().getDefaultDisplay();
		popup = new PopupWindow(view, display.getWidth(), display.getHeight(), true);

		// Boxes already ticked on the form are pre-selected, so the grid opens showing the
		// factor's current state.
		CheckBox[] ch = (CheckBox[]) this.ctlTree.get(uniqueId);
		String s = "";
		for (i = 0; i < ch.length; i++) {
			s += ch[i].getText().toString() + ";";
			if (ch[i].isChecked()) {
				mSelectedComments.add(ch[i].getText().toString());
			}
		}

		RecyclerView gridViewList = (RecyclerView) view.findViewById(R.id.gridViewList);
		GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		gridViewList.setLayoutManager(layoutManager);
		gridViewList.setAdapter(new CommentAdapt2(this.getActivity(), s.split(";"), mSelectedComments));


		// set onClick listener to button Ok
		btnDone = (Button) view.findViewById(R.id.buttonOk);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etComments = txtCommentDetail;
				String[] arr = uniqueId.split(";;");
				// Looks the factor up by group and factor code in both the header factors and the
				// field groups; no match leaves the factor value unchanged.
				JobFactor factor = LayoutHelper.GetFactorInfo(arr[1], arr[2], headerFactors, fieldGroups);
				if (factor != null) {
					CheckBox[] ch = (CheckBox[]) ctlTree.get(uniqueId);
					String currentValue = "|";
					for (int i = 0; i < ch.length; i++) {
						Boolean b = false;
						for (String v1 : mSelectedComments) {
							if (ch[i].getText().toString().equalsIgnoreCase(v1)) {
								b = true;
								break;
							}
						}
						if(b) {
							if(!ch[i].isChecked()) {
								ch[i].setChecked(true);
							}
							currentValue += ch[i].getTag().toString() + "|";
						}else{
							if(ch[i].isChecked())
								ch[i].setChecked(false);
						}
					}

					if (currentValue.equals("|")) {
						factor.Value = "";
					} else {
						factor.Value = currentValue;
					}

					CheckGroupVisible(factor);
					DoAction(factor);
				}
				mSelectedComments.clear();
				popup.dismiss();
			}
		});

		// set onClick listener to button cancel
		btnCancel = (Button) view.findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedComments.clear();
				popup.dismiss();
			}
		});

		popup.showAtLocation(pView, Gravity.CENTER, 0, 0);
	}
	protected void showErrorMessage(){
		View content = this.getLayoutInflater().inflate(R.layout.grouplist,null);
		AlertDialog errorDialog =
				new AlertDialog.Builder(this.getContext())
						.setTitle("Validation Failed")
						.setView(content)
						.setNegativeButton("Close", new DialogInterface.OnClickListener (){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
		ListView listError = (ListView)content.findViewById(R.id.listViewGroup);
		// The adapter gets the dialog so a row can close it; the list is attached after show()
		// because the content view is created by then.
		listError.setAdapter(new errorListAdapter(errorListKeyValue,errorDialog));
	}
}

/*
 * Builds and runs one inspection job's data-entry form: factor groups loaded through ezMobileBL
 * and LayoutHelper become Android controls whose ids map to factor keys in ctlTree/ctlFactor, or
 * multipleCtlTree/multiCtlFactor for repeatable group instances. DataTask calls InitAcvility after
 * onCreateView, which renders the groups, instances and signature area and runs onload rules. Each
 * change goes through FormDataChange: SaveFactorValue stores the control state in its JobFactor,
 * display criteria and action rules may update other fields or instances, and validation is
 * posted. SaveInsptn writes everything to the database, and CompleteAndBack completes the job and
 * leaves.
 */
package com.calnonex.ezMobile.android.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.text.Editable;
import android.os.Bundle;
import com.calnonex.ezMobile.android.JobGroupSortActivity;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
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
import com.calnonex.ezMobile.android.adapt.CommentAdapt2;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.JobSyncActivity;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.WebViewActivity;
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
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.calnonex.ezMobile.android.customView.CicleAddAndSubView;
import com.calnonex.ezMobile.android.customView.PhoneEditText;
import com.calnonex.ezMobile.android.customView.TimeEditText;
import com.calnonex.ezMobile.android.MaskWatcher;
import com.calnonex.ezMobile.android.PropertyPhotoActivity;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.FctGrpSort;
import com.calnonex.ezMobile.dataEntity.InspNa;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.calnonex.ezMobile.dataEntity.Stage;
import java.util.Map;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.os.Handler;
import com.calnonex.ezMobile.android.JobDataActivity;
import com.calnonex.ezMobile.dataEntity.ActionRule;
import com.calnonex.ezMobile.dataEntity.ValidationRule;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.UUID;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.squareup.picasso.Picasso;
import java.io.File;
import com.calnonex.ezMobile.android.CalendarView;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.Payment;
import android.text.TextWatcher;
import android.view.MenuItem;
import androidx.fragment.app.FragmentTransaction;
import com.calnonex.ezMobile.android.LayoutHelper2;
import com.calnonex.ezMobile.android.PhotoHelper;
import com.calnonex.ezMobile.android.utlity.PhotoViewObservable;
import com.calnonex.ezMobile.android.utlity.onFragmentActivityResultListenr;
import com.calnonex.ezMobile.dataEntity.FunctionEntity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.calnonex.ezMobile.android.SignaturePad;
import com.calnonex.ezMobile.Sync;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import android.widget.BaseAdapter;
import androidx.core.widget.NestedScrollView;
import java.util.Comparator;
import java.util.Set;

/**
 * Form state lives in fields declared all through the class body. onCreateView allocates the
 * collections, and InitialForm and RenderMultipleGroup fill the control maps, so none of the
 * control lookups below can succeed before DataTask has called InitAcvility.
 */
public class JobDataFragment extends Fragment {
	/**
	 * Created anew in onCreateView; every database read and write made by the form goes through
	 * this object.
	 */
	public ezMobileBL mBL;
	/**
	 * The application object, cast from the activity's application context. It carries the current
	 * job id, product, user and settings, and the photo selection (SelectedStage, SelectedDesc,
	 * SelectedField, OldSelectedField) that the photo screen reads.
	 */
	public AppVariable mCurrApp;
	public View currentView;

	/**
	 * Header factors of the job. LayoutHelper.GetFactorInfo searches them together with
	 * fieldGroups whenever a factor is looked up by group and factor code.
	 */
	public ArrayList<JobFactor> headerFactors;
	/**
	 * Loaded in onCreateView and loaded again in SetRedoNoteVisable; CompleteAndBack and
	 * popTImeSheet read its description and its enter, exit and inspected dates.
	 */
	public Header header;
	/**
	 * The shared comments box. Several popups and the skip-signature handler point it at
	 * txtCommentDetail again before writing, and the comments, general and WV notes are bound to
	 * it through ctlTree.
	 */
	public EditText etComments;
	/**
	 * Scratch list of chosen comment texts, shared by every popup and handed to CommentAdapt2.
	 * Each popup clears it when it opens or closes, so only one popup may use it at a time.
	 */
	private List<String> mSelectedComments;
	/**
	 * Choices of the general comments popup when no general factor key is set.
	 */
	private String[] commList;
	/**
	 * Rows of the validation dialog, rebuilt by each doValidation run. A key is the numeric id of
	 * a group layout or control, so a tap can scroll to it, or an attachment error key, which
	 * cannot be scrolled to.
	 */
	ArrayList<KeyValue> errorListKeyValue;
	public ArrayList<ValidationRule> reqValRules = new ArrayList<ValidationRule>();
	public String popCameraKey = "";
	public HashMap<String, Integer> sparseArrayCamear = new HashMap<String, Integer>();

	/**
	 * Stores the two strings under the keys "param1" and "param2" in the argument bundle;
	 * onCreateView does not read them back.
	 */
	public static JobDataFragment newInstance(String param1, String param2) {
		JobDataFragment fragment = new JobDataFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Gives the fragment its host. The photo listeners call onFragmentInteraction on it, and
	 * doValidation writes attachment errors and the required attachment count into it.
	 */
	public void SetJobDataActivity(JobDataActivity activity) {
		jobDataActivity = activity;
	}

	/**
	 * When true, doValidation skips the signature requirement, so the form can pass validation
	 * without a signature.
	 */
	public void setOnlySave(boolean onlySave) {
		this.onlySave = onlySave;
	}

	public boolean Is9884Company() {
		return mCurrApp.CompanyId.equals("9884");
	}

	/**
	 * Selects this factor for the photo screen: its group code becomes the stage, its description
	 * the caption and its UniqueID the field. The previous field moves to OldSelectedField so
	 * refrshPhotoView can refresh both photo strips afterwards.
	 */
	public void popCameraDialog(JobFactor factor) {
		mCurrApp.SelectedStage = factor.FctGrpCode;
		mCurrApp.SelectedDesc = factor.Description;
		mCurrApp.OldSelectedField = mCurrApp.SelectedField;
		mCurrApp.SelectedField = factor.UniqueID;
		jobDataActivity.onFragmentInteraction("showphoto");
	}

	/**
	 * Adds the getTop of the view and of each ancestor, stopping before the FactorGroup or
	 * MultipleGroup container or the root, so the result is the offset inside that container.
	 * Example: a view at 12 in a row at 40 in a group layout at 300 gives 12 + 40 + 300 = 352.
	 */
	private int GetTop(View view) {
		int top = view.getTop();
		for (View p = (View) view.getParent(); p != null && p.getId() != R.id.FactorGroup && p.getId() != R.id.MultipleGroup
				&& p.getParent() instanceof View; p = (View) p.getParent())
			top += p.getTop();
		return top;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching; the fragment manager adds the returned view to the container
		// itself.
		currentView = inflater.inflate(R.layout.fragment_job_data, container, false);
		mBL = new ezMobileBL(getContext());
		mCurrApp = (AppVariable) getActivity().getApplicationContext();
		// Sends "getJobDataActivity" to a host that implements OnFragmentInteractionListener. If
		// jobDataActivity is still null when validation runs, doValidation casts getActivity()
		// instead.
		if (getActivity() instanceof OnFragmentInteractionListener)
			((OnFragmentInteractionListener) getActivity()).onFragmentInteraction("getJobDataActivity");
		// Header of the current job; its PropertyId, FormCoId and ProductCode key the sort order,
		// property photo and multi-language queries made later.
		header = mBL.GetHeaderInfo(mCurrApp.InspectionId);
		// Only the first "Language" option counts; with none the form uses "en", and only "es"
		// makes GetDefaultValue translate labels and option values.
		ArrayList<Option> lang = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Language");
		CurrentLanguage = lang.size() > 0 ? lang.get(0).Value : "en";
		// Spacing in pixels from density-independent units: left 10dp, top2 and top 5dp, left2
		// twice left. At density 2.0 that is 20, 10, 10 and 40 pixels.
		float density = getResources().getDisplayMetrics().density;
		left = (int) (10 * density);
		top2 = (int) (5 * density);
		left2 = left * 2;
		top = top2;
		// Shared layout params, full width or content width, both with content height; the same
		// two objects are passed to many addView calls below.
		fullLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Every form collection is created here, before DataTask runs InitAcvility, so the renders
		// and lookups later start from the maps made for this view.
		errorListKeyValue = new ArrayList<KeyValue>();
		errorList = new ArrayList<String>();
		highlightGroup = new ArrayList<ViewGroup>();
		mSelectedComments = new ArrayList<String>();
		groupListIR = new ArrayList<HashMap<Integer, String>>();
		ctlTree = new HashMap<String, Object[]>();
		ctlFactor = new SparseArray<String>();
		noteList = new HashMap<String, InspNa>();
		// Insertion-ordered, so the order in which groups are put into it is the order InitialForm
		// renders them.
		fieldGroups = new LinkedHashMap<Integer, FieldGroup>();
		criterias = new SparseArray<DisplayCriteria>();
		groupLabel = new SparseArray<String>();
		noPhotoViewFragmentArrayMap = new HashMap<String, Integer>();
		photoViewFragmentArrayMap = new HashMap<String, PhotoViewForJobDataFragment>();
		photoViewObservable = new PhotoViewObservable(getContext());
		multipleGroup = new ArrayList<JobFactorGroup>();
		mulGrpData = new ArrayList<JobFactorGroup>();
		mulGrpData2 = new ArrayList<JobFactorGroup>();
		multipleGrpCtls = new HashMap<String, Integer>();
		multipleCtlTree = new HashMap<String, Object[]>();
		multiCtlFactor = new SparseArray<String>();
		optionalGroups = new ArrayList<JobFactorGroup>();
		etDataList = new ArrayList<ETData>();
		// All ETData lists of the product are flattened into one list; GenerateDropDown and
		// GenerateCheckList filter it by group and factor code. A SQLException is logged and the
		// list keeps what was added so far, so list factors may render without options.
		try {
			for (ArrayList<ETData> list : mBL.GetETData(mCurrApp.productCode, mCurrApp.CompanyId).values())
				etDataList.addAll(list);
		} catch (SQLException e) {
			CommonUtility.WriteLog("JobDataFragment GetETData", e);
		}
		payList = new ArrayList<Payment>();
		headerFactors = mBL.GetHeaderGroupInfo(mCurrApp.productCode, mCurrApp.InspectionId);
		// Attachments of the job as they are now; the accept-signature handler searches this list,
		// and doValidation replaces it with a fresh copy.
		attList = mBL.GetInspAtts(mCurrApp.InspectionId, false);
		((ViewStub) currentView.findViewById(R.id.viewstub_comment_bottom)).inflate();
		// Only products of industry type "PP" get the fee stub.
		if (mCurrApp.productInfo.industryType.equals("PP"))
			((ViewStub) currentView.findViewById(R.id.viewstub_ppo_fee)).inflate();
		etComments = (EditText) currentView.findViewById(R.id.txtCommentDetail);
		btnOcc = (Button) currentView.findViewById(R.id.btnOcc);
		btnVac = (Button) currentView.findViewById(R.id.btnVac);
		btnGen = (Button) currentView.findViewById(R.id.buttonGen);
		// The occupancy and vacancy buttons open their fixed checklist layouts; the general button
		// opens the general comments popup.
		btnOcc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCommentsCheckList(getContext(), v, R.layout.occpopupwindow);
			}
		});
		btnVac.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCommentsCheckList(getContext(), v, R.layout.vacpopupwindow);
			}
		});
		btnGen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGeneral();
			}
		});
		// Required groups belong to every job; the optional ones are those the job has selected.
		inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
		// Each required product group the job does not have yet is inserted with the current time.
		// Example: product groups A (required) and B (optional) with job groups [B] insert only A.
		for (Object o : mBL.GetGroupsByProdCD(mCurrApp.productCode, mCurrApp.CompanyId)) {
			boolean exists = false;
			for (JobFactorGroup g : inspFGs)
				exists |= g.FactorGroupCode.equals(((JobFactorGroup) o).FactorGroupCode);
			if (((JobFactorGroup) o).IsRequired == 1 && !exists)
				mBL.InsertFactorGroup(mCurrApp.InspectionId, ((JobFactorGroup) o).FactorGroupCode, CommonConstant.mLongDateFormatSqlite.format(new Date()));
		}
		// Reloaded so inspFGs includes the rows just inserted; group visibility in InitialForm,
		// the option dialog and the save filter all read it.
		inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
		optionalGroups = mBL.GetOptionalGroups(mCurrApp.productCode, mCurrApp.CompanyId);
		currentView.findViewById(R.id.btnOptGroups).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// itemsSel is a field so UpdateOptGroups, run by the OK button, reads the final
				// ticks; it starts from the groups the job already has.
				String[] names = new String[optionalGroups.size()];
				itemsSel = new boolean[optionalGroups.size()];
				for (int i = 0; i < optionalGroups.size(); i++) {
					names[i] = optionalGroups.get(i).FactorGroupName;
					for (JobFactorGroup g : inspFGs)
						if (g.FactorGroupCode.equals(optionalGroups.get(i).FactorGroupCode))
							itemsSel[i] = true;
				}
				new AlertDialog.Builder(getContext()).setTitle("Groups").setMultiChoiceItems(names, itemsSel, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Ticks write straight into itemsSel; Cancel leaves the database
						// unchanged, and the next opening rebuilds the array from inspFGs.
						itemsSel[which] = isChecked;
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UpdateOptGroups();
					}
				}).setNegativeButton("Cancel", null).show();
			}
		});
		// Created on the UI thread, so the validation runnable posted to it runs there and may
		// touch views.
		handler = new Handler();
		// Background validation: refreshes the error list, highlights and icon without opening the
		// dialog.
		validationRunnable = new Runnable() {
			@Override
			public void run() {
				doValidation(false);
			}
		};
		// Attached by UpdateControlValue after it sets a text box. Each change removes a
		// validation still waiting and posts a new one, so a burst of edits handled in one pass of
		// the message loop leads to a single run.
		tw = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				handler.removeCallbacks(validationRunnable);
				handler.post(validationRunnable);
			}
		};
		// Tags are "stage;;;caption" on group camera buttons and
		// "stage;;;description;;;groupCode;;;factorCode;;;" on factor buttons; split drops
		// trailing empty parts. Example: "KIT;;;Kitchen" selects field KIT, while
		// "KIT;;;Sink;;;G1;;;F2;;;" gives four parts and field "G1_F2", the key InitialForm uses
		// for that factor's photo strip.
		takenPhotoClickListern = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] tags = v.getTag().toString().split(";;;");
				mCurrApp.SelectedStage = tags[0];
				mCurrApp.SelectedDesc = tags.length > 1 ? tags[1] : "";
				mCurrApp.OldSelectedField = mCurrApp.SelectedField;
				mCurrApp.SelectedField = tags.length > 3 ? tags[2] + "_" + tags[3] : tags[0];
				jobDataActivity.onFragmentInteraction("showphoto");
			}
		};
		// Only result code 4 with data starts the re-render and scroll; the request code is not
		// checked.
		onFragmentActivityResultListenr1 = new onFragmentActivityResultListenr() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (resultCode == 4 && data != null)
					new DataTaskInitialForm(new ProgressDialog(getContext()), data).execute();
			}
		};
		// Shown by UploadJobTask while it uploads, hidden again when it ends.
		downloadView = currentView.findViewById(R.id.downloadView);
		// Error icon, shown or hidden by doValidation; tapping it opens the error dialog with the
		// last results.
		msgView = (ImageButton) currentView.findViewById(R.id.textViewMsg);
		msgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showErrorMessage();
			}
		});
		currentView.findViewById(R.id.btnSaveClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentView.clearFocus(); // the focused field saves as it loses focus
				// Saves with validation and the error dialog; CompleteAndBack runs only when no
				// errors remain, otherwise the user stays on the form.
				if (SaveInsptn(true, false, false, true))
					CompleteAndBack(new Date());
			}
		});
		// Leaves for the job list without an explicit save; onPause still saves the form, without
		// validation and without changing the job status.
		currentView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("fragment", "jobListFragment");
				i.setClass(getActivity(), JobSyncActivity.class);
				startActivity(i);
				getActivity().finish();
			}
		});
		currentView.findViewById(R.id.btnTakePhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field means the new photos are not bound to a group or factor.
				mCurrApp.SelectedField = "";
				jobDataActivity.onFragmentInteraction("showphoto");
			}
		});
		// Builds one code-to-caption map per group in groupListIR, taking the code as
		// InitialForm's sort does: first factor's group code, else CaptionCode, else GroupNote.
		// The sort screen's answer comes back under request code 4 through onActivityResult.
		currentView.findViewById(R.id.btnGroups).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<HashMap<String, String>> groupListAll = new ArrayList<HashMap<String, String>>();
				ArrayList<String> allGroupCode = new ArrayList<String>();
				for (HashMap<Integer, String> item : groupListIR) {
					for (Map.Entry<Integer, String> e : item.entrySet()) {
						FieldGroup group = fieldGroups.get(e.getKey());
						String grpCode = group.FactorList.size() > 0 ? group.FactorList.get(0).FctGrpCode : group.CaptionCode;
						if (grpCode.equals(""))
							grpCode = group.GroupNote;
						HashMap<String, String> m = new HashMap<String, String>();
						m.put(grpCode, e.getValue());
						groupListAll.add(m);
						allGroupCode.add(grpCode);
					}
				}
				Intent intent = new Intent(getActivity(), JobGroupSortActivity.class);
				intent.putExtra("groupListAll", groupListAll);
				intent.putStringArrayListExtra("allGroupCode", allGroupCode);
				intent.putExtra("PropertyId", header.PropertyId);
				intent.putExtra("CompanyId", mCurrApp.CompanyId);
				intent.putExtra("FormCoid", String.valueOf(header.FormCoId));
				intent.putExtra("Productcode", header.ProductCode);
				// Started from the fragment, not the activity, so the result reaches this
				// fragment's onActivityResult.
				startActivityForResult(intent, 4);
			}
		});
		// The form is not built yet; DataTask shows a progress dialog, waits briefly off the UI
		// thread and then calls InitAcvility.
		new DataTask(new ProgressDialog(getContext())).execute();
		return currentView;
	}

	/**
	 * Builds the form in a fixed order: layout data and criterias first, then validation and
	 * action rules, then the controls. RenderSignatureGroup runs after InitialForm because for
	 * CAMI jobs it inflates vsSignature, which InitialForm creates, and the onload actions run
	 * last because they write into controls that must already exist.
	 */
	private void InitAcvility() {
		LayoutHelper.InitialLayoutData2(this, mCurrApp, criterias);
		valRules = LayoutHelper.GetValidationRule2(this, mCurrApp);
		actRules = LayoutHelper.LoadActions2(this, mCurrApp);
		InitialForm();
		SetRedoNoteVisable();
		LoadMultipleGroup();
		RenderSignatureGroup();
		DoActionOnload();
	}

	/**
	 * Exit date: a description containing "[R-" with a non-empty inspected date keeps that date;
	 * otherwise the given date is written with the short format, and a null date with no such
	 * description leaves it empty.
	 */
	final void CompleteAndBack(Date exitDate) {
		String mcStrExitDate = "";
		
		if (this.header.Description.contains("[R-") && !this.header.StrInspectedDate.equals("")) {
			mcStrExitDate = this.header.StrInspectedDate;
		} else if (exitDate != null) {
			mcStrExitDate = CommonConstant.mShortDateFormat.format(exitDate);
		}
		
		ArrayList<Option> showStartButtonOptions = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId),
				"ShowStartButton");
		// Without auto update, unset enter and exit dates (null or "0001/01/01 00:00:00") get the
		// current time and a background sync starts; errors from starting it are ignored.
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
			
			try {
				new SyncAsyncTask().execute();
			}catch (Exception e) {}
		}

		// Complete job on tblInspection
		CommonUtility.WriteLog(String.format("click complete button, job id: %s", this.mCurrApp.InspectionId));
		// Marks the job complete ("C") with the chosen exit date under the user's company id.
		this.mBL.CompleteJob(this.mCurrApp.InspectionId, "C", mcStrExitDate, this.mCurrApp.CurrentUser.CompanyId);
		boolean needSendHKandPPNotifi = false;
		// Only a first "SendNotification" option equal to "1" starts SyncHKTask; failures while
		// starting it are ignored.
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

		// With fieldGroups empty, the SaveInsptn call from onPause returns at once for products
		// other than IR and IH, so leaving the screen does not save the form a second time.
		this.fieldGroups.clear();
		this.mCurrApp.RefreshJobList = true;
		this.mCurrApp.haveData = true;

		// With auto update every branch returns to the job list; PP products also pass gotopage
		// "newBid" to that screen.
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
			// With auto submit, exactly one "userPayType" option decides: "1" leads to a
			// timesheet, "2" to an invoice; no option, several, or another value just returns to
			// the job list.
			if (this.mCurrApp.Auto_Submit_Invoice) {
				String actionString = "";
				String popTitle = "";

				ArrayList<Option> options1 = this.mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "userPayType");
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
				if (!actionString.equals("")) {
					try {
						// The job is set to "I" while UploadJobTask runs; its onPostExecute sets
						// it back to "C" and opens the page. Exceptions here are swallowed and
						// leave the screen open.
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
	 * Opens the timesheet or invoice page with the job id and the start and end times. Each time
	 * is the stored date, parsed with the long SQLite format and rewritten with the timesheet
	 * format, or now when unset; a parse failure leaves that part empty. Request code 10 goes to
	 * the activity, not to this fragment.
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
		getActivity().startActivityForResult(i, 10);
	}

	/**
	 * Two modes: with no general factor the choices come from commList; otherwise they are the
	 * texts of that factor's checkboxes. A general factor without options gets no popup; a "[First
	 * Last time]" stamp line is appended to the comments box instead.
	 */
	protected void showGeneral() {
		View view = null;
		final PopupWindow popup;
		Button btnDone, btnCancel;

		mSelectedComments.clear();

		final EditText txtCommentDetail = (EditText) this.currentView.findViewById(R.id.txtCommentDetail);
		View pView = currentView.findViewById(R.id.buttonGen);
		LayoutInflater layoutInflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = layoutInflater.inflate(R.layout.general_comments, null, false);
		Display display = this.getActivity().getWindowManager().getDefaultDisplay();
		// Created at display size, then switched to match parent so it covers the window.
		popup = new PopupWindow(view, display.getWidth(), display.getHeight(), true);
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		RecyclerView gridViewList = (RecyclerView) view.findViewById(R.id.gridViewList);
		GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		gridViewList.setLayoutManager(layoutManager);

		if(this.genFactorId.equals("")) {
			gridViewList.setAdapter(new CommentAdapt2(this.getActivity(), commList, mSelectedComments));
		}else{
			String s = "";
			// The general factor is a checkbox list, so its ctlTree entry is a CheckBox array.
			CheckBox[] ch = (CheckBox[]) this.ctlTree.get(this.genFactorId);
			if(ch.length > 0) {
				for (int i = 0; i < ch.length; i++) {
					s += ch[i].getText().toString() + ";";
				}
				gridViewList.setAdapter(new CommentAdapt2(this.getActivity(), s.split(";"), mSelectedComments));
			}else{
				//the factor has no options: append a signature line instead
				etComments = txtCommentDetail;
				String currentValue = etComments.getText().toString();
				String comment = String.format("[%s %s]", this.mCurrApp.CurrentUser.FirstName + " " + this.mCurrApp.CurrentUser.LastName, CommonConstant.mLongDateFormat.format(new java.util.Date()));
				String newValue = "";
				// A line break separates the stamp from existing text; an empty box gets the stamp
				// alone.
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

		// In general-factor mode the choices are appended as one stamped line "[name time]a;b;".
		// Otherwise each choice not already in the box is added to its semicolon list, compared
		// ignoring case.
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				etComments = txtCommentDetail;
				String currentValue = "";

				if(mSelectedComments.size() > 0) {
					currentValue = etComments.getText().toString();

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

						// The prefixes are removed only for the comparison; the text written back
						// keeps them.
						String strippedValue = currentValue.replace("Occupancy Comments:", "").trim();
						strippedValue = strippedValue.replace("Vacancy Comments:", "").trim();
						String[] currentValueArray = strippedValue.split(";");

						// Example: box "Roof ok", choices "Roof ok" and "Gate open": "; " is added
						// because the text lacks a trailing ";", "Roof ok" is found, and the
						// result is "Roof ok; Gate open;".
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
					// Written only when something was chosen; an empty choice leaves the box as it
					// was.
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

	/**
	 * Shows the occupancy or vacancy checklist. When the matching factor exists, its checked
	 * options are ticked in the popup first, and OK writes the ticks back into the factor; with no
	 * factor, OK adds the ticked texts to the comments box.
	 */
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

		String uniqueId = "";
		// occFactorId and vacFactorId are set by InitialForm only for checkbox-list factors whose
		// code is OCC or VAC.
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
					// Lowercased because SetCheckBoxChecked compares the lowercase popup texts.
					mSelectedComments.add(ch[i].getText().toString().toLowerCase());
				}
			}
			if (mSelectedComments.size()>0) {
				this.SetCheckBoxChecked(vPopupWindow);
				// The preselection is only used to tick popup boxes; OK rebuilds the list from the
				// popup itself.
				mSelectedComments.clear();
			}
		}

		// set onClick listener to button Ok
		btnDone = (Button) vPopupWindow.findViewById(R.id.buttonOk);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String currentValue = "";

				// Starts from the popup's ticks at the time OK is pressed, not from the
				// preselection.
				mSelectedComments.clear();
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
						// The key is "groupId;;groupCode;;factorCode"; the group is looked up by
						// id and the factor inside it by both codes.
						String[] arr = targetCtlId.split(";;");
						int prgGrpId = Integer.parseInt(arr[0]);
						String fctGrpCode = arr[1];
						String prcFctCode = arr[2];
						JobFactor factor = null;

						FieldGroup prg = fieldGroups.get(prgGrpId);
						for (int i = 0; i < prg.FactorList.size(); i++) {
							JobFactor fa = prg.FactorList.get(i);
							if (fa.PrcFctCode.equals(prcFctCode) && fa.FctGrpCode.equals(fctGrpCode)) {
								factor = fa;
								break;
							}
						}

						if (factor != null) {
							CheckBox[] ch = (CheckBox[]) ctlTree.get(targetCtlId);
							currentValue = "|";

							// Factor checkboxes are matched to the popup texts ignoring case;
							// matched ones are checked and contribute their tag, the rest are
							// unchecked. Example: tags A and C give "|A|C|"; no match gives "".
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
							// Sets UniqueID to the ctlTree key so later lookups by UniqueID, as in
							// the setComment action, find these controls.
							factor.UniqueID = targetCtlId;

							// The same follow-up as a direct edit: display criteria first, then
							// the action rules that depend on the factor.
							CheckGroupVisible(factor);
							DoAction(factor);
						}
					} else{
						currentValue = etComments.getText().toString();

						// Example: empty box, ticks "Occupied" and "Lights on": the text becomes "
						// ", then " Occupied; Lights on; ", trimmed to "Occupied; Lights on;".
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
	 * Recurses only into LinearLayouts, so checkboxes inside other container types are not read;
	 * texts are added exactly as shown.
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
	 * Same walk as GetCheckBoxSelText; ticks boxes whose lowercase text is in mSelectedComments
	 * and never clears a tick.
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

	/**
	 * Checklist popup for any checkbox-list factor: the choices are all its option texts, and
	 * those checked now start selected. OK finds the factor through LayoutHelper.GetFactorInfo in
	 * headerFactors and fieldGroups, syncs the boxes with the choices, stores "|tag|...|" or ""
	 * and runs criteria and actions.
	 */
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

		CheckBox[] ch = (CheckBox[]) this.ctlTree.get(uniqueId);
		String s = "";
		// The option texts are joined with ";" and split again to hand the adapter an array.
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
				// uniqueId is "groupId;;groupCode;;factorCode", so parts 1 and 2 are the two
				// codes.
				String[] arr = uniqueId.split(";;");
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
	/**
	 * Shows the rows from the last doValidation. The adapter is set after show on the inflated
	 * content, and gets the dialog so a tapped row can scroll the form and dismiss it.
	 */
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
		listError.setAdapter(new errorListAdapter(this, errorListKeyValue, errorDialog));
	}

    /**
     * The first "Language" option value, or "en"; only "es" changes the labels and values
     * GetDefaultValue returns.
     */
    private String CurrentLanguage;
    /**
     * Id of the date field tapped last; the single shared date picker writes its date into the
     * view with this id.
     */
    private int editId;
    /**
     * Key of the last group with a note, and the number of such groups; both are counted at the
     * end of InitialForm.
     */
    String singleNoteCode;
    int noteNumber;
    LinearLayout.LayoutParams fullLayout;
    LinearLayout.LayoutParams wrapLayout;

    /**
     * One single-entry map per shown group with a caption, layout id to caption text, in render
     * order; read by the Groups button and by DataTaskInitialForm.
     */
    public ArrayList<HashMap<Integer, String>> groupListIR;


    //holding controls by factor code="group id;;factor group;;process factor code", value must be object array
    public HashMap<String,Object[]> ctlTree;

    //holding resource id of control (id), factor code="group id;;factor group;;process factor code"
    public SparseArray<String> ctlFactor;

    //insp Na information on UI in INSP Form;
    public HashMap<String, InspNa> noteList;

    /**
     * True once a comments, general or WV note is bound to the shared comments box; it keeps that
     * area visible and lets the skip-signature handler write into it.
     */
    boolean setINSC;
    boolean showETcommentWhenIR;


    private View.OnClickListener takenPhotoClickListern;
    /**
     * Created in InitialForm only after an INSC note box of a MIMO job; RenderSignatureGroup
     * inflates it for CAMI jobs.
     */
    ViewStub vsSignature;

    // formgroup,factor group, list of factor;
    public LinkedHashMap<Integer, FieldGroup> fieldGroups;
    /**
     * The reordered copy built by InitialForm; it replaces fieldGroups when sort rows exist.
     */
    public LinkedHashMap<Integer, FieldGroup> fieldGroupsSort;


    // formgroup,displayCriteria ;
    SparseArray<DisplayCriteria> criterias;

    /**
     * Factor groups attached to the job; reloaded after each insert so membership checks see the
     * new rows.
     */
    ArrayList<JobFactorGroup> inspFGs;

    //properyPhotos
    ArrayList<PropertyPhoto> propertyPhotos;

    /**
     * Attachments of the history inspection, loaded on first use and then kept.
     */
    ArrayList<JobAttachment> historyPhotos;
    /**
     * Layout or control id to the caption shown as a heading in the error list.
     */
    SparseArray<String> groupLabel;

    //PhotoViewFragment id(A layout id for take a placfor the fragment) and stagecode/fctgroupCode_prcFactCode
    public HashMap<String,Integer> noPhotoViewFragmentArrayMap;
    /**
     * Pixel paddings set in onCreateView: left is 10dp, top2 5dp, left2 twice left.
     */
    int left;
    int top2;
    int left2;
    /**
     * Sort rows for this property, company, form and product; an empty list keeps the original
     * group order.
     */
    ArrayList<FctGrpSort> fctGrpSorts;
    /**
     * Created on first use and shared by every date field, so it reopens at the last date it
     * showed.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Selects whether KeyValueComparator compares keys or values.
     */
    enum Type{
        KEY,
        VALUE
    }

    /**
     * Returns the stage code whose thumbnails go under a group, or "". With avdOptions containing
     * "|2|" and release 7 or later, code comes back when a history attachment tagged "W" has that
     * stage; otherwise the property photos are searched for a stage description that occurs in the
     * caption.
     */
    private String ShowPropertyPhotoIcon(String stage,String code){
        if(mCurrApp.productInfo.avdOptions!=null && mCurrApp.productInfo.avdOptions.contains("|2|") && CommonConstant.releaseNo>=7){
            if(historyPhotos==null){
                String inspId=String.valueOf(header.HistoryInspectionId);
                historyPhotos=mBL.GetInspAtts(inspId,false);
            }
            for(JobAttachment data:historyPhotos){
                if(data.SourceTag.equals("W") && data.Stage.equals(code))
                    return code;
            }

        }else {
            if(propertyPhotos==null)
            {
                ArrayList<String> propertyIds=new ArrayList<>();
                propertyIds.add(header.PropertyId);
                this.propertyPhotos=mBL.GetFirstPropertyPhoto(propertyIds,CurrentLanguage);
            }
            if(propertyPhotos==null || propertyPhotos.size()==0)
                return "";
            // Matching ignores case: the whole description, or one of its "/"-separated parts,
            // must occur in the caption. Example: caption "Master Bath" and description
            // "Bath/Toilet": the whole does not occur, the part "bath" does, so that photo's
            // StageCode is returned.
            stage=stage.toLowerCase();
            for(PropertyPhoto photo:propertyPhotos){
                String temp=photo.StageDesc.toLowerCase();

                if(stage.contains(temp))
                {
                    return photo.StageCode;
                }
                if(temp.contains("/")){
                    String[] t= temp.split("/");
                    for(String v:t){
                        v=v.trim();
                        if(stage.contains(v))
                        {return photo.StageCode;}
                    }
                }
            }

        }
        return "";

    }

    /**
     * Renders every non-multiple group into FactorGroup: optional reordering, caption row with
     * camera and thumbnails, one row per factor, photo frames, group note and separators. Each
     * control takes the next id from factorId and is recorded in ctlTree and ctlFactor, which
     * SaveFactorValue, HighlightGroup and the action code read.
     */
    private void InitialForm() {
        // first to sort field group by template form's property
        fieldGroupsSort=new LinkedHashMap<Integer, FieldGroup>();

        // get field groups sort order.
        fctGrpSorts =mBL.GetFctGrpSort(header.PropertyId, Integer.parseInt(mCurrApp.CompanyId),header.FormCoId,header.ProductCode);
        // Groups are taken in sort-row order, each with every group of that code; groups whose
        // code is in no sort row follow in their old order. Example: groups 10:A, 11:B, 12:C and
        // sort rows C, A give 12, 10, 11.
        if(fctGrpSorts.size()>0){

            for(FctGrpSort sort: fctGrpSorts){
                for (Map.Entry<Integer,FieldGroup> entry: fieldGroups.entrySet()){
                    FieldGroup group=entry.getValue();
                    String grpCode=group.CaptionCode;
                    if(group.FactorList.size()>0)
                    {
                        grpCode=group.FactorList.get(0).FctGrpCode;
                    }
                    if(grpCode.equals(""))
                        grpCode=group.GroupNote;
                    // A LinkedHashMap keeps a key's first position, so a later sort row with the
                    // same code moves nothing.
                    if(grpCode.equals(sort.FctGrpCode)){
                        // if the group's caption with same factor Group code, add to fieldGroupsSort
                        fieldGroupsSort.put(entry.getKey(),group);
                    }
                }
            }
            //if field group sort count not equal to field group count, need add other field group to the last
            if(fieldGroups.size()!=fieldGroupsSort.size())
            {
                for (Map.Entry<Integer,FieldGroup> entry: fieldGroups.entrySet()) {
                    FieldGroup group = entry.getValue();
                    String grpCode=group.CaptionCode;
                    if(group.FactorList.size()>0)
                    {
                        grpCode=group.FactorList.get(0).FctGrpCode;
                    }
                    if(grpCode.equals(""))
                        grpCode=group.GroupNote;
                    boolean contain=false;
                    for (Map.Entry<Integer,FieldGroup> entry1: fieldGroupsSort.entrySet()) {
                        FieldGroup group1 = entry1.getValue();
                        String grpCode1=group1.CaptionCode;
                        if(group1.FactorList.size()>0)
                        {
                            grpCode1=group1.FactorList.get(0).FctGrpCode;
                        }
                        if(grpCode1.equals(""))
                            grpCode1=group1.GroupNote;
                        if(grpCode.equals(grpCode1)){
                            contain=true;
                            break;
                        }
                    }
                    if(!contain)
                        fieldGroupsSort.put(entry.getKey(),group);

                }
            }
            // Keys are unchanged, so lookups of a group by its layout id still work after the
            // swap.
            fieldGroups=null;
            fieldGroups=fieldGroupsSort;
        }

        //property photo
        ArrayList<Stage> stages = mBL.GetAllStages(mCurrApp.CompanyId,mCurrApp.productCode);



        // Emptied so a re-render after sorting starts from a clean container.
        LinearLayout layout = (LinearLayout) currentView.findViewById(R.id.FactorGroup);
        layout.removeAllViews();
        // Thumbnails, controls and photo frames all take their ids from this one counter, which
        // rises for each view given an id.
        int factorId=LayoutHelper.FactorStartID;
        String currentGroup="";
        //default width
        Display display=getActivity().getWindowManager().getDefaultDisplay();
        // width leaves a 10px margin and wraps thumbnails and some option lists; lrWidth takes
        // left off both sides and wraps other lists.
        int width = display.getWidth()-(10);
        //layout width
        int lrWidth=display.getWidth()-left-left;
        //1 row, 2 photo icon
        int thumbnailImageWidth=width*50/100;
        // Two thumbnails per row: (width - 4 * top2) / 2. Example: display 1080 and top2 10 give
        // (1070 - 40) / 2 = 515.
        thumbnailImageWidth=width- top2*4;
        thumbnailImageWidth= thumbnailImageWidth/2;

        boolean firstFactor=false;

        // Each group is built in its own try, so an exception leaves that group partly built,
        // prints the trace and moves on to the next group.
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup group = entry.getValue();
            try{
                if (group.IsMultiple)
                    continue;
                // A group without factors may be the comments or WV note, bound to the shared
                // comments box instead of getting its own controls.
                if (group.FactorList.size() == 0 )
                {
                    if(group.GroupNote.equals(CommonConstant.CommonFactor.COMMENTS))
                    {
                        LinearLayout llayout = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                        // After the first render the comments container carries the group id, so a
                        // re-render finds it only by that id.
                        if (llayout == null)
                            llayout = (LinearLayout) currentView.findViewById(group.ID);
                        llayout.setId(group.ID);
                        if (noteList.get(group.GroupNote) == null) {
                            InspNa note = new InspNa();
                            note.inspectionId = mCurrApp.InspectionId;
                            note.fctGrpCod = group.GroupNote;
                            note.content = "";
                            noteList.put(note.fctGrpCod, note);
                        } else {
                            etComments.setText(noteList.get(group.GroupNote).content);
                        }

                        // A two-part key marks a note, which SaveFactorValue writes into noteList
                        // rather than into a factor.
                        String factorCode=group.ID + ";;" + group.GroupNote;
                        ctlTree.put(factorCode, new Object[]{etComments});
                        ctlFactor.put(R.id.txtCommentDetail, factorCode);
                        setINSC = true;
                        // for MIMO the group is also built below
                        if(!isMIMO)
                            continue;
                    }
                    else if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE) && group.GroupNote.equals(CommonConstant.CommonFactor.WVINSP_NOTE)){
                        LinearLayout llayout = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                        if (llayout == null)
                            llayout = (LinearLayout) currentView.findViewById(group.ID);
                        llayout.setId(group.ID);
                        if (noteList.get(group.GroupNote) == null) {
                            InspNa note = new InspNa();
                            note.inspectionId = mCurrApp.InspectionId;
                            note.fctGrpCod = group.GroupNote;
                            note.content = "";
                            noteList.put(note.fctGrpCod, note);
                        } else {
                            etComments.setText(noteList.get(group.GroupNote).content);
                        }

                        String factorCode=group.ID + ";;" + group.GroupNote;
                        ctlTree.put(factorCode, new Object[]{etComments});
                        ctlFactor.put(R.id.txtCommentDetail, factorCode);
                        setINSC = true;
                        // for MIMO the group is also built below
                        if(!isMIMO)
                            continue;
                    }

                }
                // With a custom layout a group is shown unless it has display criteria and they
                // fail.
                boolean showGroup = true;

                if(hasCustomLayout){

                    if(criterias.indexOfKey(group.ID)>=0){

                        showGroup=CheckDisplayCriteria(group.ID);

                    }
                }else{
                    // shown only when the job has this factor group
                    showGroup=false;
                    // Membership is by group code against the job's factor groups.
                    for(JobFactorGroup item:inspFGs){
                        if(item.FactorGroupCode.equals(group.GroupCode)){
                            showGroup=true;
                            break;
                        }
                    }
                }
                // Stored on the group; the end of the loop reads it to decide about hiding the
                // layout.
                group.ShowGroup=showGroup;

                //GEN group: its note goes to the comments box and the group is hidden
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT)
                        && group.GroupCode.equals(CommonConstant.CommonFactor.GEN_GROUP)){
                    LinearLayout llCommentsDetail = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
                    llCommentsDetail.setId(group.ID);
                    // Looked up by GroupCode, the same key SaveInsptn uses for the GEN note.
                    InspNa note = noteList.get(group.GroupCode);
                    if (note != null) {
                        etComments.setText(note.content);
                    } else {
                        note = new InspNa();
                        note.inspectionId = mCurrApp.InspectionId;
                        note.fctGrpCod = group.GroupCode;
                        note.content = "";
                        noteList.put(note.fctGrpCod, note);
                    }
                    String factorCode = group.ID + ";;" + group.GroupCode;
                    ctlTree.put(factorCode, new Object[]{etComments});
                    ctlFactor.put(R.id.txtCommentDetail, factorCode);
                    setINSC = true;
                    showGroup = false;
                }

                // The group layout takes the group id, which SetLayoutVisible, doValidation and
                // the error list use to find it.
                LinearLayout llGroup = new LinearLayout(getActivity());
                llGroup.setOrientation(LinearLayout.VERTICAL);
                llGroup.setId(group.ID);
                if (!showGroup)
                    llGroup.setVisibility(LinearLayout.GONE);
                layout.addView(llGroup, fullLayout);
                String GroupCaption=group.CaptionCode;


                // A caption is "text|style"; only the text is shown, and style "FieldLabelRed"
                // makes the label red on white.
                String caption = "";
                if (!group.Caption.equals("")) {
                    caption = group.Caption.split("\\|")[0];
                }
                // Stage code for photos: the first factor's group code, else CaptionCode. A stage
                // whose code equals it, or equals it after an "O" prefix, keeps it; a stage whose
                // description equals the caption replaces it. Example: caption "Kitchen", code
                // "G7", stage KIT "Kitchen" give KIT. With no stages it is empty.
                if(group.FactorList.size()>0)
                {
                    GroupCaption=group.FactorList.get(0).FctGrpCode;
                }
                if(stages.size()==0)
                {
                    GroupCaption="";
                }
                for(int i=0;i<stages.size();i++){
                    Stage stage=stages.get(i);
                    if(stage.StageCode.equals(GroupCaption)||("O"+stage.StageCode).equals(GroupCaption)){
                        break;
                    }
                    else if (stage.StageDesc.equalsIgnoreCase(caption)){
                        GroupCaption=stage.StageCode;
                        break;
                    }
                }
                String stageCode=GroupCaption;

                stages.size();
                // From here GroupCaption holds the stage code for thumbnails, or "" when nothing
                // matched.
                GroupCaption=ShowPropertyPhotoIcon(caption,stageCode);
                //show propertyphoto

                LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                para1.weight = 1;
                // Only groups with a caption get a header row, a group camera button, thumbnails
                // and a group photo frame.
                if (!group.Caption.equals("")) {
                    String[] cps = group.Caption.split("\\|");
                    LinearLayout llCaption = new LinearLayout(getContext());
                    llCaption.setOrientation(LinearLayout.HORIZONTAL);
                    llCaption.setBackgroundColor(getResources().getColor(R.color.colorLabelBackground));
                    TextView FtxtLabel=GenerateTextView(cps[0], true);
                    currentGroup=cps[0];
                    if(cps.length>1){
                        if(cps[1].equals("FieldLabelRed"))
                        {
                            FtxtLabel.setTextColor(Color.RED);
                            FtxtLabel.setBackgroundColor(Color.WHITE);
                        }
                    }
                    llCaption.addView(FtxtLabel,para1);

                    //+ property photo
                    ImageButton buttonAdd=new ImageButton(getContext());
                    buttonAdd.setImageResource(R.drawable.camert_top);
                    buttonAdd.setBackgroundColor(getResources().getColor(R.color.colorLabelBackground));
                    // Read by takenPhotoClickListern, which makes the stage code both stage and
                    // selected field.
                    String tag=stageCode + ";;;" +currentGroup;
                    buttonAdd.setTag(tag);
                    // DataTaskInitialForm reads this tag into currentPhotoLabel after a sort.
                    llGroup.setTag(stageCode);
                    buttonAdd.setOnClickListener(takenPhotoClickListern);
                    buttonAdd.setVisibility(LinearLayout.GONE);
                    if(mCurrApp.JobType.equals("CAMO") ){
                        // only for move-out factor group
                        if(group.Caption.toLowerCase().contains("move-out"))
                            buttonAdd.setVisibility(LinearLayout.VISIBLE);
                    }else{
                        buttonAdd.setVisibility(LinearLayout.VISIBLE);
                    }

                    llCaption.addView(buttonAdd,wrapLayout);


                    llGroup.addView(llCaption, fullLayout);
                    // Only shown groups are offered in the Groups list.
                    if (showGroup) {
                        HashMap<Integer, String> m = new HashMap<Integer, String>();
                        m.put(group.ID, cps[0]);
                        groupListIR.add(m);
                    }

                    final ImageView[] grpImageViews;
                    RelativeLayout thumbnailLayout=new RelativeLayout(getContext());
                    llGroup.addView(thumbnailLayout,wrapLayout);

                    grpImageViews = GenerateThumbnailImageView(GroupCaption, thumbnailImageWidth);

                    if (grpImageViews != null && grpImageViews.length > 0) {
                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;
                        // Thumbnails sit in a RelativeLayout and wrap when the row would pass
                        // width. Example: width 1070 and size 515: two fit (1030), the third goes
                        // below the second and back to the left.
                        for (int photoIndex = 0; photoIndex < grpImageViews.length; photoIndex++) {
                            // Thumbnail ids come from the same counter as the controls.
                            grpImageViews[photoIndex].setId(factorId);

                            if (width2 + thumbnailImageWidth > width && photoIndex > 0) {
                                lastRow = grpImageViews[photoIndex - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbnailImageWidth, thumbnailImageWidth);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);
                            params.setMargins(top2, top2, left2, top2);
                            thumbnailLayout.addView(grpImageViews[photoIndex], params);
                            width2 = width2 + thumbnailImageWidth;
                            grpImageViews[photoIndex].setTag(GroupCaption);
                            // Tapping a thumbnail opens the property photos of its stage.
                            grpImageViews[photoIndex].setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String tag=(String)view.getTag();
                                    Intent intent = new Intent();
                                    intent.putExtra("propertyId",header.PropertyId);
                                    intent.putExtra("id",header.InspectionId);
                                    intent.putExtra("stageCode",tag);
                                    intent.putExtra("currentLanguage",CurrentLanguage);
                                    intent.setClass(getContext(), PropertyPhotoActivity.class);
                                    startActivity(intent);

                                }
                            });
                            lastId = factorId;
                            factorId++;
                        }
                    }
                    // Without auto update and from release 3, the group gets a photo frame: filled
                    // now when the stage has attachments, otherwise remembered by stage code so
                    // refrshPhotoView can fill it later.
                    if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                        FrameLayout flGroup=new FrameLayout(getContext());

                        flGroup.setId(factorId);
                        llGroup.addView(flGroup,fullLayout);
                        factorId++;
                        ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,stageCode);
                        if(attachments.size()==0) {
                            noPhotoViewFragmentArrayMap.put(stageCode, flGroup.getId());
                        }else{
                            addPhotoViewFragment(flGroup.getId(),attachments,stageCode);
                        }
                    }

                }
                // Heading doValidation shows for errors in this group.
                groupLabel.put(group.ID, currentGroup);
                //factor list
                for (JobFactor factor : group.FactorList) {

                    ImageButton button=new ImageButton(getContext());
                    button.setImageResource(R.drawable.camert_top);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    // Five-part tag; takenPhotoClickListern turns it into the field
                    // "groupCode_factorCode".
                    String tag=stageCode + ";;;" +factor.Description+";;;"+factor.FctGrpCode+";;;"+factor.PrcFctCode+";;;";
                    button.setTag(tag);
                    button.setOnClickListener(takenPhotoClickListern);
                    button.setVisibility(LinearLayout.GONE);
                    // The factor camera shows only when AVDOption contains "|2|"; CAMO jobs also
                    // need a move-out group.
                    if(factor.AVDOption.contains("|2|")){
                        if(mCurrApp.JobType.equals("CAMO") ){
                            // only for move-out factor group
                            if(group.Caption.toLowerCase().contains("move-out"))
                                button.setVisibility(LinearLayout.VISIBLE);
                        }else{
                            button.setVisibility(LinearLayout.VISIBLE);
                        }

                    }


                    if (!firstFactor){
                        firstFactor = true;
                    }

                    // multi-line text factors get no control here
                    if (factor.Type.equals(CommonConstant.ControlTypes.MULTILINETEXT)){
                        continue;
                    }
                    if (!showGroup){
                        // hidden group: clear the value
                        factor.Value="";
                    }

                    // The key every control of this factor is stored under in ctlTree and
                    // ctlFactor.
                    String factorCode = group.ID + ";;" + factor.FctGrpCode + ";;" + factor.PrcFctCode;
                    // for other factor code
                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setPadding(0, top2, 0, 0);
                    // Rows without a camera button get extra bottom padding.
                    if(button.getVisibility()==LinearLayout.GONE){
                        ll.setPadding(0, top2, 0, left2);
                    }
                    llGroup.addView(ll, fullLayout);
                    //if factor has label tag, display label, or label group, and hold label property.
                    if (group.FieldLabelDisplay.equals("false") == false) {
                        TextView txtLabel = GenerateTextView(factor.Description, false);
                        //text is empty. single line
                        if (factor.Type.equals(CommonConstant.ControlTypes.LABEL) && factor.Value.trim().equals(""))
                        {
                            LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            para2.weight = 1;
                            para2.gravity = Gravity.CENTER_VERTICAL;
                            ll.addView(txtLabel, para2);
                            button.setPadding(button.getPaddingLeft(),0,button.getPaddingRight(),0);
                            ll.addView(button);
                            //if header label row, add label and layout.
                            ll = new LinearLayout(getActivity());
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            ll.setPadding(left, top2, left, top2);
                            llGroup.addView(ll, fullLayout);

                            FrameLayout flFactor=new FrameLayout(getContext());
                            flFactor.setId(factorId);
                            ll.addView(flFactor,wrapLayout);
                            factorId++;
                            if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                                String key=factor.FctGrpCode+"_"+factor.PrcFctCode;
                                ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,key);
                                if(attachments.size()==0) {
                                    noPhotoViewFragmentArrayMap.put(key, flFactor.getId());
                                }else{
                                    addPhotoViewFragment(flFactor.getId(),attachments,key);
                                }
                            }
                            continue;
                        }
                        // single line
                        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        para2.weight = 1;
                        para2.gravity = Gravity.CENTER_VERTICAL;
                        ll.addView(txtLabel, para2);
                        button.setPadding(button.getPaddingLeft(),0,button.getPaddingRight(),0);
                        ll.addView(button);
                        // text box one row, data one row
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setPadding(left, top2, left, top2);
                        llGroup.addView(ll, fullLayout);
                    }
                    ll.setPadding(left, top2, left, top2);

                    // The row can take focus itself; a checkbox tap requests focus on such a row,
                    // so a focused text field inside loses focus and saves through its focus
                    // listener.
                    ll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                    ll.setFocusableInTouchMode(true);
                    String value = factor.Value.trim();
                    // Text factors pick a control by DataType prefix: integer gets a stepper,
                    // phone a masked phone field, time a time field, anything else a plain
                    // EditText.
                    if (factor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                        ll.setPadding(left2, top2, left, top2);
                        if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                            ll.setPadding(left, top2, left, top2);
                            CicleAddAndSubView numView = GenerateCicleAddAndSubView(value, factor.PropValue);
                            ctlTree.put(factorCode, new Object[]{numView});
                            ctlFactor.put(factorId, factorCode);
                            numView.setId(factorId);
                            ll.addView(numView, fullLayout);
                            numView.getNumView().setHeight(LayoutHelper.dpToPx(60));
                        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                            PhoneEditText phoneView = GeneratePhoneText(value, factor.PropValue);
                            phoneView.setFctCode(this, factor.FctGrpCode, factor.PrcFctCode);
                            ctlTree.put(factorCode, new Object[]{phoneView});
                            ctlFactor.put(factorId, factorCode);
                            phoneView.setId(factorId);
                            ll.addView(phoneView, fullLayout);
                            phoneView.getEditText().setHeight(LayoutHelper.dpToPx(60));
                        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                            TimeEditText timeView = GenerateTimeText(value, factor.PropValue);
                            // The time field receives the fragment and its own id.
                            timeView.setClckListen(this, factorId);
                            ctlTree.put(factorCode, new Object[]{timeView});
                            ctlFactor.put(factorId, factorCode);
                            timeView.setId(factorId);
                            ll.addView(timeView, fullLayout);
                            timeView.getEditText().setHeight(LayoutHelper.dpToPx(60));
                        } else {
                            EditText editView = GenerateEditText(value, factor.PropValue, true);

                            AssignTextBoxType(editView, factor);
                            // This one field also gets the phone mask on a plain EditText.
                            if (factor.FctGrpCode.equals("INSINF") && factor.PrcFctCode.equals("PHNU")) {
                                editView.addTextChangedListener(new MaskWatcher("(###) ###-####"));
                            }

                            // Length limit from the factor's own maximum.
                            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                            editView.setId(factorId);
                            ll.addView(editView, fullLayout);

                            if (factor.DataType.equalsIgnoreCase(CommonConstant.DataTypes.PHONE))
                            {
                                editView.setInputType(InputType.TYPE_CLASS_PHONE);
                            }
                            else if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER))
                            {
                                //not accept negative value
                                editView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }
                            else if (factor.DataType.startsWith("Numeric"))
                            {
                                //not accept negative value
                                editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }
                            else if (factor.DataType.equalsIgnoreCase("datetime")){
                                editView.setInputType(InputType.TYPE_NULL);
                                editView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JobDataFragment.this.editId = view.getId();
                                        //and display now
                                        if(datePickerDialog==null)
                                            datePickerDialog=CreateDataPickerDialog();
                                        datePickerDialog.show();
                                    }
                                });
                            }
                            //EditText Height too small
                            editView.setHeight(LayoutHelper.dpToPx(60));
                            ctlTree.put(factorCode, new Object[]{editView});
                            ctlFactor.put(factorId, factorCode);
                        }
                        // Text factors use one id each.
                        factorId++;
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                        // Yes/No/N/A options. Every option gets its own id but the same key, and
                        // options wrap when their measured widths would pass width.
                        RadioButton[] radioButtons = GenerateYesNo(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        rlGroup.setGravity(Gravity.CENTER);
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            // Measured with unspecified specs to learn the natural width before
                            // layout.
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            // The first option never wraps; a wrapped option goes below the
                            // previous one and back to the left edge.
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                            ||factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
                            ||factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    ) {
                        // Single-choice list from ETData, wrapped against lrWidth.
                        RadioButton[] radioButtons = GenerateDropDown(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > lrWidth && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 +radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                        // A Switch is on when the value equals the localized "Yes"; a property
                        // value of "Yes" gives another track. Both listeners save, and setChecked
                        // from code also fires the change listener.
                        LinearLayout llCheck = new LinearLayout(getActivity());
                        Switch rbCheck = new Switch(getContext());
                        rbCheck.setThumbResource(R.drawable.switch_thumb);
                        rbCheck.setTrackResource(R.drawable.switch_track);
                        rbCheck.setId(factorId);
                        //set Display property
                        if (factor.Value.equalsIgnoreCase(GetDefaultValue("Yes")))
                            rbCheck.setChecked(true);
                        if(factor.PropValue.equalsIgnoreCase(GetDefaultValue("Yes")))
                            rbCheck.setTrackResource(R.drawable.prop_switch_track);
                        rbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                compoundButton.setFocusable(true);
                                compoundButton.setFocusableInTouchMode(true);
                                compoundButton.requestFocus();
                                JobDataFragment.this.FormDataChange(compoundButton.getId());
                            }
                        });
                        rbCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.setFocusable(true);
                                view.setFocusableInTouchMode(true);
                                view.requestFocus();
                                JobDataFragment.this.FormDataChange(view.getId());
                            }
                        });
                        ctlFactor.put(factorId, factorCode);
                        factorId++;
                        llCheck.addView(rbCheck, wrapLayout);
                        LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        para3.gravity = Gravity.CENTER;
                        para3.weight = 1;
                        ll.addView(llCheck, para3);

                        ctlTree.put(factorCode, new Object[]{rbCheck});
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CALENDAR)) {
                        ll.setPadding(left2, top2, left, top2);
                        EditText editView = GenerateEditText(value, factor.PropValue, true);

                        AssignTextBoxType(editView, factor);

                        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                        editView.setId(factorId);
                        editView.setInputType(InputType.TYPE_NULL);
                        editView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JobDataFragment.this.editId = view.getId();
                                //and display now
                                if(datePickerDialog==null)
                                    datePickerDialog=CreateDataPickerDialog();
                                datePickerDialog.show();
                            }
                        });
                        ll.addView(editView, fullLayout);
                        //EditText Height too small
                        editView.setHeight(LayoutHelper.dpToPx(60));
                        ctlTree.put(factorCode, new Object[]{editView});
                        ctlFactor.put(factorId, factorCode);
                        factorId++;
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
                        EditText editView = GenerateEditText(value, factor.PropValue, true);

                        AssignTextBoxType(editView, factor);

                        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(factor.GetMaxLength(true))});
                        editView.setId(factorId);
                        ll.addView(editView, fullLayout);
                        //EditText Height too small
                        editView.setHeight(LayoutHelper.dpToPx(50));
                        ctlTree.put(factorCode, new Object[]{editView});
                        ctlFactor.put(factorId, factorCode);
                        factorId++;

                    } else if (factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)
                            || factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    ) {
                        // Two options, localized Yes and No.
                        RadioButton[] radioButtons = GenerateYN(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);


                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    ) {
                        // Three options built by GenerateYesNo.
                        RadioButton[] radioButtons = GenerateYesNo(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);


                        int width2 = 0;//one line width
                        int lastId = 0;//the left id
                        int lastRow = 0;//last row's id

                        for (int i = 0; i < radioButtons.length; i++) {
                            radioButtons[i].setId(factorId);
                            radioButtons[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            //if exceed width, new line
                            if (width2 + radioButtons[i].getMeasuredWidth() > width && i > 0) {
                                lastRow = radioButtons[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(radioButtons[i], params);
                            width2 = width2 + radioButtons[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, radioButtons);
                    } else if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {

                        // Multi-choice list; each box's tag is its ETData value and the boxes wrap
                        // against lrWidth.
                        CheckBox[] checkBoxes = GenerateCheckList(factor);


                        RelativeLayout rlGroup = new RelativeLayout(getContext());
                        ll.addView(rlGroup, wrapLayout);

                        // for slice the check box list in many line, meanwhile the width of column is difference.

                        int width2 = 0;
                        int lastId = 0;
                        int lastRow = 0;

                        for (int i = 0; i < checkBoxes.length; i++) {
                            checkBoxes[i].setId(factorId);
                            checkBoxes[i].measure(0, 0);

                            ctlFactor.put(factorId, factorCode);
                            if (width2 + checkBoxes[i].getMeasuredWidth() > lrWidth && i > 0) {
                                lastRow = checkBoxes[i - 1].getId();
                                width2 = 0;
                                lastId = 0;
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                            if (lastRow == 0)
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            else
                                params.addRule(RelativeLayout.BELOW, lastRow);
                            if (lastId == 0) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            } else
                                params.addRule(RelativeLayout.RIGHT_OF, lastId);

                            rlGroup.addView(checkBoxes[i], params);
                            width2 = width2 + checkBoxes[i].getMeasuredWidth();
                            lastId = factorId;

                            factorId++;
                        }
                        ctlTree.put(factorCode, checkBoxes);
                        //occ factor
                        if(mCurrApp.productCode.contains("SPEC-")
                                ||mCurrApp.productCode.contains("MSI-")
                                ||mCurrApp.productCode.contains("MCS-INSP"))
                        {
                            if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.OCC)) {
                                occFactorId = factorCode;
                            } else if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.VAC)) {
                                vacFactorId = factorCode;
                            } else if (mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && factor.FctGrpCode.equals(CommonConstant.CommonFactor.GEN_GROUP) && factor.PrcFctCode.equals(CommonConstant.CommonFactor.GEN_FACTOR))
                                genFactorId = factorCode;

                        }
                        else
                        {
                            //occ and vac controls are not on screen
                            if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.OCC)) {
                                occFactorId = factorCode;
                                ll.setVisibility(LinearLayout.GONE);
                            } else if (factor.PrcFctCode.equals(CommonConstant.CommonFactor.VAC)) {
                                vacFactorId = factorCode;
                                ll.setVisibility(LinearLayout.GONE);
                            } else if (mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && factor.FctGrpCode.equals(CommonConstant.CommonFactor.GEN_GROUP) && factor.PrcFctCode.equals(CommonConstant.CommonFactor.GEN_FACTOR))
                                genFactorId = factorCode;
                        }
                    }else if (factor.Type.equals(CommonConstant.ControlTypes.INSTRUCTION) && !value.equals("")){
                        String inst=value;
                        if(value.startsWith("f1="))
                            inst = factor.Value.replace("||","\n").replace("f1=","");
                        TextView txtInstruction = GenerateTextView(inst, false);
                        ctlTree.put(factorCode, new Object[]{txtInstruction});
                        ctlFactor.put(factorId, factorCode);
                        txtInstruction.setId(factorId);
                        txtInstruction.setSingleLine(false);
                        txtInstruction.setTextColor(getResources().getColor(R.color.Orange));
                        ll.addView(txtInstruction, fullLayout);
                        factorId++;
                    }else{
                        // no control for this factor
                        continue;
                    }

                    //for factor 's image symbol
                    ll.measure(0,0);
                    if(ll.getMeasuredHeight()<20)
                    {
                        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,20));
                    }
                    // Photo frame under the factor, keyed "groupCode_factorCode" like the camera
                    // tag.
                    ll=new LinearLayout(getContext());
                    llGroup.addView(ll,fullLayout);
                    FrameLayout flFactor=new FrameLayout(getContext());
                    flFactor.setId(factorId);
                    ll.addView(flFactor,wrapLayout);
                    factorId++;
                    if(!CommonConstant.needAutoUpdate&&CommonConstant.releaseNo>=3){
                        String key=factor.FctGrpCode+"_"+factor.PrcFctCode;
                        ArrayList<JobAttachment> attachments=mBL.GetInspAtts(mCurrApp.InspectionId,true,key);
                        if(attachments.size()==0) {
                            noPhotoViewFragmentArrayMap.put(key, flFactor.getId());
                        }else{
                            addPhotoViewFragment(flFactor.getId(),attachments,key);
                        }
                    }


                    //factor Line separator
                    ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setBackgroundColor(Color.LTGRAY);
                    ll.setPadding(0, 0, 0, 2);
                    llGroup.addView(ll, fullLayout);
                }

                //GEN and WV note groups get no note box
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT) && group.GroupCode.equals(CommonConstant.CommonFactor.GEN_GROUP))
                    continue;
                if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE) && group.GroupCode.equals(CommonConstant.CommonFactor.WVINSP_NOTE))
                    continue;

                //group note
                if(!group.GroupNote.equals("")){
                    String code=group.ID + ";;" + group.GroupNote;
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setPadding(0, top2, 0, 0);
                    llGroup.addView(ll, fullLayout);

                    TextView txtNote = GenerateTextView(GetDefaultValue("Note"), false);
                    LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    para2.weight = 1;
                    ll.addView(txtNote, para2);

                    LinearLayout llNote = new LinearLayout(getActivity());
                    llNote.setOrientation(LinearLayout.HORIZONTAL);
                    llNote.setPadding(left2, top2, left, top2);
                    llGroup.addView(llNote, fullLayout);

                    String noteValue,notePropValue;
                    InspNa note = noteList.get(group.GroupNote);
                    if (note == null) {
                        note = new InspNa();
                        note.inspectionId = mCurrApp.InspectionId;
                        note.fctGrpCod = group.GroupNote;
                        note.content = "";
                        noteList.put(note.fctGrpCod, note);

                        noteValue="";
                        notePropValue="";
                    } else {
                        noteValue=note.content;
                        notePropValue=note.contentPropValue;
                    }
                    EditText edGeneral = GenerateEditText(noteValue, notePropValue, false);

                    edGeneral.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
                    edGeneral.setId(factorId);

                    llNote.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    llNote.setFocusableInTouchMode(true);
                    llNote.addView(edGeneral, fullLayout);

                    ctlTree.put(code, new Object[]{edGeneral});
                    ctlFactor.put(factorId, code);
                    factorId++;

                    //factor Line separator
                    ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setBackgroundColor(Color.LTGRAY);
                    ll.setPadding(0, 0, 0, 2);
                    llGroup.addView(ll, fullLayout);

                    // MIMO jobs put a signature stub after the INSC note.
                    if(group.GroupNote.equals("INSC")&&isMIMO)
                    {
                        vsSignature = new ViewStub(getContext());
                        vsSignature.setLayoutResource(R.layout.signature);
                        llGroup.addView(vsSignature, fullLayout);
                    }
                }
                if(!group.ShowGroup)
                    setVisibility(llGroup, LinearLayout.GONE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // When no group took the comments box, it still shows a stored COMMENTS note, with its
        // property value as hint.
        if(!setINSC && noteList.containsKey(CommonConstant.CommonFactor.COMMENTS))
        {
            InspNa note= noteList.get(CommonConstant.CommonFactor.COMMENTS);
            if(note!=null)
            {
                etComments.setText(note.content);
                etComments.setHint(note.contentPropValue);
            }
        }
        // The comments area is hidden when nothing is bound to it for IR, IO, IH and IM products,
        // and for any product without auto update.
        if(!setINSC&&(mCurrApp.productInfo.industryType.equals("IR")
                || mCurrApp.productInfo.industryType.equals("IO")
                || mCurrApp.productInfo.industryType.equals("IH")
                || mCurrApp.productInfo.industryType.equals("IM")
        || !CommonConstant.needAutoUpdate)    ){
            LinearLayout llCommentsDetail = (LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
            llCommentsDetail.setVisibility(View.GONE);
            LinearLayout llCommentsText = (LinearLayout) currentView.findViewById(R.id.lrComments);
            llCommentsText.setVisibility(View.GONE);
            TextView textView=(TextView) currentView.findViewById(R.id.textView2);
            textView.setVisibility(View.GONE);
            showETcommentWhenIR=false;
        }
        // count the groups with a note
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup group = entry.getValue();
            if(!group.GroupNote.equals("")){
                // singleNoteCode ends with the last note group; with no notes at all the comment
                // widgets are hidden.
                singleNoteCode=group.ID + ";;" + group.GroupNote;
                noteNumber++;
            }
        }
        if(noteNumber==0)
            SetCommentVisableGone();
        Log.i("LogDemo", "last factorid = " + String.valueOf(factorId));
    }

    /**
     * Product groups that can appear several times; LoadMultipleGroup does nothing when this is
     * empty.
     */
    public ArrayList<JobFactorGroup> multipleGroup;
    /**
     * Instances shown now, each a JobFactorGroup with its own instance code, real group code and
     * factor list.
     */
    public ArrayList<JobFactorGroup> mulGrpData;
    /**
     * Snapshot of the loaded instances, restored before action functions run and when MCS-INSP
     * kept groups are shown again.
     */
    public ArrayList<JobFactorGroup> mulGrpData2;
    /**
     * Instance code to the layout id of its container.
     */
    public HashMap<String,Integer> multipleGrpCtls;
    /**
     * Instance factor controls under "instanceCode;;factorCode", and note boxes under the bare
     * instance code.
     */
    HashMap<String, Object[]> multipleCtlTree;
    /**
     * Control id to multipleCtlTree key; RenderMultipleGroup does not clear it, so each new render
     * takes ids after the old ones.
     */
    SparseArray<String> multiCtlFactor;
    Button btnOcc,btnVac,btnGen;
    /**
     * Hides the comments box, its three buttons and whichever comment containers exist.
     */
    private void SetCommentVisableGone()
    {
        etComments.setVisibility(View.GONE);
        btnOcc.setVisibility(View.GONE);
        btnVac.setVisibility(View.GONE);
        btnGen.setVisibility(View.GONE);

        LinearLayout lrComment=(LinearLayout) currentView.findViewById(R.id.lrComments);
        LinearLayout lrComentDetail=(LinearLayout) currentView.findViewById(R.id.lrCommentsDetail);
        if(lrComment!=null) lrComment.setVisibility(View.GONE);
        if(lrComentDetail!=null) lrComentDetail.setVisibility(View.GONE);
        TextView tv2 = (TextView) currentView.findViewById(R.id.textView2);
        if(tv2!=null) tv2.setVisibility(View.GONE);
    }
    /**
     * Reloads the header; a redo note is shown read-only by removing its key listener, otherwise
     * the redo area is hidden.
     */
    private void SetRedoNoteVisable()
    {
        TextView tv = (TextView) currentView.findViewById(R.id.textViewRedoNote);
        LinearLayout ll= (LinearLayout)currentView.findViewById(R.id.lrRedoNote);
        EditText etRedo=(EditText) currentView.findViewById(R.id.txtRedoNote);
        header= mBL.GetHeaderInfo(mCurrApp.InspectionId);
        if(header.RedoNote !=null && !header.RedoNote.equalsIgnoreCase("")) {
            etRedo.setText(header.RedoNote);
            etRedo.setKeyListener(null);
            tv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
        }
        else
        {
            tv.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }
    }
    /**
     * Opens at today. DatePicker months start at 0, so 1 is added. Example: month 0 and day 5 give
     * "01/05/" followed by the year.
     */
    private DatePickerDialog CreateDataPickerDialog()
    {
        final Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth){
                EditText editText = (EditText)currentView.findViewById(editId);
                String strDate=String.format("%1$02d", month + 1) + "/" + String.format("%1$02d", dayOfMonth) + "/" + year;
                editText.setText(strDate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        return datePickerDialog;
    }
    /**
     * Loads the instances and keeps a snapshot. ArrayList.clone copies only the list, so both
     * lists share the same group objects: a value edit shows in both, only membership can differ.
     * multipleGroupSize is the count FormDataChange compares against.
     */
    private void LoadMultipleGroup() {
        if (multipleGroup.size() > 0) {
            mulGrpData = mBL.GetMultipleFactorData(this.mCurrApp.InspectionId, this.mCurrApp.productCode);
            mulGrpData2=(ArrayList)mulGrpData.clone();
            RenderMultipleGroup();
            multipleGroupSize=mulGrpData.size();
        }
    }
    /**
     * Rebuilds the MultipleGroup container from mulGrpData after clearing it and the instance
     * maps. Layout ids restart at MultipleLayoutStartID on each render.
     */
    private void RenderMultipleGroup() {
        LinearLayout lyMultipleGroup = (LinearLayout) currentView.findViewById(R.id.MultipleGroup);
        lyMultipleGroup.removeAllViews();
        multipleGrpCtls.clear();
        multipleCtlTree.clear();

        int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Integer layoutId = LayoutHelper.MultipleLayoutStartID;
        if (this.hasCustomLayout) {
            // With a custom layout, field groups are read by ids from LayoutStartID upward, one
            // per group.
            int groupSize = LayoutHelper.LayoutStartID + fieldGroups.size();
            for (int k = LayoutHelper.LayoutStartID; k < groupSize; k++) {
                FieldGroup group = fieldGroups.get(k);
                if (group.IsMultiple) {
                    // find group name
                    String groupName = "";
                    // Match is the product group code the layout group repeats.
                    String groupFrom = group.Match;
                    boolean hasNote = false;
                    for (JobFactorGroup fg : multipleGroup) {
                        if (fg.FactorGroupCode.equals(groupFrom)) {
                            groupName = fg.FactorGroupName;
                            hasNote = (fg.HasNote == 1);
                            break;
                        }
                    }
                    if (groupName.equals("")) {
                        continue;
                    }
                    //add group note
                    hasNote = (hasNote && !group.GroupNote.equals(""));
                    // add factor
                    boolean isDisplay = true;
                    if(criterias.indexOfKey(group.ID)>=0) {
                        isDisplay = CheckDisplayCriteria(group.ID);
                    }
                    // Goes backwards because DeleteGroup removes instances from mulGrpData.
                    // Instances failing the criteria are deleted; the others lose factors the
                    // layout does not list, unless the layout lists none.
                    for (int i = mulGrpData.size() - 1; i >= 0; i--) {
                        JobFactorGroup group2 = mulGrpData.get(i);
                        if (group2.RealGroupCode.equals(groupFrom)) {
                            group2.FactorGroupName = groupName;
                            if (!isDisplay) {
                                this.DeleteGroup(group2.FactorGroupCode, group2.RealGroupCode);
                            } else {
                                // Loops over a clone so removing from the instance's own list does
                                // not disturb the loop.
                                ArrayList<JobFactor>  factors = (ArrayList<JobFactor>) group2.JobFactors.clone();
                                for (int i2 = 0; i2 < factors.size(); i2++) {
                                    JobFactor fct = factors.get(i2);
                                    //check if fct not exist
                                    boolean isExist = false;
                                    for (int j = 0; j < group.FactorList.size(); j++) {
                                        JobFactor fct2 = group.FactorList.get(j);
                                        if (fct.PrcFctCode.equals(fct2.PrcFctCode)) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    if (!isExist && group.FactorList.size()>0) {
                                        group2.JobFactors.remove(fct);
                                    }
                                }
                            }
                        }
                    }
                    for (JobFactorGroup group2 : mulGrpData) {
                        if (group2.RealGroupCode.equals(groupFrom)) {
                            LinearLayout llGroup = new LinearLayout(getContext());
                            llGroup.setOrientation(LinearLayout.VERTICAL);
                            llGroup.setId(layoutId);
                            lyMultipleGroup.addView(llGroup, fullLayout);
                            multipleGrpCtls.put(group2.FactorGroupCode, layoutId);
                            groupLabel.put(layoutId, group2.FactorGroupName);
                            layoutId++;
                            RenderControlForMultiple(group2, 0, displayWidth, llGroup, hasNote);
                        }
                    }
                }
            }
        } else {
            // Without a custom layout, the instances of every product multiple group are drawn in
            // product order.
            for (int i = 0; i < multipleGroup.size(); i++) {
                JobFactorGroup group = multipleGroup.get(i);
                for (int j = 0; j < mulGrpData.size(); j++) {
                    JobFactorGroup group2 = mulGrpData.get(j);
                    if (group2.RealGroupCode.equals(group.FactorGroupCode)) {
                        group2.FactorGroupName = group.FactorGroupName;
                        LinearLayout llGroup = new LinearLayout(getContext());
                        llGroup.setOrientation(LinearLayout.VERTICAL);
                        llGroup.setId(layoutId);
                        lyMultipleGroup.addView(llGroup, fullLayout);
                        multipleGrpCtls.put(group2.FactorGroupCode, layoutId);
                        groupLabel.put(layoutId, group2.FactorGroupName);
                        layoutId++;
                        RenderControlForMultiple(group2, 0, displayWidth, llGroup,group.HasNote==1);
                    }
                }
            }
        }
    }
    /**
     * Draws one instance: a header with its name and, unless fixed, a delete button; each factor's
     * label, control and separator; an optional note box. The left parameter hides the field of
     * the same name, and callers pass 0.
     */
    private  void RenderControlForMultiple(JobFactorGroup group, int left, int displayWidth, LinearLayout lyMultipleGroup, boolean hasNote) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setBackgroundColor(this.getResources().getColor(R.color.colorLabelBackground));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        lyMultipleGroup.addView(ll, fullLayout);
        TextView tv3 = GenerateTextView(group.FactorGroupName, true);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1;
        ll.addView(tv3,layoutParam);
        if (!LayoutHelper.IsFixedGroup(group.RealGroupCode,mCurrApp.productCode)) {
            TextView imgbtn = new TextView(this.getContext());
            imgbtn.setBackgroundResource(R.drawable.delete);
            imgbtn.setTag(group.FactorGroupCode);
            imgbtn.setPadding(this.left,0,this.left,0);
            imgbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String groupCode=v.getTag().toString();
                        // Deletes the instance; with no real group code it is always removed from
                        // the database too, and the instances are redrawn.
                        DeleteGroup(groupCode, "");
                        RenderMultipleGroup();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
            ll.addView(imgbtn,wrapLayout);
        }
        ArrayList<JobFactor> objFctList =group.JobFactors;
        // Ids continue after every id already in multiCtlFactor.
        int id = LayoutHelper.MultipleFactorStartID + multiCtlFactor.size();
        for (int i = 0; i < objFctList.size(); i++) {
            LinearLayout llDataFct = new LinearLayout(getContext());
            llDataFct.setOrientation(LinearLayout.VERTICAL);
            lyMultipleGroup.addView(llDataFct, fullLayout);
            JobFactor fct = objFctList.get(i);
            // The factor's group code is the instance code here, which SaveFactorValue uses to
            // find the instance.
            String factorCode=fct.FctGrpCode+";;"+fct.PrcFctCode;
            TextView tv2 = GenerateTextView(fct.Description, false);
            llDataFct.setPadding(0, top2, 0, left2);
            llDataFct.addView(tv2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            String value = fct.Value.trim();
            LinearLayout llDataValueContainer = new LinearLayout(getContext());
            llDataValueContainer.setOrientation(LinearLayout.VERTICAL);
            llDataValueContainer.setPadding(this.left, top2, this.left, top2);
            lyMultipleGroup.addView(llDataValueContainer, fullLayout);
            if (!fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                if (fct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK) || fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)|| fct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)) {
                    RadioButton[] radioButton = GenerateDropDown(fct);
                    LinearLayout ll2 = new LinearLayout(this.getContext());
                    ll2.setOrientation(LinearLayout.VERTICAL);
                    llDataValueContainer.addView(ll2, fullLayout);
                    LinearLayout ll3 = new LinearLayout(this.getContext());
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.addView(ll3, fullLayout);
                    // Options wrap when the next one would pass displayWidth; new rows start at 0
                    // because left is the parameter.
                    int PosLeft = 0;
                    for (int j = 0; j < radioButton.length; j++) {
                        radioButton[j].measure(0, 0);
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        // start a new row when the button would pass the display width
                        if (radioButton[j].getMeasuredWidth() + PosLeft > displayWidth) {
                            ll3 = new LinearLayout(this.getContext());
                            ll3.setOrientation(LinearLayout.HORIZONTAL);
                            ll2.addView(ll3, fullLayout);
                            PosLeft = left;
                        }
                        ll3.addView(radioButton[j]);
                        PosLeft = PosLeft + radioButton[j].getMeasuredWidth();
                    }
                    multipleCtlTree.put(factorCode, radioButton);
                } else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                    Switch chbox  =new Switch(this.getContext());
                    chbox.setId(id);
                    chbox.setPadding(35,0,10,0);
                    if (fct.Value.equalsIgnoreCase(this.GetDefaultValue("Yes"))) chbox.setChecked(true);

                    if(fct.PropValue.equalsIgnoreCase(this.GetDefaultValue("Yes"))) chbox.setTrackResource(R.drawable.prop_switch_track);
                    chbox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            v.setFocusable(true);
                            v.setFocusableInTouchMode(true);
                            v.requestFocus();
                            FormDataChange(v.getId());
                        }
                    });
                    multiCtlFactor.put(id,factorCode);
                    // Switches also get a heading in groupLabel for the error list.
                    groupLabel.put(id, group.FactorGroupName);
                    id++;
                    llDataValueContainer.addView(chbox,wrapLayout);
                    multipleCtlTree.put(factorCode,new Object[]{chbox});
                } else if (fct.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                    RadioButton[] radioButton = GenerateYesNo(fct);
                    // A RadioGroup keeps one option checked among its buttons.
                    RadioGroup rbg = new RadioGroup(this.getContext());
                    rbg.setOrientation(RadioGroup.HORIZONTAL);
                    for (int j = 0; j < radioButton.length; j++) {
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        rbg.addView(radioButton[j],wrapLayout);
                    }
                    llDataValueContainer.addView(rbg,fullLayout);
                    multipleCtlTree.put(factorCode,radioButton);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                    CheckBox[] chklist = GenerateCheckList(fct);
                    LinearLayout ll2 = new LinearLayout(this.getContext());
                    ll2.setOrientation(LinearLayout.VERTICAL);
                    llDataValueContainer.addView(ll2, fullLayout);
                    LinearLayout ll3 = new LinearLayout(this.getContext());
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.addView(ll3, fullLayout);
                    int PosLeft = 0;
                    for (int j = 0; j < chklist.length; j++) {
                        chklist[j].measure(0, 0);
                        chklist[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        // start a new row when the check box would pass the display width
                        if (chklist[j].getMeasuredWidth() + PosLeft > displayWidth) {
                            ll3 = new LinearLayout(this.getContext());
                            ll3.setOrientation(LinearLayout.HORIZONTAL);
                            ll2.addView(ll3, fullLayout);
                            PosLeft = left;
                        }
                        ll3.addView(chklist[j]);
                        PosLeft = PosLeft + chklist[j].getMeasuredWidth();
                    }
                    multipleCtlTree.put(factorCode, chklist);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)) {
                    RadioButton[] radioButton = GenerateYN(fct);
                    RadioGroup rbg = new RadioGroup(this.getContext());
                    rbg.setOrientation(RadioGroup.HORIZONTAL);
                    for (int j = 0; j < radioButton.length; j++) {
                        radioButton[j].setId(id);
                        multiCtlFactor.put(id,factorCode);
                        id++;
                        rbg.addView(radioButton[j],wrapLayout);
                    }
                    llDataValueContainer.addView(rbg, fullLayout);
                    multipleCtlTree.put(factorCode, radioButton);
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)) {
                        RadioButton[] radioButton = GenerateYesNo(fct);
                        RadioGroup rbg = new RadioGroup(this.getContext());
                        rbg.setOrientation(RadioGroup.HORIZONTAL);
                        for (int j = 0; j < radioButton.length; j++) {
                            radioButton[j].setId(id);
                            multiCtlFactor.put(id,factorCode);
                            id++;
                            rbg.addView(radioButton[j], wrapLayout);
                        }
                        llDataValueContainer.addView(rbg, fullLayout);
                        multipleCtlTree.put(factorCode, radioButton);

                } else if (fct.Type.equals(CommonConstant.ControlTypes.LABEL)) {
                    TextView txt = GenerateTextView(value, false);
                    txt.setId(id);
                    llDataValueContainer.addView(txt, fullLayout);
                    txt.setHeight(LayoutHelper.dpToPx(50));
                    multipleCtlTree.put(factorCode, new Object[]{txt});

                    multiCtlFactor.put(id,factorCode);
                    id++;
                }
                else if (fct.Type.equals(CommonConstant.ControlTypes.CALENDAR)) {
                    EditText edit = GenerateEditText(value, fct.PropValue, true);
                    AssignTextBoxType(edit, fct);
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fct.GetMaxLength(true))});
                    edit.setId(id);
                    edit.setInputType(InputType.TYPE_NULL);
                    edit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            editId = v.getId();
                            if (datePickerDialog == null) {
                                datePickerDialog = CreateDataPickerDialog();
                            }
                            datePickerDialog.show();
                        }
                    });
                    llDataValueContainer.addView(edit, fullLayout);
                    edit.setHeight(LayoutHelper.dpToPx(60));
                    multipleCtlTree.put(factorCode, new Object[]{edit});

                    multiCtlFactor.put(id,factorCode);
                    id++;
                }
                else {
                    // unknown control type: no separator line
                    continue;
                }
            }
            else {
                // Text-like factors pick their control by DataType, as InitialForm does, and use
                // one id.
                llDataValueContainer.setPadding(this.left, 0, this.left, top2);
                if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                    llDataValueContainer.setPadding(this.left, top2, this.left, top2);
                    CicleAddAndSubView circleAddAndSubView = GenerateCicleAddAndSubView(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{circleAddAndSubView});
                    multiCtlFactor.put(id,factorCode);
                    circleAddAndSubView.setId(id);
                    llDataValueContainer.addView(circleAddAndSubView,fullLayout);
                    circleAddAndSubView.getNumView().setHeight(LayoutHelper.dpToPx(60));
                } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                    PhoneEditText txt = GeneratePhoneText(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{txt});
                    multiCtlFactor.put(id,factorCode);
                    txt.setId(id);
                    llDataValueContainer.addView(txt, fullLayout);
                    txt.getEditText().setHeight(LayoutHelper.dpToPx(60));
                } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                    TimeEditText txt = GenerateTimeText(value, fct.PropValue);
                    multipleCtlTree.put(factorCode, new Object[]{txt});
                    multiCtlFactor.put(id,factorCode);
                    txt.setId(id);
                    llDataValueContainer.addView(txt,fullLayout);
                    txt.getEditText().setHeight(LayoutHelper.dpToPx(60));
                } else {
                    EditText edit = GenerateEditText(value, fct.PropValue, true);
                    AssignTextBoxType(edit, fct);
                    edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fct.GetMaxLength(true))});
                    edit.setId(id);

                    llDataValueContainer.addView(edit, fullLayout);
                    edit.setHeight(LayoutHelper.dpToPx(60));
                    multipleCtlTree.put(factorCode, new Object[]{edit});

                    multiCtlFactor.put(id,factorCode);
                }
                id++;

            }
            llDataValueContainer.measure(0,0);
            if(llDataValueContainer.getMeasuredHeight()<0)
                llDataValueContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));//hide layout if has no item

            LinearLayout llLine = new LinearLayout(this.getActivity());
            llLine.setOrientation(LinearLayout.HORIZONTAL);
            llLine.setBackgroundColor(Color.LTGRAY);
            llLine.setPadding(0, 0, 0, 2);
            lyMultipleGroup.addView(llLine, fullLayout);
        }
        // The note box is stored under the bare instance code, which SaveFactorValue treats as a
        // note.
        if(hasNote) {
            String errTag =group.FactorGroupCode;
            LinearLayout lr = new LinearLayout(this.getContext());
            lr.setOrientation(LinearLayout.VERTICAL);
            lr.setPadding(this.left, top2, this.left, top2);
            lyMultipleGroup.addView(lr, fullLayout);
            tv3 = GenerateTextView(GetDefaultValue("Note"), false);
            lr.addView(tv3, wrapLayout);
            InspNa inspNa = noteList.get(group.FactorGroupCode);
            String contentValue="", contentPropValue="";
            if (inspNa != null) {
                contentValue = inspNa.content;
                contentPropValue = inspNa.contentPropValue;
            } else {
                inspNa = new InspNa();
                inspNa.inspectionId = mCurrApp.InspectionId;
                inspNa.fctGrpCod = group.FactorGroupCode;
                inspNa.content = "";
                noteList.put(group.FactorGroupCode, inspNa);
            }

            EditText edit = GenerateEditText(contentValue, contentPropValue, false);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
            edit.setId(id);
            lr.addView(edit, fullLayout);
            multipleCtlTree.put(errTag, new Object[]{edit});

            multiCtlFactor.put(id,errTag);
        }
    }


    /**
     * Job attachments as JobAttachment objects in a raw list.
     */
    ArrayList attList;
    public Button btnAcceptSignature;
    boolean[] itemsSel;
    private JobDataActivity jobDataActivity;
    ImageButton msgView;
    ArrayList<JobFactorGroup> optionalGroups;
    public ArrayList<ValidationRule> valRules;
    ArrayList<ViewGroup> highlightGroup;
    ArrayList<String> errorList;
    ArrayList<ActionRule> actRules;
    /**
     * File names of the drawn and the accepted signature; on disk each is prefixed with the job id
     * and "_".
     */
    String signatureName = "signatureByEZ2.jpg";
    String acceptedSignatureName = "acceptedSignatureByEZ2.jpg";
    public String currentPhotoLabel;
    /**
     * True while the pad is shown for a new signature.
     */
    boolean isNew;
    /**
     * Set by RenderSignatureGroup for MCS-INSP jobs; it makes "C_DS" attachments count as
     * signatures.
     */
    boolean needSignature;
    private boolean onlySave;
    public Handler handler;
    private Runnable validationRunnable;

    enum Order {
        ASC,
        DESC
    }

    /**
     * Adds one instance of a multiple group. Typed values are copied into mulGrpData first so a
     * redraw keeps them. The instance gets a random UUID code, rows in both group tables and its
     * factor list, and is drawn now only when render is true; otherwise FormDataChange redraws on
     * the size change.
     */
    private JobFactorGroup AddNewGroup(String realGroupCode, boolean render) {
        SaveMultipleGroupData(false);
        JobFactorGroup group = new JobFactorGroup();
        group.RealGroupCode = realGroupCode;
        group.InspectionId = mCurrApp.InspectionId;
        group.FactorGroupCode = UUID.randomUUID().toString();
        mBL.InsertFactorGroup(group.InspectionId, group.FactorGroupCode,
                CommonConstant.mLongDateFormatSqlite.format(new Date()));
        mBL.InsertMultipleGroup(group.InspectionId, group.FactorGroupCode, group.RealGroupCode,
                CommonConstant.mLongDateFormatSqlite.format(new Date()));
        group.JobFactors = mBL.GetMultipleFactorData(mCurrApp.productCode, group.InspectionId, group.FactorGroupCode);
        mulGrpData.add(group);
        if (render) {
            RenderMultipleGroup();
        }
        return group;
    }

    private void UpdateOptGroups() {
        // groups that must also exist when the key group is newly selected
        HashMap<String, String> dependentGroups = new HashMap<>();
        if (mCurrApp.productCode.equalsIgnoreCase("DHPROD2")) {
            dependentGroups.put("GPBLDC", "GPBLD");
            dependentGroups.put("GPBLDP", "GPBLD");
            dependentGroups.put("GPRSKC", "GPRSK");
            dependentGroups.put("GPRSKP", "GPRSK");
            dependentGroups.put("GPSSP", "GPBLD|GPRSK|GPRSKC");
        }
        // Example for DHPROD2: newly ticking GPSSP also adds GPBLD, GPRSK and GPRSKC when the job
        // lacks them.
        String extraGroups = "";
        for (int i = 0; i < optionalGroups.size(); i++) {
            JobFactorGroup group = optionalGroups.get(i);
            // A newly ticked group is inserted; one the job already has is left alone and adds no
            // dependents.
            if (itemsSel[i]) {
                boolean exists = false;
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(group.FactorGroupCode)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mBL.InsertFactorGroup(mCurrApp.InspectionId, group.FactorGroupCode,
                            CommonConstant.mLongDateFormatSqlite.format(new Date()));
                    if (dependentGroups.containsKey(group.FactorGroupCode)) {
                        extraGroups = extraGroups + dependentGroups.get(group.FactorGroupCode) + "|";
                    }
                }
            } else {
                // An unticked group the job has gets its values deleted.
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(group.FactorGroupCode)) {
                        mBL.DeleteFactorGroupValue(mCurrApp.InspectionId, group.FactorGroupCode);
                        break;
                    }
                }
            }
        }
        // Reloaded before adding dependents so groups just inserted count as present.
        inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
        if (!extraGroups.equals("")) {
            boolean inserted = false;
            for (String groupCode : extraGroups.split("\\|")) {
                boolean exists = false;
                for (JobFactorGroup inspGroup : inspFGs) {
                    if (inspGroup.FactorGroupCode.equals(groupCode)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mBL.InsertFactorGroup(mCurrApp.InspectionId, groupCode,
                            CommonConstant.mLongDateFormatSqlite.format(new Date()));
                    inserted = true;
                }
            }
            if (inserted) {
                inspFGs = mBL.GetInspFG(mCurrApp.InspectionId);
            }
        }
        // Each field group is shown or hidden by whether the job now has its group.
        for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet()) {
            FieldGroup fieldGroup = entry.getValue();
            boolean visible = false;
            for (JobFactorGroup inspGroup : inspFGs) {
                if (fieldGroup.GroupCode.equals(inspGroup.FactorGroupCode)) {
                    visible = true;
                    break;
                }
            }
            SetLayoutVisible(fieldGroup.ID, visible);
        }
    }

    /**
     * Removes the first instance with this code from mulGrpData, with its note; the break right
     * after remove ends the loop over the changed list. Apart from the MCS-INSP kept groups, its
     * control entries and database rows go too.
     */
    private void DeleteGroup(String groupCode, String realGroupCode) {
        // these MCS-INSP groups keep their controls and database rows
        boolean keepGroup = mCurrApp.productCode.equals("MCS-INSP")
                && ",PPN,PREDAM,QCP,REOP,".contains("," + realGroupCode + ",");
        for (JobFactorGroup group : mulGrpData) {
            if (!group.FactorGroupCode.equals(groupCode)) {
                continue;
            }
            mulGrpData.remove(group);
            if (noteList.containsKey(groupCode)) {
                noteList.remove(groupCode);
            }
            if (!keepGroup) {
                if (multipleGrpCtls.containsKey(groupCode)) {
                    multipleGrpCtls.remove(groupCode);
                }
                if (multipleCtlTree.containsKey(groupCode)) {
                    multipleCtlTree.remove(groupCode);
                }
            }
            break;
        }
        if (keepGroup) {
            return;
        }
        mBL.DeleteMultipleGroup(mCurrApp.InspectionId, groupCode);
    }

    /**
     * Handles every control change: stores the value, runs display criteria (top-level factors
     * only) and action rules, then posts validation. Notes and unknown ids return null before any
     * of that.
     */
    public JobFactor FormDataChange(int ctlId) {
        JobFactor factor = SaveFactorValue(ctlId);
        if (factor == null) {
            return null;
        }
        currentPhotoLabel = factor.FctGrpCode;
        if (factor.RealGroupCode.equals("")) {
            CheckGroupVisible(factor);
        }
        DoAction(factor);
        // Rules may add or delete instances; on a size change the instances are redrawn, and when
        // they grew every rule runs on every instance so new ones get their values.
        if (mulGrpData.size() != multipleGroupSize) {
            RenderMultipleGroup();
            if (mulGrpData.size() > multipleGroupSize) {
                for (ActionRule rule : actRules) {
                    for (int i = 0; i < mulGrpData.size(); i++) {
                        DoAction(rule, mulGrpData.get(i));
                    }
                }
            }
            multipleGroupSize = mulGrpData.size();
        }
        long startTime = Calendar.getInstance().getTimeInMillis();
        handler.post(validationRunnable);
        Log.d("JobData", "onCreate  - initData: " + (Calendar.getInstance().getTimeInMillis() - startTime));
        return factor;
    }

    /**
     * Runs only with DataValidation set to 1, otherwise returns true. Clears old errors and
     * highlights, collects errors from LayoutHelper.DoValidation2 and turns them into highlights
     * and dialog rows; returns false when any error remains.
     */
    private boolean doValidation(boolean showMessage) {
        if (mCurrApp.Settings.DataValidation == 1) {
            if (valRules == null) {
                valRules = LayoutHelper.GetValidationRule2(this, mCurrApp);
            }
            if (valRules != null) {
                errorList.clear();
                errorListKeyValue.clear();
                try {
                    // Falls back to the host activity when no host was set.
                    if (jobDataActivity == null) {
                        jobDataActivity = (JobDataActivity) getActivity();
                    }
                } catch (Exception e) {
                    CommonUtility.WriteLog("doValidation - jobDataActivity", e);
                }
                jobDataActivity.attachmentErrorList.clear();
                // Highlights from the previous run are cleared first.
                for (ViewGroup group : highlightGroup) {
                    group.setBackgroundColor(0);
                }
                highlightGroup.clear();
                // An IdentityHashMap compares keys by reference, so several errors can share the
                // same key text.
                IdentityHashMap errors = LayoutHelper.DoValidation2(this);
                // optional attachment errors alone are not reported
                boolean onlyOptionalAttachments = true;
                try {
                    for (Object item : errors.entrySet()) {
                        if (!((String) ((Map.Entry) item).getKey()).startsWith("ErrorKeyAttachmentOpt|")) {
                            onlyOptionalAttachments = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    CommonUtility.WriteLog("dovalidation:", e);
                }
                if (onlyOptionalAttachments) {
                    errors.clear();
                    errorListKeyValue.clear();
                }
                List list = new ArrayList<>(errors.entrySet());
                // Keys are compared as strings, so errors group by key text. Example: "12;;A;;B"
                // sorts before "9;;C;;D".
                Collections.sort(list, new KeyValueComparator(Type.KEY, Order.ASC));
                jobDataActivity.attachmentReqCount = 0;
                for (Map.Entry entry : (List<Map.Entry>) list) {
                    String key = (String) entry.getKey();
                    if (!key.startsWith("ErrorKeyAttachment|") && !key.startsWith("ErrorKeyAttachmentOpt|")) {
                        // A numeric first part is a field group id; anything else is an instance
                        // code, mapped to its container id.
                        String ctlKey = key.split(";;")[0];
                        int groupId;
                        boolean isMultiple;
                        try {
                            groupId = Integer.parseInt(ctlKey);
                            isMultiple = false;
                        } catch (Exception e) {
                            groupId = multipleGrpCtls.get(ctlKey).intValue();
                            isMultiple = true;
                        }
                        LinearLayout layout = (LinearLayout) currentView.findViewById(groupId);
                        // && binds tighter: the error counts for a visible layout, or for the occ
                        // or vac key even when hidden.
                        if (layout != null && layout.getVisibility() == View.VISIBLE || key.equals(occFactorId)
                                || key.equals(vacFactorId)) {
                            try {
                                int highlightId = HighlightGroup(key, isMultiple);
                                String message = (String) entry.getValue();
                                if (!message.equals("")) {
                                    String label = groupLabel.get(groupId);
                                    if (isMultiple) {
                                        // Instance headings include the instance code, so two
                                        // instances with the same name each get one.
                                        if (label != null && !errorList.contains(label + ctlKey)) {
                                            errorList.add(label + ctlKey);
                                            errorListKeyValue.add(new KeyValue(String.valueOf(groupId), label));
                                        }
                                    } else if (label != null && !errorList.contains(label)) {
                                        errorList.add(label);
                                        errorListKeyValue.add(new KeyValue(String.valueOf(groupId), label));
                                    }
                                    errorList.add(message);
                                    // Rows carry the first control id from HighlightGroup, 0 when
                                    // none.
                                    errorListKeyValue.add(new KeyValue(String.valueOf(highlightId), message));
                                }
                            } catch (Exception e) {
                                CommonUtility.WriteLog("HighlightGroup Error: %s", e);
                            }
                        }
                        continue;
                    }
                    // Attachment errors are listed once per message; the count after "+" in the
                    // key is added to the host's required count. Example: a key ending "+2" adds
                    // 2.
                    if (!errorList.contains(entry.getValue())) {
                        String message = (String) entry.getValue();
                        errorList.add(message);
                        errorListKeyValue.add(new KeyValue(key, message));
                        jobDataActivity.attachmentErrorList.add(message);
                        // the required attachment count follows the "+" in the key
                        String count = key.substring(key.indexOf("+") + 1);
                        jobDataActivity.attachmentReqCount += Integer.parseInt(count);
                    }
                }
                // Signatures matter only when required, validation is on, onlySave is off and the
                // pad is new.
                if ((mCurrApp.productInfo.NeedSignature == 1 || needSignature) && mCurrApp.Settings.DataValidation == 1
                        && !onlySave && isNew) {
                    // When the pad was signed or Accept is hidden and no signature attachment
                    // exists, the pad is saved as a draft; otherwise non-MIMO jobs get an error
                    // row keyed "-2".
                    if (btnResetSignature.getVisibility() != View.GONE || btnAcceptSignature.getVisibility() != View.VISIBLE) {
                        boolean hasSignature = false;
                        attList = mBL.GetInspAtts(mCurrApp.InspectionId, false);
                        for (int i = 0; i < attList.size(); i++) {
                            JobAttachment attachment = (JobAttachment) attList.get(i);
                            // A signature counts if its name contains signatureName, which the
                            // accepted name also contains, ignoring case; "C_DS" attachments count
                            // only when needSignature is set.
                            if ((attachment.Stage.equals("SIG") || needSignature && attachment.Stage.equals("C_DS"))
                                    && attachment.Name.toUpperCase().contains(signatureName.toUpperCase())) {
                                hasSignature = true;
                                break;
                            }
                        }
                        if (!hasSignature) {
                            CheckSignatureAndSave(signatureName);
                        }
                    } else if (!isMIMO) {
                        errorList.add("Please write your signature in the box before pressing 'Complete' button.");
                        errorListKeyValue.add(new KeyValue("-2",
                                "Please write your signature in the box before pressing 'Complete' button."));
                    }
                }
                // The icon stays hidden without auto update; the dialog opens only when
                // showMessage is true.
                if (errorList.size() > 0) {
                    msgView.setVisibility(View.VISIBLE);
                    if (!CommonConstant.needAutoUpdate) {
                        msgView.setVisibility(View.GONE);
                    }
                    if (showMessage) {
                        showErrorMessage();
                    }
                    return false;
                }
                msgView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Evaluates the display criteria stored for this id; callers check the id exists first.
     */
    private boolean CheckDisplayCriteria(int ctlId) {
        return LayoutHelper.GetCriteriaResult2(this, criterias.get(ctlId));
    }

    /**
     * Writes a control's current state into its JobFactor and returns it. Ids in ctlFactor are
     * top-level; others are looked up in multiCtlFactor. Note keys update noteList and return
     * null.
     */
    private JobFactor SaveFactorValue(int ctlId) {
        String ctlKey = ctlFactor.get(ctlId);
        JobFactor factor = null;
        HashMap<String, Object[]> controlTree = null;
        if (ctlKey == null) {
            // control of a multiple group: "groupCode;;factorCode", or a group note: "groupCode"
            ctlKey = multiCtlFactor.get(ctlId);
            String[] keyParts = ctlKey.split(";;");
            if (keyParts.length == 2) {
                String groupCode = keyParts[0];
                String factorCode = keyParts[1];
                for (int i = 0; i < mulGrpData.size(); i++) {
                    JobFactorGroup group = mulGrpData.get(i);
                    if (group.FactorGroupCode.equals(groupCode)) {
                        for (int j = 0; j < group.JobFactors.size(); j++) {
                            JobFactor candidate = (JobFactor) group.JobFactors.get(j);
                            if (candidate.PrcFctCode.equals(factorCode)) {
                                factor = candidate;
                                controlTree = multipleCtlTree;
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (keyParts.length == 1) {
                String content = ((EditText) currentView.findViewById(ctlId)).getText().toString();
                InspNa note = noteList.get(ctlKey);
                if (note != null) {
                    note.content = content;
                } else {
                    InspNa newNote = new InspNa();
                    newNote.content = content;
                    newNote.fctGrpCod = ctlKey;
                    newNote.inspectionId = mCurrApp.InspectionId;
                    noteList.put(ctlKey, newNote);
                }
                return null;
            }
        } else {
            // "groupId;;groupCode;;factorCode", or a group note: "groupId;;groupCode"
            String[] keyParts = ctlKey.split(";;");
            int groupId = Integer.parseInt(keyParts[0]);
            String groupCode = keyParts[1];
            if (keyParts.length == 2) {
                String content = ((EditText) currentView.findViewById(ctlId)).getText().toString();
                InspNa note = noteList.get(groupCode);
                if (note != null) {
                    note.content = content;
                } else {
                    InspNa newNote = new InspNa();
                    newNote.content = content;
                    newNote.fctGrpCod = groupCode;
                    newNote.inspectionId = mCurrApp.InspectionId;
                    noteList.put(groupCode, newNote);
                }
                return null;
            }
            String factorCode = keyParts[2];
            FieldGroup group = fieldGroups.get(groupId);
            if (group != null) {
                for (int i = 0; i < group.FactorList.size(); i++) {
                    JobFactor candidate = group.FactorList.get(i);
                    if (candidate.PrcFctCode.equals(factorCode) && candidate.FctGrpCode.equals(groupCode)) {
                        factor = candidate;
                        controlTree = ctlTree;
                        break;
                    }
                }
            }
        }
        if (factor == null) {
            return null;
        }
        // Option controls: a Switch stores localized "Yes" or "", checkbox lists store
        // "|tag|...|".
        if (!factor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)
                && !factor.Type.equals(CommonConstant.ControlTypes.CALENDAR)
                && !factor.Type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
            if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                factor.Value = ((Switch) currentView.findViewById(ctlId)).isChecked() ? GetDefaultValue("Yes") : "";
            } else if (!factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    && !factor.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    && !factor.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                    && !factor.Type.equals(CommonConstant.ControlTypes.YESNO)) {
                if (factor.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                    CheckBox[] boxes = (CheckBox[]) controlTree.get(ctlKey);
                    String value;
                    // A single-select list keeps only the tapped box: "|tag|" when it is checked,
                    // otherwise empty.
                    if (factor.SingleSelect) {
                        CheckBox box = (CheckBox) currentView.findViewById(ctlId);
                        if (box.isChecked()) {
                            value = "|" + box.getTag().toString() + "|";
                            for (int i = 0; i < boxes.length; i++) {
                                if (boxes[i].isChecked() && boxes[i].getId() != ctlId) {
                                    boxes[i].setChecked(false);
                                }
                            }
                        } else {
                            value = "|";
                        }
                    } else {
                        // Example: boxes A and C checked give "|A|C|"; none give "".
                        value = "|";
                        for (int i = 0; i < boxes.length; i++) {
                            if (boxes[i].isChecked()) {
                                value = value + boxes[i].getTag().toString() + "|";
                            }
                        }
                    }
                    factor.Value = value.equals("|") ? "" : value;
                }
            } else {
                RadioButton button = (RadioButton) currentView.findViewById(ctlId);
                String value = button.getTag().toString();
                // clicking the selected option again clears it
                if (factor.Value.equalsIgnoreCase(value)) {
                    button.setChecked(false);
                    factor.Value = "";
                } else {
                    // A new choice explicitly unchecks the other options, since in the main form
                    // they do not share a RadioGroup.
                    factor.Value = value;
                    RadioButton[] buttons = (RadioButton[]) controlTree.get(ctlKey);
                    for (int i = 0; i < buttons.length; i++) {
                        if (buttons[i].isChecked() && buttons[i].getId() != ctlId) {
                            buttons[i].setChecked(false);
                        }
                    }
                }
            }
        } else if (factor.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
            // Text-like factors read by DataType, matching the control InitialForm created; a
            // missing view leaves the value unchanged.
            CicleAddAndSubView view = (CicleAddAndSubView) currentView.findViewById(ctlId);
            if (view != null) {
                factor.Value = String.valueOf(view.getNumView().getText());
            }
        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
            PhoneEditText text = (PhoneEditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = String.valueOf(text.getText());
            }
        } else if (factor.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
            TimeEditText text = (TimeEditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = String.valueOf(text.getText());
            }
        } else {
            EditText text = (EditText) currentView.findViewById(ctlId);
            if (text != null) {
                factor.Value = text.getText().toString();
            }
        }
        return factor;
    }
    ArrayList<ETData> etDataList;

    /**
     * Copies every instance control's state into its factor by type code: text by DataType, "ET",
     * "RB" and "YN" the checked option's tag, "CB" localized "Yes" or "", "CL" "|tag|...|".
     * Factors without controls keep their values; with saveRight the instances go to the database.
     */
    private void SaveMultipleGroupData(boolean saveRight) {
        for (JobFactorGroup grp : mulGrpData) {
            for (int i = 0; i < grp.JobFactors.size(); i++) {
                String value = "";
                JobFactor fct = (JobFactor) grp.JobFactors.get(i);
                String id = fct.FctGrpCode + ";;" + fct.PrcFctCode;
                if (multipleCtlTree.containsKey(id)) {
                    Object[] ctls = multipleCtlTree.get(id);
                    if (fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                        if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                            fct.Value = ((CicleAddAndSubView) ctls[0]).getNumView().getText().toString();
                        } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                            fct.Value = ((PhoneEditText) ctls[0]).getText().toString();
                        } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                            fct.Value = ((TimeEditText) ctls[0]).getText().toString();
                        }
                        else {
                            fct.Value = ((EditText) ctls[0]).getText().toString();
                        }
                    } else if (fct.Type.equals("ET") || fct.Type.equals("RB") || fct.Type.equals("YN")) {
                        // list-single
                        for (RadioButton rb : (RadioButton[]) ctls) {
                            if (rb.isChecked()) {
                                value = rb.getTag().toString();
                                break;
                            }
                        }
                        fct.Value = value;
                    } else if (fct.Type.equals("CB") && ctls.length > 0) {
                        if (((Switch) ctls[0]).isChecked()) {
                            value = GetDefaultValue("Yes");
                        }
                        fct.Value = value;
                    } else if (fct.Type.equals("CL")) {
                        value = "|";
                        for (CheckBox cb : (CheckBox[]) ctls) {
                            if (cb.isChecked()) {
                                value += cb.getTag().toString() + "|";
                            }
                        }
                        if (value.equals("|")) value = "";
                        fct.Value = value;
                    }
                }
            }
        }
        if (saveRight) {
            if (mulGrpData.size() > 0) {
                mBL.SaveMultipleGroupData(mulGrpData);
            }
        }
    }

    /**
     * Clears one top-level control after its factor's value was cleared; options are checked by
     * comparing tags with the value, so an empty value unchecks all. A Switch change fires its
     * listener and saves.
     */
    private void ResetFactorControl(JobFactor fct, int index) {
        String id = index + ";;" + fct.FctGrpCode + ";;" + fct.PrcFctCode;
        Object[] ctls = ctlTree.get(id);
        if (fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
            if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                ((CicleAddAndSubView) ctls[0]).setNum(0);
            } else if(fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)){
                ((PhoneEditText) ctls[0]).getEditText().setText("");
            }
            else if(fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)){
                ((TimeEditText) ctls[0]).getEditText().setText("");
            }
            else {

                EditText ctl = (EditText) ctls[0];
                if (!ctl.getText().toString().equals(""))
                    ctl.setText("");
            }
        } else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
            ((Switch) ctls[0]).setChecked(false);
        } else if (fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || fct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                ||fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) ||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                ||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                ||fct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                ||fct.Type.equals(CommonConstant.ControlTypes.YESNO)) {
            RadioButton[] rbs = (RadioButton[]) ctls;
            for (int i = 0; i < rbs.length; i++) {
                boolean isChecked = rbs[i].getTag().toString().equals(fct.Value);
                rbs[i].setChecked(isChecked);
            }
        }
        else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
            for(CheckBox cb : (CheckBox[]) ctls)
                cb.setChecked(false);
        }
    }

    /**
     * The literal "null" is shown as empty. Labels get the label background and colour; other text
     * is vertically centred.
     */
    private TextView GenerateTextView(String text, boolean isLabelView) {
        TextView textView = new TextView(getContext());
        if (text.equals("null"))
            textView.setText("");
        else
            textView.setText(text);
        if (isLabelView) {
            textView.setBackgroundResource(R.drawable.jobdata_label_background);
            textView.setTextColor(getResources().getColor(R.color.colorTextPending));
            textView.setPadding(left, top, 0, top);
        } else {
            textView.setPadding(left, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
        return textView;
    }

    /**
     * Square thumbnails for a stage code, from history attachments tagged "W" or from property
     * photos, using the same switch as ShowPropertyPhotoIcon. A missing file still yields an empty
     * ImageView.
     */
    private ImageView[] GenerateThumbnailImageView(String stageCode, Integer widthHeight) {
        ImageView[] imageViews;
        if (mCurrApp.productInfo.avdOptions != null && mCurrApp.productInfo.avdOptions.contains("|2|") && CommonConstant.releaseNo >= 7) {
            if (historyPhotos == null)
                historyPhotos = mBL.GetInspAtts(String.valueOf(header.HistoryInspectionId), false);

            ArrayList<JobAttachment> amtchedPhoto = new ArrayList<>();
            for (JobAttachment photo : historyPhotos) {
                if (photo.SourceTag.equals("W") && photo.Stage.equals(stageCode)) {
                    amtchedPhoto.add(photo);
                }
            }
            imageViews = new ImageView[amtchedPhoto.size()];
            for (int i = 0; i < amtchedPhoto.size(); i++) {
                ImageView imageView = new ImageView(this.getContext());
                String fileName = amtchedPhoto.get(i).Name;
                String fullPath = CommonConstant.PHOTO_BACKUP_PATH + "/" + amtchedPhoto.get(i).InspectionId + "_" + fileName;
                File img = new File(fullPath);
                if (img.exists()) {
                    Picasso.get()
                            .load(img)
                            .resize(widthHeight, widthHeight)
                            .into(imageView);
                }
                imageViews[i] = imageView;
            }
        } else {
            if (propertyPhotos == null) {
                ArrayList<String> hArgs = new ArrayList<>();
                hArgs.add(header.PropertyId);
                propertyPhotos = mBL.GetFirstPropertyPhoto((hArgs), CurrentLanguage);
            }
            ArrayList<PropertyPhoto> amtchedPhoto = new ArrayList<>();
            for (PropertyPhoto photo : propertyPhotos) {
                if (photo.StageCode.equals(stageCode)) {
                    amtchedPhoto.add(photo);
                }
            }
            imageViews = new ImageView[amtchedPhoto.size()];
            for (int i = 0; i < amtchedPhoto.size(); i++) {
                ImageView imageView = new ImageView(this.getContext());
                String fileName = amtchedPhoto.get(i).FileName;
                String fullPath = CommonConstant.Property_Photo_Thumb + "/" + header.PropertyId + "/" + fileName;
                File img = new File(fullPath);
                if (img.exists()) {
                    Picasso.get()
                            .load(img)
                            .resize(widthHeight, widthHeight)
                            .into(imageView);
                }
                imageViews[i] = imageView;
            }
        }
        return imageViews;
    }

    /**
     * Single-choice options from ETData of the factor's real group code when it has one, else its
     * group code, matched ignoring case. Text is both label and tag.
     */
    private RadioButton[] GenerateDropDown(final JobFactor fct) {
        String facGrpCode = fct.FctGrpCode;
        if (!fct.RealGroupCode.equals(""))
            facGrpCode = fct.RealGroupCode;
        ArrayList<ETData> etList = new ArrayList<>();
        for (ETData et : etDataList) {
            if (et.FctGrpCode.equalsIgnoreCase(facGrpCode) && et.PrcFctCode.equalsIgnoreCase(fct.PrcFctCode)) {
                etList.add(et);
            }
        }
        RadioButton[] rbs = new RadioButton[etList.size()];
        int def = 0;
        // Filled from the end, but each button goes to its own index, so the order follows etList.
        for (int i = rbs.length - 1; i >= 0; i--) {
            rbs[i] = GenerateRadio(etList.get(i).Text, etList.get(i).Text, fct.Value);
            if (fct.Value.equalsIgnoreCase(etList.get(i).Text))
                def = 1;
        }
        // When no text matches, the value may be in another language: GetValue4MultiLanguage
        // returns the local text with the same value code, whose radio is checked.
        if (def == 0 && !fct.Value.equals("")) {
            String translatedValue = GetValue4MultiLanguage(fct.Value, fct.FctGrpCode, fct.PrcFctCode, etList);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(translatedValue)) {
                    rb.setChecked(true);
                    def = 1;
                }
            }
        }
        if (!fct.PropValue.equals("")) {
            String tag = fct.PropValue;
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag)) {
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
                }
            }
        }
        // A value that matches no option, even after translation, is cleared.
        if (def == 0)
            fct.Value = "";
        return rbs;
    }

    /**
     * Finds the value code of the text in the multi-language table, then the text with that code
     * among this factor's options; returns "" when no code is found. Example: "Good" with code G
     * maps to the local option whose value is G.
     */
    private String GetValue4MultiLanguage(String text, String Code, String PCode, ArrayList<ETData> etList) {
        ArrayList<ETData> etList4Lang = mBL.getAllEtData4MultiLang(String.valueOf(header.FormCoId), header.ProductCode);
        String value = text;
        for (ETData et : etList4Lang) {
            if (et.FctGrpCode.equals(Code) && et.PrcFctCode.equals(PCode) && et.Text.equals(text)) {
                value = et.Value;
                break;
            }
        }
        String ret = "";
        if (!value.equals(text)) {
            for (ETData et4lang : etList) {
                if (et4lang.Value.equals(value))
                    ret = et4lang.Text;
            }
        }
        return ret;
    }

    /**
     * Yes/No options, texts and tags both localized. When neither matches, the value is translated
     * by GetDefaultValue and compared again. Example: in Spanish a stored "Yes" checks "Sí".
     */
    private RadioButton[] GenerateYN(JobFactor fct) {
        RadioButton[] rbs = new RadioButton[2];
        rbs[0] = GenerateRadio(GetDefaultValue("Yes"), GetDefaultValue("Yes"), fct.Value);
        rbs[1] = GenerateRadio(GetDefaultValue("No"), GetDefaultValue("No"), fct.Value);
        boolean def = false;
        for (RadioButton rb : rbs) {
            if (rb.isChecked())
                def = true;
        }
        if (!def && !fct.Value.equals("")) {
            String value = GetDefaultValue(fct.Value);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(value))
                    rb.setChecked(true);
            }
        }
        if (!fct.PropValue.equals("")) {
            String tag = GetDefaultValue(fct.PropValue);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag))
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
            }
        }
        return rbs;
    }

    /**
     * Yes/No/N/A options; the Yes tag stays English "Yes" while its text is localized, and the
     * other tags are localized. Example: in Spanish a stored "Sí" becomes "Yes" through
     * GetDefaultValue and checks Yes.
     */
    private RadioButton[] GenerateYesNo(JobFactor fct) {
        RadioButton[] rbs = new RadioButton[3];
        rbs[0] = GenerateRadio(GetDefaultValue("Yes"), "Yes", fct.Value);
        rbs[1] = GenerateRadio(GetDefaultValue("No"), GetDefaultValue("No"), fct.Value);
        rbs[2] = GenerateRadio(GetDefaultValue("N/A"), GetDefaultValue("N/A"), fct.Value);
        boolean def = false;
        for (RadioButton rb : rbs) {
            if (rb.isChecked())
                def = true;
        }
        if (!def && !fct.Value.equals("")) {
            String value = GetDefaultValue(fct.Value);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(value))
                    rb.setChecked(true);
            }
        }
        if (!fct.PropValue.equals("")) {
            String tag = GetDefaultValue(fct.PropValue);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag))
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
            }
        }
        return rbs;
    }

    /**
     * Translates only when CurrentLanguage is "es", in both directions between English and
     * Spanish; other values and other languages pass through. Example: "Yes" gives "Sí" and "Sí"
     * gives "Yes".
     */
    private String GetDefaultValue(String value) {
        boolean isSpanish = CurrentLanguage.equals("es");
        String ret = "No";
        if (isSpanish) {
            // spanish
            if (value.equals("Yes"))
                ret = "Sí";
            else if (value.equals("No"))
                ret = "No";
            else if (value.equals("N/A"))
                ret = "N/a";
            else if (value.equals("Note"))
                ret = "NOTA";
            else if (value.equals("Sí"))
                ret = "Yes";
            else if (value.equals("No"))
                ret = "No";
            else if (value.equals("N/a"))
                ret = "N/A";
            else if (value.equals("NOTA"))
                ret = "Note";
            else
                ret = value;
        } else {
            // English
            ret = value;
        }
        return ret;
    }

    /**
     * Checked when the default equals the tag ignoring case. A tap takes focus first, so a text
     * field that had focus saves through its focus listener before this option does.
     */
    private RadioButton GenerateRadio(String text, String value, String def) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText(text);
        radioButton.setTag(value);
        if (def.equalsIgnoreCase(value))
            radioButton.setChecked(true);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                FormDataChange(view.getId());
            }
        });
        return radioButton;
    }

    /**
     * Stepper for integer text. A non-empty value must parse as an int, or the exception leaves
     * the caller. Steps save right away; typed text is parsed and saved on focus loss, where a bad
     * number is ignored and not saved.
     */
    private CicleAddAndSubView GenerateCicleAddAndSubView(String value, String hint) {
        final CicleAddAndSubView cicleAddAndSubView = new CicleAddAndSubView(getContext());
        if (!value.equals(""))
            cicleAddAndSubView.setNum(Integer.parseInt(value));
        cicleAddAndSubView.getNumView().setHint(hint);
        cicleAddAndSubView.getNumView().setTextColor(getResources().getColor(R.color.colorSegmented));
        cicleAddAndSubView.getNumView().setPadding(left, top, left, top);
        cicleAddAndSubView.getNumView().setSingleLine();
        cicleAddAndSubView.getNumView().setGravity(Gravity.CENTER_VERTICAL);
        cicleAddAndSubView.getNumView().setBackgroundResource(R.drawable.new_edittext);
        cicleAddAndSubView.getNumView().setPadding(left, top, left, top);
        cicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int from, int to) {
                FormDataChange(cicleAddAndSubView.getId());
            }
        });
        cicleAddAndSubView.getNumView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    try{
                        cicleAddAndSubView.setNum(Integer.parseInt(cicleAddAndSubView.getNumView().getText().toString()));
                        FormDataChange(cicleAddAndSubView.getId());
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                        }
                    } catch (Exception e){

                    }

                }
            }
        });
        return cicleAddAndSubView;
    }

    /**
     * Phone field with the "(###) ###-####" mask; saves on focus loss and hides the keyboard.
     */
    private PhoneEditText GeneratePhoneText(String value, String hint) {
        final PhoneEditText pe = new PhoneEditText(getContext());
        EditText etField = pe.getEditText();
        etField.setText(value);
        etField.setHint(hint);
        etField.setTextColor(getResources().getColor(R.color.colorSegmented));
        etField.setPadding(left, top, left, top);
        etField.setSingleLine();
        etField.setGravity(Gravity.CENTER_VERTICAL);
        etField.setBackgroundResource(R.drawable.new_edittext);
        etField.setPadding(left, top, left, top);
        etField.addTextChangedListener(new MaskWatcher("(###) ###-####"));

        etField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    FormDataChange(pe.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return pe;
    }

    /**
     * Same as the phone field, without a mask.
     */
    private TimeEditText GenerateTimeText(String value, String hint) {
        final TimeEditText pe = new TimeEditText(getContext());
        EditText etField = pe.getEditText();
        etField.setText(value);
        etField.setHint(hint);
        etField.setTextColor(getResources().getColor(R.color.colorSegmented));
        etField.setPadding(left, top, left, top);
        etField.setSingleLine();
        etField.setGravity(Gravity.CENTER_VERTICAL);
        etField.setBackgroundResource(R.drawable.new_edittext);
        etField.setPadding(left, top, left, top);

        etField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    FormDataChange(pe.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return pe;
    }



    /**
     * Single-line fields are centred; multi-line ones are 100dp high and start at the top left.
     * Either saves through FormDataChange when it loses focus.
     */
    private EditText GenerateEditText(String value, String hint, boolean isOneLine) {
        EditText editText = new EditText(getContext());
        editText.setText(value);
        editText.setHint(hint);
        editText.setTextColor(getResources().getColor(R.color.colorSegmented));
        editText.setPadding(left, top, left, top);
        if (isOneLine) {
            editText.setSingleLine();
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setBackgroundResource(R.drawable.new_edittext);
            editText.setPadding(left, top, left, top);
        } else {
            editText.setHeight(LayoutHelper.dpToPx(100));
            editText.setSingleLine(false);
            editText.setGravity(Gravity.TOP | Gravity.LEFT);
            editText.setBackgroundResource(R.drawable.new_edittext);
            editText.setPadding(left, top, left, top);
            // keep the parent from stealing the scroll gesture of the multi-line field
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    FormDataChange(v.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return editText;
    }
	/**
	 * Payments to save; the list created in onCreateView stays empty unless filled elsewhere.
	 */
	ArrayList<Payment> payList;
	/**
	 * Chooses between display criteria and job group membership for visibility, and turns off the
	 * save filter when set.
	 */
	public boolean hasCustomLayout = false;

	/**
	 * Keys of the occupancy, vacancy and general factors, or "" when the form has none.
	 */
	String occFactorId = "";
	String vacFactorId = "";
	String genFactorId = "";
	
	/**
	 * Instance count when last checked; FormDataChange compares it to spot added or deleted
	 * instances.
	 */
	int multipleGroupSize = 0;
	/**
	 * Changes how the comments note is handled and whether the signature stub is added.
	 */
	boolean isMIMO= false;

	/**
	 * Multi-choice boxes: tag is the ETData value, text its label. A box is checked when the value
	 * contains "|tag|". Example: "|A|C|" checks A and C. A tap saves and then moves focus to the
	 * row two levels up.
	 */
	private CheckBox[] GenerateCheckList(JobFactor inspFct) {
		String groupCode;
		groupCode = inspFct.FctGrpCode;
		if(!inspFct.RealGroupCode.equals("")) {
			groupCode = inspFct.RealGroupCode;
		}
		
		ArrayList<ETData> etDataSelected = new ArrayList<>();
		for(ETData etData: etDataList)
		{
			if(etData.FctGrpCode.equalsIgnoreCase(groupCode)&& etData.PrcFctCode.equalsIgnoreCase(inspFct.PrcFctCode))
				etDataSelected.add(etData);
		}
		CheckBox[] cbList = new CheckBox[etDataSelected.size()];
		for(int i =0; i<etDataSelected.size();i++) {
			CheckBox cb1= new CheckBox(getContext());
			cb1.setTag(etDataSelected.get(i).Value);
			cb1.setText(etDataSelected.get(i).Text);
			cb1.setFocusable(true);
			if(inspFct.Value.indexOf("|"+etDataSelected.get(i).Value+"|")>=0) {
				cb1.setChecked(true);
			}
			if(inspFct.PropValue.indexOf("|"+etDataSelected.get(i).Value+"|")>=0) {
				cb1.setBackgroundResource(R.drawable.prop_radio_checkbox);
			}
			cb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					FormDataChange(v.getId());
					ViewGroup factor= (ViewGroup) (v.getParent().getParent());
					factor.requestFocus();
				}
			});
			cbList[i] = cb1;
		}
		
		return cbList;
	}


	/**
	 * Saves the form. ifValidation runs doValidation; otherwise the job is set to "C".
	 * ifCompleteFromPin sets "I" first. requireChanged returns right after saving, as onPause
	 * does. checkPhoto is passed on as showMessage.
	 */
	private boolean SaveInsptn(boolean ifValidation, boolean ifCompleteFromPin,
                               boolean requireChanged, boolean checkPhoto)
	{
		// An empty form saves nothing except for IR and IH products.
		if(fieldGroups.size()==0&&!(mCurrApp.productInfo.industryType.equals("IR")||mCurrApp.productInfo.industryType.equals("IH")))
			return true;
		ArrayList<JobFactor> sego = new ArrayList<>();
		ArrayList<InspNa> nogo = new ArrayList<>();
		
		for (Map.Entry<Integer, FieldGroup> entry : fieldGroups.entrySet())
			sego.addAll(entry.getValue().FactorList);
		
		// IR and IH also save the signed date and signed-by fields as HEADER factors when those
		// views exist.
		if (mCurrApp.productInfo.industryType.equals("IR")||mCurrApp.productInfo.industryType.equals("IH")) {
			JobFactor signedDate = new JobFactor();
			signedDate.FctGrpCode = "HEADER";
			signedDate.PrcFctCode = "SIGD";
			signedDate.InspectionId = mCurrApp.InspectionId;
			CalendarView cvSignedDate = (CalendarView) currentView
					.findViewById(R.id.calendarView1);
			if (cvSignedDate != null) {
				signedDate.Value = cvSignedDate.getText().toString();
				sego.add(signedDate);
			}

			JobFactor signedBy = new JobFactor();
			signedBy.FctGrpCode = "HEADER";
			signedBy.PrcFctCode = "SIBY";
			signedBy.InspectionId = mCurrApp.InspectionId;
			TextView txbSignedBy = (TextView) currentView
					.findViewById(R.id.editTextSignedBy);
			if (txbSignedBy != null) {
				signedBy.Value = txbSignedBy.getText()
						.toString();
				sego.add(signedBy);
			}
		}

		// The comments box text goes into its note; COMMENTS only outside MIMO and when textView2
		// is visible, that is, when the comments area was not hidden.
		if(noteList.size()>0) {
			if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.GEN_PRODUCT))
			{
				noteList.get(CommonConstant.CommonFactor.GEN_GROUP).content =  etComments.getText().toString();
			}else if(mCurrApp.productCode.equals(CommonConstant.CommonFactor.WVINSP_CODE)){
				noteList.get(CommonConstant.CommonFactor.WVINSP_NOTE).content =  etComments.getText().toString();
			}
			else if (noteList.containsKey(CommonConstant.CommonFactor.COMMENTS)) {
				if(!isMIMO)
				{
					if(currentView.findViewById(R.id.textView2).getVisibility()==View.VISIBLE) {
						noteList.get(CommonConstant.CommonFactor.COMMENTS).content = etComments.getText().toString();
					}
				}
			}
			nogo.addAll(noteList.values());
		}

		// keep only factors whose group belongs to the inspection's factor groups
		if(!hasCustomLayout) {
			ArrayList<String> groupCodeList = new ArrayList<>(inspFGs.size());
			for (JobFactorGroup jc : inspFGs) {
				groupCodeList.add(jc.FactorGroupCode);
			}

			for (int i = sego.size() - 1; i >= 0; i--) {
				JobFactor fct = sego.get(i);
				if (!groupCodeList.contains(fct.FctGrpCode))
					sego.remove(i);
			}

			// same for notes, except the general comments note
			for (int i = nogo.size() - 1; i >= 0; i--) {
				InspNa na = nogo.get(i);
				if (!groupCodeList.contains(na.fctGrpCod) && !na.fctGrpCod.equals(CommonConstant.CommonFactor.COMMENTS))
					nogo.remove(i);
			}
		}
		if(sego.size()>0)
			mBL.SaveInsptn(sego);
		if(nogo.size()>0)
			mBL.SaveInspNa(nogo,false);

		//save payment if have
		if(payList!=null&&payList.size()>0)
		{
			mBL.SavePayment(payList,payList.get(0).InspectionId);
		}
		
		SaveMultipleGroupData(true);
		
		//Save bid info
		if (CommonConstant.needAutoUpdate&&mCurrApp.productInfo.industryType.equals("PP")) 
		{
			// Bid is 1 when Yes is checked, otherwise 0, and is always written for PP with auto
			// update.
			int bid = 0;
			RadioButton rb = (RadioButton) currentView.findViewById(R.id.radioBidYes);
			if (rb.isChecked())
				bid = 1;
				mBL.UpdateBid(mCurrApp.InspectionId, bid);
		}
		
		if(ifCompleteFromPin) {
			mBL.CompleteJob(mCurrApp.InspectionId, "I",null,
					mCurrApp.CurrentUser.CompanyId);
		}
		
		if(requireChanged)
		{
			return true;
		}
		
		if(ifValidation)
		{	
			// With ifValidation, a failed check returns false after the data was already saved.
			boolean savedSuccessul = doValidation(checkPhoto);
			if(!savedSuccessul)
				return savedSuccessul;
		}else
		{
			mBL.CompleteJob(mCurrApp.InspectionId, "C",null,
					mCurrApp.CurrentUser.CompanyId);
			
			Toast toast = Toast.makeText(getContext(), "Data Saved", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			mCurrApp.RefreshJobList = true;
		}
		return true;
	}
	
	/**
	 * Highlights the row of the control with this key and returns its first control id, or 0 when
	 * the factor is unknown. Two-part keys of top-level groups are notes and treated as text.
	 * Text-like controls colour their parent; option lists their grandparent.
	 */
	private int HighlightGroup(String ctlId, boolean newGroup) {
		String tp = "";
		String type = "";
		Object ctlList[] = null;
		String[] ids = ctlId.split(";;");
		if(newGroup) {
			
			String groupCode = ids[0];
			for(JobFactorGroup t:mulGrpData) {
				if(t.FactorGroupCode.equals(groupCode)) {
				
					for(int i = 0; i< t.JobFactors.size();i++) {
						JobFactor fct = (JobFactor) t.JobFactors.get(i);
						if(fct.PrcFctCode.equals(ids[1])) {
							type = fct.Type;
							tp = fct.DataType;
							break;
						}
					}
					break;
				}
			}
			
			if(type.equals("")) {
				return 0;
			}

			ctlList = multipleCtlTree.get(ctlId);
		}else {
			int fieldGrpId = 0;
			fieldGrpId = Integer.parseInt(ids[0]);
			String groupCode = ids[1];
			
			if(ids.length != 2) {
				String factorCode = ids[2];
				FieldGroup fg = fieldGroups.get(fieldGrpId);
				JobFactor fct = null;
				for(int i = 0; i< fg.FactorList.size();i++) {
					JobFactor factor = fg.FactorList.get(i);
					if(factor.PrcFctCode.equals(factorCode) && factor.FctGrpCode.equals(groupCode)) {
						fct = factor;
						break;
					}
				}
				
				if(fct == null ) {
					return 0;
				}
				type = fct.Type;
				tp = fct.DataType;
			}else {
				// id without factor code: treated as a text box
				type = CommonConstant.ControlTypes.TEXTBOX;
			}
			
			ctlList = ctlTree.get(ctlId);
		}
		
		ViewGroup ct = null;
		if(type.equals(CommonConstant.ControlTypes.TEXTBOX) ||
				type.equals(CommonConstant.ControlTypes.MULTILINETEXT) ||
				type.equals(CommonConstant.ControlTypes.CALENDAR)||
				type.equals(CommonConstant.ControlTypes.SIGNATURE)) {
			if (tp.startsWith(CommonConstant.DataTypes.INTEGER)) {
				ct = (ViewGroup) ((CicleAddAndSubView)ctlList[0]).getParent();
			}else {
				if(tp.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)){
					ct = (ViewGroup) ((PhoneEditText)ctlList[0]).getParent();
				}else{
					if(tp.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)){
						ct = (ViewGroup) ((TimeEditText)ctlList[0]).getParent();
					}else{
						ct = (ViewGroup) ((EditText)ctlList[0]).getParent();
					}
				}
			}
			
		}else if(type.equals(CommonConstant.ControlTypes.CHECKBOX)){
			ct = (ViewGroup) ((Switch)ctlList[0]).getParent();
		}else if(type.equals(CommonConstant.ControlTypes.SELECTABLELIST) ||
				type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST) ||
				type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) ||
				type.equals(CommonConstant.ControlTypes.RADIOLISTYN) ||
				type.equals(CommonConstant.ControlTypes.RADIOLISTYNN) ||
				type.equals(CommonConstant.ControlTypes.SINGELCHECK) || 
				type.equals(CommonConstant.ControlTypes.YESNO)) {
			ct = (ViewGroup) ((RadioButton)ctlList[0]).getParent().getParent();
		}else if(type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)){
			ct = (ViewGroup) ((CheckBox)ctlList[0]).getParent().getParent();
		}else {
			return 0;
		}
		try {
			ct.setBackgroundColor(Color.parseColor("#ffe5d1"));
			highlightGroup.add(ct);
		}catch(Exception exc) {
			
		}
		return ((View)ctlList[0]).getId();
	}

	/**
	 * Recomputes only the groups whose criteria mention this factor; instance factors are skipped.
	 */
	private void CheckGroupVisible(JobFactor fct)
	{
		if(!fct.RealGroupCode.equals(""))
			return;
		for(int i=0;i<criterias.size();i++) {
		}
		for(int criteria=0;criteria<criterias.size();criteria++)
		{
			DisplayCriteria dc = criterias.valueAt(criteria);
			boolean isDc = false;
			for (int i1 = 0; i1 < dc.Conditions.size(); i1++) {
				ExpressionEntity ee = dc.Conditions.get(i1);
				if(ee.FactorCode.equals(fct.PrcFctCode) && ee.GroupCode.equals(fct.FctGrpCode))
				{
					isDc = true;
					break;
				}
			}

			if(isDc)
			{
				int grpId = criterias.keyAt(criteria);
				boolean ifVisible = CheckDisplayCriteria(grpId);
				SetLayoutVisible(grpId,ifVisible);
			}
		}
	}
	
	/**
	 * Shows or hides a group. With no layout of that id, the group is a multiple group: all its
	 * instances are deleted and, when visible, brought back from the snapshot for MCS-INSP kept
	 * groups or added as one new instance.
	 */
	private void SetLayoutVisible(int grpId, boolean visible) {
		LinearLayout fGroup = (LinearLayout)currentView.findViewById(grpId);
		if(fGroup == null) {
			FieldGroup t = fieldGroups.get(grpId);
			if(t != null && t.IsMultiple) {
				for(int i = mulGrpData.size() - 1;i>=0;i--) {
					JobFactorGroup jC = mulGrpData.get(i);
					if(jC.RealGroupCode.equals(t.Match)) {
						String groupCode = jC.FactorGroupCode;
						DeleteGroup(groupCode, jC.RealGroupCode);

						if(multipleGrpCtls.containsKey(groupCode))
						{
							int ctlId = multipleGrpCtls.get(groupCode);
							LinearLayout container = (LinearLayout)currentView.findViewById(ctlId);
							container.removeAllViews();
						}
					}
				}			
				if(visible) {
					if(mCurrApp.productCode.equals("MCS-INSP")&&",PPN,PREDAM,QCP,REOP,".contains(","+t.Match+",")){
						mulGrpData= (ArrayList<JobFactorGroup>) mulGrpData2.clone();
						RenderMultipleGroup();

						if(mulGrpData.size() > multipleGroupSize) {
							for(ActionRule r : actRules) {
								for(int i = 0 ; i< mulGrpData.size(); i++) {
									DoAction(r,mulGrpData.get(i));
								}
							}
						}
						multipleGroupSize = mulGrpData.size();
					}else{
						AddNewGroup(t.Match, false);
					}
				}
			}
			return;
		}
		
		// Groups holding the occ, vac or general factor stay hidden outside SPEC- and MSI-
		// products.
		if(visible) {
			if((!occFactorId.equals("") || 
					!vacFactorId.equals("") || 
					!genFactorId.equals("")) &&
					!mCurrApp.productCode.contains("SPEC-")&&
					!mCurrApp.productCode.contains("MSI-")){
				String[] occGeneral   = occFactorId.split(";;");
				String[] vacuumGeneral= vacFactorId.split(";;");
				String[] general	  = genFactorId.split(";;");
				String grpId2 = String.valueOf(grpId);
				if(occGeneral[0].equals(grpId2) ||
						vacuumGeneral[0].equals(grpId2) || 
						general[0].equals(grpId2)) {
					return;
				}	
			}
			fGroup.setVisibility(View.VISIBLE);
		}else {
			// Hiding clears each filled factor, resets its control and lets the change spread
			// through criteria and actions; the group note is cleared too.
			fGroup.setVisibility(View.GONE);
			FieldGroup fg = fieldGroups.get(grpId);
			for (int i1 = 0; i1 < fg.FactorList.size(); i1++) {
				JobFactor factor = fg.FactorList.get(i1);
				if(!factor.Value.equals(""))
				{
					factor.Value ="";
					ResetFactorControl(factor, fg.ID);
					CheckGroupVisible(factor);
					DoAction(factor);
				}
			}
			if(!fg.GroupNote.equals(""))
			{
				InspNa na = noteList.get(fg.GroupNote);
				if(na!=null&&!na.content.equals(""))
				{
					na.content="";
				}
				String noteCtrID = fg.ID+";;"+fg.GroupNote;
				if(ctlTree.get(noteCtrID)!=null)
				{
					if(ctlTree.get(noteCtrID).length>0)
					{
						EditText et = (EditText)ctlTree.get(noteCtrID)[0];
						if(!et.getText().toString().equals(""))
						{
							et.setText("");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs every rule whose enable criteria mention this factor. Instance factors match by real
	 * group code and the rule applies to that instance only.
	 */
	private void DoAction(JobFactor jobFactor) {
		
		if(actRules == null)
			return;
		
		for(ActionRule ar:actRules) {
			DisplayCriteria dc = ar.EnableCriteria;
			boolean isDc = false;
			for (int i1 = 0; i1 < dc.Conditions.size(); i1++) {
				ExpressionEntity ee = dc.Conditions.get(i1);
				String groupCode = jobFactor.FctGrpCode;
				if(!jobFactor.RealGroupCode.equals("")) {
					groupCode = jobFactor.RealGroupCode;
				}
				if (ee.FactorCode.equals(jobFactor.PrcFctCode) && ee.GroupCode.equals(groupCode)) {
					isDc = true;
					break;
				}
			}
	
			if (isDc) {
				if(jobFactor.RealGroupCode.equals("")) {
					// A text box skips a rule whose only target is itself, so the rule does not
					// overwrite the field being typed in.
					if(jobFactor.Type.equals(CommonConstant.ControlTypes.TEXTBOX)
							&&ar.ActionFields.Conditions.size()==1)
					{
						ExpressionEntity ee = ar.ActionFields.Conditions.get(0);
						if(ee.FactorCode.equals(jobFactor.PrcFctCode) &&
								ee.GroupCode.equals(jobFactor.FctGrpCode)){
							continue;
						}
					}
					DoAction(ar);
				}else {
					for(JobFactorGroup jF:mulGrpData) {
						if(jF.FactorGroupCode.equals(jobFactor.FctGrpCode))
						{
							DoAction(ar,jF);
							break;
						}
					}
					
				}
			}
		}
	}
    TextWatcher tw;

    public PhotoViewObservable photoViewObservable;
    public HashMap<String, PhotoViewForJobDataFragment> photoViewFragmentArrayMap;

    private onFragmentActivityResultListenr onFragmentActivityResultListenr1;



    /**
     * Applies a rule when its criteria pass: sets each target field, runs its UI functions, then
     * its setComment or addGroup action.
     */
    private void DoAction(ActionRule action)
    {
        if (action.FunctionList.size() > 0)
        {
        }

        boolean pass = LayoutHelper.GetCriteriaResult2(this, action.EnableCriteria);
        if (!pass) return;

        int i, j;
        if (action.ActionFields.Conditions.size() > 0)
        {
            for (i = 0; i < action.ActionFields.Conditions.size(); i++)
            {
                try {
                    ExpressionEntity acf = action.ActionFields.Conditions.get(i);

                    // "*" targets every top-level factor of the group. A key matches only with
                    // text before ";;code;;", so notes, with two-part keys, are skipped.
                    if(acf.FactorCode.equals("*")) {
                        Map<String,Object[]> ctlTree = this.ctlTree;
                        for(Map.Entry<String,Object[]> entry : ctlTree.entrySet()){
                            String key = entry.getKey();
                            if(key.indexOf(";;"+acf.GroupCode+";;")>0){
                                String factorCode = key.split(";;")[2];
                                DoAction(acf.GroupCode, factorCode, acf.CompareValue);
                            }
                        }

                    }else {
                        DoAction(acf.GroupCode, acf.FactorCode, acf.CompareValue);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        if (action.FunctionList.size() > 0)
        {
            // The instances are reset to the snapshot before functions run.
            mulGrpData = (ArrayList)mulGrpData2.clone();
            for (i = 0; i < action.FunctionList.size(); i++)
            {
                FunctionEntity fun = (FunctionEntity) action.FunctionList.get(i);
                try {

                    Object objFunc = null;
                    Class<?> cls = null;
                    try {
                        // The function class is "Func" plus the product code without hyphens, for
                        // example FuncMCSINSP for MCS-INSP, else FuncBase. Its public Parameter
                        // and Activity fields are set, and the named no-argument method returns
                        // the factors it changed.
                        cls = Class.forName("com.calnonex.ezMobile.android.UIFunc.Func" + mCurrApp.productCode.replace("-", ""));
                    } catch (ClassNotFoundException ex) {
                        cls = Class.forName("com.calnonex.ezMobile.android.UIFunc.FuncBase");
                    }
                    objFunc = cls.newInstance();

                    Field field = cls.getField("Parameter");
                    field.set(objFunc, fun.Argument);

                    field = cls.getField("Activity");
                    field.set(objFunc, this);

                    Method method = cls.getMethod(fun.Name);
                    ArrayList<JobFactor> recds = (ArrayList<JobFactor>) method.invoke(objFunc);
                    for (j = 0; j < recds.size(); j++) {
                        UpdateControlValue(recds.get(j).UniqueID, recds.get(j));
                        CheckGroupVisible(recds.get(j));

                        //BAC-LOSS, CL-LOSS and MCS-LOSS functions do not trigger any action rules
                        if(mCurrApp.productCode.equals("BAC-LOSS")||mCurrApp.productCode.equals("CL-LOSS")||mCurrApp.productCode.equals("MCS-LOSS"))
                            continue;

                        DoAction(recds.get(j));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // setComment rewrites the comments box as "; "-separated parts: each condition factor owns
        // a part "description - value", replaced in place, added at the end, or removed when
        // empty; a checkbox list without description adds or removes its checked texts.
        if (action.ActionType.equals("setComment"))
        {
            ArrayList<String> array = new ArrayList<>();
            String str = etComments.getText().toString().trim();
            String[] seg = str.split(";");

            for (int a = 0; a < action.EnableCriteria.Conditions.size(); a++)
            {
                ExpressionEntity cnd = action.EnableCriteria.Conditions.get(a);
                JobFactor record = LayoutHelper.GetFactorInfo(cnd.GroupCode, cnd.FactorCode, headerFactors, fieldGroups);
                if (record != null)
                {
                    String descr = "";
                    if (record.Type.equalsIgnoreCase(CommonConstant.ControlTypes.CHECKBOXLIST))
                    {
                        descr = cnd.Parameter;
                    }else {
                        descr = record.Description;
                    }
                    if (!descr.equals(""))
                    {
                        boolean found = false;
                        int b;
                        for (b = 0; b < seg.length; b++)
                        {
                            // Example: box "Roof - Good; Note" and Roof now "Poor" gives "Roof -
                            // Poor; Note; ".
                            if (seg[b].trim().startsWith(descr+" - "))
                            {
                                seg[b] = "";
                                found = true;
                                break;
                            }
                        }

                        if (record.Value.trim().equals(""))
                            continue;
                        String val = descr + " - " + GetControlValue(record.UniqueID, record);

                        if (!found) array.add(val);
                        else seg[b] = val;
                    }else {
                        CheckBox[] cbs = (CheckBox[])ctlTree.get(record.UniqueID);
                        for (CheckBox cb: cbs)
                        {
                            boolean found = false;
                            for (int b = 0; b < seg.length; b++)
                            {
                                if (seg[b].trim().equalsIgnoreCase(cb.getText().toString().trim()))
                                {
                                    if (!cb.isChecked())
                                        seg[b] = "";
                                    found = true;
                                    break;
                                }
                            }
                            if (!found&&cb.isChecked()) array.add(cb.getText().toString());
                        }
                    }
                }
            }

            String val = "";

            for (int b = 0; b < seg.length; b++)
            {
                if (!seg[b].equals(""))
                    val += seg[b].trim() + "; ";
            }

            for (int b = 0; b < array.size(); b++)
            {
                if (!array.get(b).equals(""))
                    val += array.get(b).trim() + "; ";
            }

            etComments.setText(val);
        } else if (action.ActionType.equals("addGroup")) {
            String grpCode = action.GroupCode;
            boolean exist = false;
            for (JobFactorGroup wg : mulGrpData)
            {
                if (wg.RealGroupCode.equals(grpCode))
                {
                    exist = true;
                    break;
                }
            }
            if (!exist)
            {
                JobFactorGroup wg = AddNewGroup(grpCode, false);

                if (action.FactorList.size() > 0)
                {
                    for (ExpressionEntity fa : action.FactorList)
                    {
                        for (j = 0; j < wg.JobFactors.size(); j++)
                        {
                            JobFactor fac = (JobFactor) wg.JobFactors.get(j);
                            if (fac.PrcFctCode.equals(fa.FactorCode))
                            {
                                fac.Value = fa.CompareValue;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Sets one top-level factor to a rule value. Checkbox-list values get pipes: "A|B" becomes
     * "|A|B|". Only a change updates the control, criteria and actions, so rules that keep setting
     * the same value stop.
     */
    private void DoAction(String grpCode, String factorCode, String val)
    {
        HashMap<String, Object> record = LayoutHelper.GetFactorInfo(grpCode, factorCode, fieldGroups);
        if (record.size() == 0)
            return;
        String key = record.keySet().toArray()[0].toString();
        JobFactor rec = (JobFactor)record.values().toArray()[0];

        //add "|" when multiple selection
        if (rec.Type.equals("CL"))
        {
            if (!val.equals(""))
            {
                if (!val.startsWith("|")) val = "|" + val;
                if (!val.endsWith("|")) val = val + "|";
            }
        }

        if (!rec.Value.equals(val))
        {
            rec.Value = val;
            UpdateControlValue(key, rec);
            CheckGroupVisible(rec);
            //start recursive action married to the factor
            DoAction(rec);
        }
    }

    /**
     * OnLoad rules run for the form and then for each instance.
     */
    private void DoActionOnload()
    {
        for (ActionRule action : actRules)
        {
            if (action.OnLoad)
            {
                DoAction(action);

                //mulgroup onload support
                for (int g=0; g<mulGrpData.size(); g++)
                {
                    DoAction(action, mulGrpData.get(g));
                }
            }
        }
    }

    /**
     * Updates a control from its factor; instance factors use multipleCtlTree. Any exception, such
     * as a missing key or a non-integer stepper value, is ignored.
     */
    private void UpdateControlValue(String key, JobFactor record)
    {
        try {
            HashMap<String, Object[]> tree=null;
            if(record.RealGroupCode.equals("")) {
                tree = this.ctlTree;
            }else {
                tree = multipleCtlTree;
            }
            if (record.Type.equals(CommonConstant.ControlTypes.TEXTBOX))
            {
                if (tree.get(key).length == 0) return;
                if (record.DataType.startsWith(CommonConstant.DataTypes.INTEGER))
                {
                    ((CicleAddAndSubView) tree.get(key)[0]).setNum(Integer.valueOf(record.Value));
                } else if(record.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                    ((PhoneEditText) tree.get(key)[0]).getEditText().setText(record.Value);
                } else if(record.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                    ((TimeEditText) tree.get(key)[0]).getEditText().setText(record.Value);
                } else  {
                    EditText et = (EditText) tree.get(key)[0];
                    // The watcher is off while the text is set and attached afterwards, so later
                    // typing in that box posts validation.
                    et.removeTextChangedListener(tw);
                    et.setText(record.Value);
                    et.addTextChangedListener(tw);
                }
            } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
                Switch sw = (Switch) tree.get(key)[0];
                // Checked only for the English "Yes", ignoring case; setChecked fires the Switch
                // listener, which saves.
                sw.setChecked(record.Value.equalsIgnoreCase("Yes") ? true : false);
            } else if (record.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || record.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                    || record.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                    || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                    || record.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                    || record.Type.equals(CommonConstant.ControlTypes.YESNO))
            {
                RadioButton[] rbs = (RadioButton[]) tree.get(key);
                for (int r = 0; r < rbs.length; r++) {
                    boolean rslt = rbs[r].getTag().toString().equals(record.Value);
                    rbs[r].setChecked(rslt);
                }
            } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
                CheckBox[] cbs = (CheckBox[]) tree.get(key);
                for (int i = 0; i < cbs.length; i++) {
                    // A disabled box stays unchecked even when its tag is in the value.
                    if (record.Value.indexOf("|" + cbs[i].getTag().toString() + "|") >= 0) {
                        cbs[i].setChecked(true);

                        if(!cbs[i].isEnabled()) cbs[i].setChecked(false);

                    } else {
                        cbs[i].setChecked(false);
                    }
                }
            }
        }catch(Exception e){}
    }

    /**
     * Display text of a top-level control: text, "Yes" or "", the checked option's label, or
     * checked box labels joined by commas, for example "Cracked,Leaking".
     */
    private String GetControlValue(String key, JobFactor record)
    {
        String rslt = "";

        if (record.Type.equals(CommonConstant.ControlTypes.TEXTBOX))
        {
            EditText et = (EditText) ctlTree.get(key)[0];
            rslt = et.getText().toString();
        } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
            Switch sw = (Switch) ctlTree.get(key)[0];
            rslt = sw.isChecked() ? "Yes" : "";
        } else if (record.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || record.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                || record.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                || record.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                || record.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                || record.Type.equals(CommonConstant.ControlTypes.YESNO)) {
            RadioButton[] rbs = (RadioButton[]) ctlTree.get(key);
            for (int r = 0; r < rbs.length; r++) {
                if (rbs[r].isChecked()) {
                    rslt = rbs[r].getText().toString();
                    break;
                }
            }
        } else if (record.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
            CheckBox[] cbs = (CheckBox[]) ctlTree.get(key);
            for (int i = 0; i < cbs.length; i++) {
                if (cbs[i].isChecked()) {
                    rslt += cbs[i].getText().toString() + ",";
                }
            }
            if (!rslt.equals("")) rslt = rslt.substring(0, rslt.length() - 1);
        }

        return rslt;
    }

    private void AssignTextBoxType(EditText et, JobFactor fac)
    {
        // numeric input for specific product fields
        boolean condition = false;
        if (mCurrApp.productCode.equals("MCS-INSP"))
        {
            if (fac.RealGroupCode.equals("DAM") && fac.PrcFctCode.equals("DA"))
                condition = true;
        } else {
            if (mCurrApp.productCode.equals("FIS"))
            {
                if ((fac.FctGrpCode.equals("8") && fac.PrcFctCode.equals("3"))
                        || (fac.FctGrpCode.equals("11") && fac.PrcFctCode.equals("0"))
                        || (fac.FctGrpCode.equals("11") && fac.PrcFctCode.equals("5"))
                        || (fac.FctGrpCode.equals("5") && fac.PrcFctCode.equals("3"))
                        ) condition = true;
            }
        }
        // InitialForm may set another input type after this call.
        if (condition)
        {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    /**
     * Instance version: criteria are evaluated for this instance and targets are looked up in it.
     */
    private void DoAction(ActionRule action, JobFactorGroup grp)
    {
        boolean pass = LayoutHelper.GetCriteriaResult2(this, action.EnableCriteria, grp);
        if (!pass) return;

        if (action.ActionFields.Conditions.size() > 0)
        {
            for (int i = 0; i < action.ActionFields.Conditions.size(); i++)
            {
                ExpressionEntity acf = action.ActionFields.Conditions.get(i);
                DoAction(acf.GroupCode, acf.FactorCode, acf.CompareValue, grp);
            }
        }
    }

    /**
     * Finds the instance factor by real group and factor code; on a change updates its control
     * under "instanceCode;;factorCode" and runs its rules.
     */
    private void DoAction(String grpCode, String factorCode, String val, JobFactorGroup grp)
    {
        JobFactor fac = null;

        for (int j = 0; j < grp.JobFactors.size(); j++)
        {
            JobFactor f = (JobFactor) grp.JobFactors.get(j);
            if (f.RealGroupCode.equals(grpCode) && f.PrcFctCode.equals(factorCode))
            {
                fac = f;
                break;
            }
        }
        if (fac == null) return;


        //add "|" when multiple selection
        if (fac.Type.equals("CL"))
        {
            if (!val.equals(""))
            {
                if (!val.startsWith("|")) val = "|" + val;
                if (!val.endsWith("|")) val = val + "|";
            }
        }

        if (!fac.Value.equals(val))
        {
            fac.Value = val;

            String key = fac.FctGrpCode + ";;" + fac.PrcFctCode;
            UpdateControlValue(key, fac);

            DoAction(fac);
        }
    }

    /**
     * Refreshes the photo strip of the selected field: creates it in its saved frame when there
     * was none, otherwise calls refreshAdaptData with an empty list; the old field is refreshed
     * too. Nothing happens before release 3 or with auto update.
     */
    private void refrshPhotoView()
    {
        if(CommonConstant.releaseNo < 3 || CommonConstant.needAutoUpdate)
            return;

        if(photoViewFragmentArrayMap.get(mCurrApp.SelectedField) == null){
            String fragmentTag = mCurrApp.SelectedField;
            if(noPhotoViewFragmentArrayMap.get(mCurrApp.SelectedField) != null){
                addPhotoViewFragment(
                        noPhotoViewFragmentArrayMap.get(mCurrApp.SelectedField),
                        mBL.GetInspAtts(mCurrApp.InspectionId,true, fragmentTag),
                        fragmentTag);

                noPhotoViewFragmentArrayMap.remove(fragmentTag);
            }
        }else {
            photoViewFragmentArrayMap.get(mCurrApp.SelectedField).refreshAdaptData(new ArrayList<JobAttachment>());
        }

        if(!mCurrApp.OldSelectedField.equals("")&&photoViewFragmentArrayMap.get(mCurrApp.OldSelectedField) != null){
            photoViewFragmentArrayMap.get(mCurrApp.OldSelectedField).refreshAdaptData(new ArrayList<JobAttachment>());
        }
    }

    /**
     * Forwarded to the listener made in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentActivityResultListenr1.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves on every pause, without validation or status change, because requireChanged is true.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        SaveInsptn(false, false, true, false);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Frees the LayoutHelper2 instance, the photo fragment map and the observers.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LayoutHelper2.getInstance().destory();
        photoViewFragmentArrayMap.clear();
        photoViewObservable.deleteObservers();
        Log.d(CommonConstant.TAG, "jobdatafragment: onDestroy");
    }

    /**
     * Places a photo strip in the frame with this id through the child fragment manager; the
     * commit runs later. The fragment is mapped by tag and observes photoViewObservable.
     */
    public void addPhotoViewFragment(int viewId, ArrayList<JobAttachment> triples1,final String fragmentTag){

        PhotoViewForJobDataFragment photoViewFragment = PhotoViewForJobDataFragment.newInstance(triples1,fragmentTag);
        photoViewFragment.setObservable(photoViewObservable);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(viewId, photoViewFragment);
        transaction.commit();
        photoViewFragmentArrayMap.put(fragmentTag,photoViewFragment);
        photoViewObservable.addObserver(photoViewFragment);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Menu id 4 saves and sets the job to "I".
        if (id == 4)
        {
            SaveInsptn(false, true, true, false);
            Toast toast = Toast.makeText(getContext(), "Data Saved", Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds attachment rows for photo paths from PhotoHelper.GetUnuplodPhotos that have none, only
     * when there are more paths than attachments; names match ignoring case.
     */
    private void PatchPhotoData()
    {
        //patch attachments
        ArrayList<String> photos = PhotoHelper.GetUnuplodPhotos(mCurrApp.InspectionId, mCurrApp.productCode);
        if (photos.size() > 0)
        {
            if (photos.size() > attList.size())
            {
                ArrayList<JobAttachment> result = new ArrayList<>();

                for (String photo : photos)
                {
                    String filename = (new File(photo)).getName();
                    boolean fd = false;
                    for (int j = 0; j < attList.size(); j++)
                    {
                        if (( (JobAttachment) attList.get(j)).Name.equalsIgnoreCase(filename))
                        {
                            fd = true;
                            break;
                        }
                    }
                    if (!fd)
                    {
                        JobAttachment att = new JobAttachment();
                        att.Stage = "";
                        att.InspectionId = mCurrApp.InspectionId;
                        att.Name = filename;
                        att.Type = "Picture";

                        result.add(att);
                    }
                }
                if (result.size() > 0)
                {
                    mBL.SaveInspAtt(result);
                }
            }
        }
    }

    /**
     * viewId is "groupCode_factorCode"; each option tagged in disableValue ("A|B") is unchecked,
     * disabled and greyed, and a selected value equal to it is cleared.
     */
    public void ResetDropdownOptions(String viewId, String disableValue)
    {
        String[] triples = viewId.split("_");
        JobFactor factor = LayoutHelper.GetFactorInfo(triples[0], triples[1], headerFactors, fieldGroups);
        if (factor == null) return;
        RadioButton[] btns = (RadioButton[]) ctlTree.get(factor.UniqueID);
        String[] options = disableValue.split("\\|");
        for (RadioButton button: btns)
        {
            for (String option: options)
            {
                if (button.getTag().toString().equalsIgnoreCase(option))
                {
                    if (factor.Value.equals(option))
                    {
                        factor.Value = "";
                    }
                    button.setChecked(false);
                    button.setEnabled(false);
                    button.setTextColor(Color.GRAY);
                    break;
                }
            }
        }
    }
    View downloadView;
    private ImageView mSignatureImage;
    private SignaturePad mSignaturePad;
    private TextView tvDate, tvDesc;
    private Button btnResetSignature, btnSkipSignature;

    private LinearLayout mSignatureGroup; 

    /**
     * Shows the report note dot on each broadcast received.
     */
    private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			View v = currentView.findViewById(R.id.btnRepNoteDot);
			v.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Saves with status "I", then "C" with a toast, since validation is off; errors are printed.
     */
    private void completeJobForSignature() {
    	try {
    		SaveInsptn(false, true, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // Intentionally does nothing.
    private void setVisibility(@NonNull ViewGroup view, int visibility) {
    }

    /**
     * Decides whether a signature is needed, inflates the signature area and sets its state from
     * saved attachments.
     */
    public void RenderSignatureGroup() {

        // MCS-INSP needs a signature when header CUST is "530" or the product requires one.
        JobFactor _tmp = LayoutHelper.GetFactorInfo("HEADER", "CUST", headerFactors, fieldGroups);

        if (_tmp != null && _tmp.Value.equals("530")
                && header.ProductCode.equals("MCS-INSP")) {
            needSignature = true;
        }

        if (mCurrApp.productInfo.NeedSignature == 1 && header.ProductCode.equals("MCS-INSP")) {
            needSignature = true;
        }

        // CAMI jobs use the stub InitialForm placed after the INSC note; other jobs use the stub
        // from the fragment layout.
        if (mCurrApp.JobType.equals("CAMI")) {
            vsSignature.inflate();
        } else {
            // Once inflated, a ViewStub leaves the hierarchy, so a second call finds null and
            // skips this.
            ViewStub stubSignature = (ViewStub) currentView.findViewById(R.id.viewstub_signature);
            if (stubSignature != null) {
                stubSignature.inflate();
            }
        }

        mSignatureGroup = currentView.findViewById(R.id.SignatureGroup);

        if (mCurrApp.productInfo.NeedSignature == 1 || needSignature) {
            mSignatureGroup.setVisibility(View.VISIBLE);
            EditText peMScrollView = currentView.findViewById(R.id.txtDisclosure);
            peMScrollView.setText(mCurrApp.productInfo.Disclosure);
            // Keeps the parent from intercepting scrolls on the disclosure text while touched.
            peMScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.txtDisclosure) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            mSignaturePad = currentView.findViewById(R.id.signature_pad);
            mSignatureImage = currentView.findViewById(R.id.imgSignature);
            tvDate = currentView.findViewById(R.id.tvDate);
            tvDesc = currentView.findViewById(R.id.tvDesc);
            btnResetSignature = currentView.findViewById(R.id.btnResetSignature);
            btnAcceptSignature = currentView.findViewById(R.id.btnAcceptSignature);
            btnSkipSignature = currentView.findViewById(R.id.btnSkipSignature);
            btnResetSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.clear();
                    mSignatureImage.setVisibility(View.GONE);
                    SetSignaturePadVisibility(true);
                    btnAcceptSignature.setVisibility(View.VISIBLE);
                    btnResetSignature.setVisibility(View.GONE);
                    btnSkipSignature.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.VISIBLE);
                    isNew = true;
                }
            });
            // The reset button appears once something is drawn; Accept uses it as the sign that
            // the pad holds a signature.
            mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onSigned() {
                    btnResetSignature.setVisibility(View.VISIBLE);
                }
                @Override
                public void onClear() {
                    btnResetSignature.setVisibility(View.GONE);
                }
            });
            mSignaturePad.setOnSignedListener2(new SignaturePad.OnSignedListener() {
                @Override
                public void onSigned() {
                    tvDesc.setVisibility(View.GONE);
                }

                @Override
                public void onClear() {
                    tvDesc.setVisibility(View.VISIBLE);
                }
            });

            btnAcceptSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing drawn: a dialog asks for a signature.
                    if (btnResetSignature.getVisibility() == View.GONE) {
                        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(getContext());
                        errorDialogBuilder.setTitle("Signature");
                        errorDialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        java.util.ArrayList<String> errorList = new java.util.ArrayList<String>();
                        errorList.add("Please write your signature in the box before pressing 'Accept' button.");
                        CharSequence[] errors = new CharSequence[errorList.size()];
                        errorList.toArray(errors);
                        errorDialogBuilder.setItems(errors, null).show();
                        return;
                    }

                    JobAttachment ja = new JobAttachment();

                    boolean match = false;
                    for (int i = 0; i < attList.size(); i++) {
                        ja = (JobAttachment) attList.get(i);
                        // A saved draft is replaced: for a new drawing the draft is deleted and
                        // the pad saved as accepted; otherwise the draft file is renamed and its
                        // record updated.
                        if ((ja.Stage.equals("SIG") || (needSignature && ja.Stage.equals("C_DS")))
                                && ja.Name.toUpperCase().contains(signatureName.toUpperCase())) {
                            match = true;
                            break;
                        }
                    }

                    if (match) {
                        if (isNew) {
                            File photoDir = new File(CommonConstant.PHOTO_PATH);
                            if (!photoDir.exists()) {
                                if (!photoDir.mkdir()) {
                                    return;
                                }
                            }

                            AppVariable appCtx = (AppVariable) getContext().getApplicationContext();
                            File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + signatureName);
                            f.delete();
                            mBL.DeleteInspAtt(appCtx.InspectionId, signatureName);
                            CheckSignatureAndSave(acceptedSignatureName);
                        } else {
                            File f = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + signatureName);
                            File f2 = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + acceptedSignatureName);
                            f.renameTo(f2);
                            ja.Name = f2.getName();

                            ArrayList<JobAttachment> attachments = new ArrayList<JobAttachment>();
                            attachments.add(ja);
                            mBL.UpdateInspAtt2(attachments);
                        }
                    } else {
                        // No draft: the pad is saved as accepted.
                        CheckSignatureAndSave(acceptedSignatureName);
                    }

                    // Accepting also saves and completes the job.
                    completeJobForSignature();

                    Toast toast = Toast.makeText(getContext(), "Resident signature saved.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    btnResetSignature.setVisibility(View.VISIBLE);
                    btnAcceptSignature.setVisibility(View.GONE);
                    btnSkipSignature.setVisibility(View.GONE);
                    SetSignaturePadVisibility(false);
                    
                    File f = new File(CommonConstant.PHOTO_PATH + "/" + mCurrApp.InspectionId + "_" + acceptedSignatureName);
                	if (f.exists()) {
                		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                		mSignatureImage.setImageBitmap(bitmap);
                		mSignatureImage.setVisibility(View.VISIBLE);
                	}

                }
            });
            
            if (mCurrApp.productInfo.CanSkipSignature == 1) {
            	btnSkipSignature.setVisibility(View.VISIBLE);
            } else {
            	btnSkipSignature.setVisibility(View.GONE);
            }
            
            btnSkipSignature.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Skipping deletes a draft for a new drawing, adds "Resident signature
					// skipped." once to the comments when they are bound, and completes the job.
					if (isNew) {
						File photoDir = new File(CommonConstant.PHOTO_PATH);
						if (!photoDir.exists()) {
							if (!photoDir.mkdir()) {
								return;
							}
						}
						
						AppVariable appCtx = (AppVariable) getContext().getApplicationContext();
						File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + signatureName);
						f.delete();
						mBL.DeleteInspAtt(appCtx.InspectionId, signatureName);
					}

					Toast toast = Toast.makeText(getContext(), "Resident signature skipped. Please write comments.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    
                    if (setINSC && noteList.containsKey(CommonConstant.CommonFactor.COMMENTS) ) {
                    	View view = currentView.findViewById(R.id.txtCommentDetail);
						etComments = (EditText) view;
						String commentDetail = etComments.getText().toString();
						if (!commentDetail.contains("Resident signature skipped.")) {
							if (!commentDetail.equals("")) {
								commentDetail += "\r\n";
							}

							commentDetail += "Resident signature skipped.";

							etComments.setText("");
							etComments.append(commentDetail.trim());
						}
                    }
                    
                    completeJobForSignature();
				}
			});

            boolean match = false;
            String fileName = signatureName;
        	// A local list, not the field attList the accept handler uses.
        	ArrayList<JobAttachment> attList = mBL.GetInspAtts(mCurrApp.InspectionId, false);
            for (int i =0; i < attList.size(); i++) {
        		JobAttachment ja = attList.get(i);
        		if ((ja.Stage.equals("SIG")  || (needSignature && ja.Stage.equals("C_DS"))) 
        				&& (ja.Name.toUpperCase().contains(signatureName.toUpperCase()) 
        						|| ja.Name.toUpperCase().contains(acceptedSignatureName.toUpperCase())) ) {
        			match = true;
        			fileName = ja.Name;
        			break;
        		}
        	}
        	
        	if (match) {
        		// Looks in the photo folder, then the backup folder, then the backup folder with
        		// the job prefix.
        		File f = new File(CommonConstant.PHOTO_PATH + "/" + fileName);
        		if (!f.exists()) {
        			f = new File(CommonConstant.PHOTO_BACKUP_PATH + "/" + fileName);
        		}
        		if (!f.exists()) {
        			File f3 = new File(CommonConstant.PHOTO_BACKUP_PATH + "/" + mCurrApp.InspectionId + "_" + fileName);
        			f = new File(f3.getAbsolutePath());
        		}
        		Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        		mSignatureImage.setImageBitmap(bitmap);
        		mSignatureImage.setVisibility(View.VISIBLE);
        		SetSignaturePadVisibility(false);
        		btnSkipSignature.setVisibility(View.GONE);
        		// An accepted signature offers Reset, a draft offers Accept.
        		if (fileName.contains(acceptedSignatureName)) {
        			btnResetSignature.setVisibility(View.VISIBLE);
                    btnAcceptSignature.setVisibility(View.GONE);
                } else {
	        		btnResetSignature.setVisibility(View.GONE);
	                btnAcceptSignature.setVisibility(View.VISIBLE);
                }
        	} else {
        		mSignatureImage.setVisibility(View.GONE);
        		SetSignaturePadVisibility(true);
        		btnResetSignature.setVisibility(View.GONE);
        		// No signature yet: the pad is shown and counts as new.
        		isNew = true;
        	}
        } else {
            mSignatureGroup.setVisibility(View.GONE);
        }
    }

    private void SetSignaturePadVisibility(boolean isVisble) {
        if (isVisble) {
            mSignaturePad.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            mSignaturePad.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the pad as JPEG quality 40 to "<job id>_<fileName>" in the photo folder and records it
     * as an attachment, stage "C_DS" when needSignature is set, else "SIG". Then writes a
     * thumbnail and recycles both bitmaps.
     */
    public void CheckSignatureAndSave(String fileName) {
        mSignaturePad = (SignaturePad) currentView.findViewById(R.id.signature_pad);
        Bitmap b = mSignaturePad.getSignatureBitmap();
        File photoDir = new File(CommonConstant.PHOTO_PATH);
        if (!photoDir.exists()) {
            if (!photoDir.mkdir()) {
                return;
            }
        }

        AppVariable appCtx = (AppVariable) getContext().getApplicationContext();

        File f = new File(CommonConstant.PHOTO_PATH + "/" + appCtx.InspectionId + "_" + fileName);
        BufferedOutputStream bos;

        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            b.compress(Bitmap.CompressFormat.JPEG,40,bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            ShowDialog(e.getMessage());
        }

        // The attachment row is added even when the write failed.
        ArrayList<JobAttachment> attachments = new ArrayList<JobAttachment>();
        JobAttachment ja = new JobAttachment();
        ja.Stage = "SIG";
        if (needSignature) {
        	ja.Stage = "C_DS";
        }
        ja.InspectionId = mCurrApp.InspectionId;
        ja.Name = f.getName();
        ja.Type = "Picture";
        ja.Lat = "";
        ja.Lng = "";
        attachments.add(ja);
        mBL.SaveInspAtt(attachments);

        Bitmap bitmap = null;
        int width = 80;
        int height = 60;

        try {
            float scaleWidth, scaleHeight, scale;

            int bitmap_width = b.getWidth();
            int bitmap_height = b.getHeight();
            // Calculate the scale
            scaleWidth = ((float) width) / bitmap_width;
            scaleHeight = ((float) height) / bitmap_height;

            // Use the smaller scale so the thumbnail keeps the aspect ratio
            if (scaleWidth > scaleHeight)
                scale = scaleHeight;
            else
                scale = scaleWidth;

            // Create an empty matrix for the scaling operation
            Matrix matrix = new Matrix();

            // Apply the scale to the matrix
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(b, 0, 0, bitmap_width
                    , bitmap_height, matrix, true);

            File photoDir2 = new File(CommonConstant.Thumb_PHOTO_PATH);
            if (!photoDir2.exists()) {
                photoDir2.mkdir();
            }

            File f2 = new File(CommonConstant.Thumb_PHOTO_PATH + "/" + f.getName());
            FileOutputStream fos = new FileOutputStream(f2, false);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
                fos.flush();
                fos.close();
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (!b.isRecycled()) {
                b.recycle();
            }

            System.gc();
        } catch (Exception e) {
            CommonUtility.WriteLog("PhotoHelper Error: %s", e);
        } finally {
            System.gc();
        }
    }

    // Builds the error dialog without showing it.
    private void ShowDialog(String error) {
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(getActivity());
        errorDialogBuilder.setMessage(error);
        errorDialogBuilder.setNegativeButton("Close",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        );
        errorDialogBuilder.create();
    }

    /**
     * Sync is built when the task is created, on the UI thread, from current credentials. The
     * background run syncs rep info and, on success, the service note and route points.
     */
    public class SyncAsyncTask extends AsyncTask<Integer, Integer, String> {
		Sync sync = new Sync(getContext().getApplicationContext(),
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				mCurrApp.CurrentUser.CurrentLogin,
				mCurrApp.CurrentUser.CurrentPassword,
				mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
				mCurrApp.haveData, mCurrApp.LastFormSyncTime,
				mCurrApp.CurrentUser.CompanyId);

		@Override
		protected String doInBackground(Integer... arg0) {
			StringBuilder ErrorList = new StringBuilder();
			java.util.ArrayList<String> jobs = new java.util.ArrayList<String>();
			if (sync.SyncRepInfo(ErrorList, jobs)) {
				sync.SyncRVROServiceNote(ErrorList, mCurrApp.InspectionId);
		    	sync.SyncRoutePoint(ErrorList);
			} 
			
			return "";
		}
	}

    /**
     * Syncs rep info, then the HK form on success.
     */
    public class SyncHKTask extends AsyncTask<Integer, Integer, String> {
        Sync sync = new Sync(getContext().getApplicationContext(),
                String.valueOf(mCurrApp.CurrentUser.InspectorId),
                mCurrApp.CurrentUser.CurrentLogin,
                mCurrApp.CurrentUser.CurrentPassword,
                mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
                mCurrApp.haveData, mCurrApp.LastFormSyncTime,
                mCurrApp.CurrentUser.CompanyId);

        @Override
        protected String doInBackground(Integer... arg0) {
            StringBuilder ErrorList = new StringBuilder();
            java.util.ArrayList<String> jobs = new java.util.ArrayList<String>();
            if (sync.SyncRepInfo(ErrorList, jobs)) {
                sync.SyncHKForm(ErrorList);
            }

            return "";
        }
    }

    /**
     * Shows the download view, uploads the job after rep info syncs, then sets it back to "C" and
     * opens the page, whatever the upload result.
     */
    public class UploadJobTask extends AsyncTask<Integer, Integer, String> {
		ProgressDialog progress = null;
		String title;
    	String tag;
    	String strInspectedDate;
    	Sync sync;
		public UploadJobTask(ProgressDialog progress, String title, String tag, String strInspectedDate) {
			this.progress = progress;
			this.title = title;
			this.tag = tag;
			this.strInspectedDate = strInspectedDate;
			
			sync = new Sync(getContext().getApplicationContext(),
				String.valueOf(mCurrApp.CurrentUser.InspectorId),
				mCurrApp.CurrentUser.CurrentLogin,
				mCurrApp.CurrentUser.CurrentPassword,
				mCurrApp.LastSyncTime, mCurrApp.CurrentAPKVersion,
				mCurrApp.haveData, mCurrApp.LastFormSyncTime,
                mCurrApp.CurrentUser.CompanyId);
		}
		
		@Override
		protected void onPreExecute() {			
			downloadView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(String result) {
			downloadView.setVisibility(View.GONE);									
			mBL.CompleteJob(mCurrApp.InspectionId, "C", strInspectedDate, mCurrApp.CurrentUser.CompanyId);		    		
    			
			popTImeSheet(title, tag);
		}

		@Override
		protected String doInBackground(Integer... arg0) {
			String result = "";
			
			StringBuilder ErrorList = new StringBuilder();
			ArrayList<String> jobs = new ArrayList<String>();
			if (sync.SyncRepInfo(ErrorList, jobs)) {
				sync.UploadSingleJob(ErrorList, mCurrApp.InspectionId);
			}

			return result;
		}
	}
    /**
     * Vertical padding for labels and fields, set equal to top2.
     */
    int top;


    /*
     * The holding class for group
     */

    class KeyValue {

        String key;
        String value;

        // constructor
        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /*
     * The adapter class for list view
     */
    class errorListAdapter extends BaseAdapter {

        ArrayList<KeyValue> groups;
        private LayoutInflater mInflater;
        JobDataFragment listActivity;
        AlertDialog dialog;

        String selectedJobId = "";
        String ID_SPLITER = ";;";

        public errorListAdapter(JobDataFragment activity, ArrayList<KeyValue> groups, AlertDialog dialog) {
            listActivity = activity;
            mInflater = LayoutInflater.from(listActivity.getContext());
            this.groups = groups;
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return this.groups.size();
        }

        @Override
        public Object getItem(int position) {
            return this.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row is inflated every time; convertView is not reused.
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.groupitem, null);
            holder.checkBoxGroup = (CheckBox) convertView.findViewById(R.id.checkBoxGroup);
            holder.checkBoxGroup.setVisibility(View.GONE);
            holder.textViewGroup = (TextView) convertView.findViewById(R.id.textViewGroup);

            // The hidden checkbox carries the key. A key that parses as an id scrolls to its view
            // and closes the dialog; other keys throw, which is ignored, so nothing happens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox ck = (CheckBox) v.findViewById(R.id.checkBoxGroup);

                    String gc = ck.getText().toString();

                    for (KeyValue group : groups) {
                        if (group.key.equals(gc)) {
                            try {
                                int controlId = Integer.parseInt(group.key);

                                View view = listActivity.currentView.findViewById(controlId);

                                int top = GetTop(view);

                                NestedScrollView sv = (NestedScrollView) listActivity.currentView.findViewById(R.id.scrollView1);

                                sv.scrollTo(0, top);
                                dialog.dismiss();
                                return;

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            });

            // Grey while pressed, white on release; returning false lets the click through.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.color.GreyColor);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.color.WhiteColor);
                    }

                    return false;
                }
            });

            convertView.setTag(holder);

            holder.checkBoxGroup.setChecked(true);
            holder.checkBoxGroup.setText(this.groups.get(position).key);
            holder.textViewGroup.setText(this.groups.get(position).value);

            return convertView;
        }

        public final class ViewHolder {
            public CheckBox checkBoxGroup;
            public TextView textViewGroup;
        }
    }

    /**
     * Orders map entries by key or value, ascending or descending, with String.compareTo.
     */
    class KeyValueComparator implements Comparator<Map.Entry<String, String>> {
        private Type type;
        private Order order;

        public KeyValueComparator(Type type, Order order) {
            this.type = type;
            this.order = order;
        }

        @Override
        public int compare(Map.Entry<String, String> ele1, Map.Entry<String, String> ele2) {
            int result = 0;

            switch (type) {
                case KEY:
                    switch (order) {
                        case ASC:
                            result = ele1.getKey().compareTo(ele2.getKey());
                            break;
                        case DESC:
                            result = ele2.getKey().compareTo(ele1.getKey());
                            break;
                        // Order has only ASC and DESC, so this branch is not reached.
                        default:
                            throw new RuntimeException("\u02f3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                    break;

                case VALUE:
                    switch (order) {
                        case ASC:
                            result = ele1.getValue().compareTo(ele2.getValue());
                            break;
                        case DESC:
                            result = ele2.getValue().compareTo(ele1.getValue());
                            break;
                        default:
                            throw new RuntimeException("\u02f3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                    break;
                // Type has only KEY and VALUE, so this branch is not reached.
                default:
                    throw new RuntimeException("\ufffd\ufffd\ufffd\u0372\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
            }

            return result;
        }
    }

    /**
     * Shows the progress dialog, sleeps 500ms off the UI thread so it can appear, then builds the
     * form in onPostExecute on the UI thread.
     */
    public class DataTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progress = null;

        public DataTask(ProgressDialog progress) {
            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public void onPostExecute(Boolean success) {
            InitAcvility();

            //Dismiss
            progress.dismiss();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * Handles the sort screen's result: when hadSort is set, rebuilds the form and signature; then
     * finds the group whose caption equals "groupcode" and scrolls to it, or focuses it after a
     * rebuild.
     */
    public class DataTaskInitialForm extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progress = null;
        Intent data = null;

        public DataTaskInitialForm(ProgressDialog progress, Intent intent) {
            this.progress = progress;
            this.data = intent;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public void onPostExecute(Boolean success) {
            boolean hadSort = data.getBooleanExtra("hadSort", false);

            if (hadSort) {
                //ReRender form
                groupListIR = null;
                // Cleared because InitialForm appends to it.
                groupListIR = new ArrayList<>();
                InitialForm();
                RenderSignatureGroup();
            }


            String code = data.getStringExtra("groupcode");
            int controlId = 0;
            boolean found = false;

            // The groupcode extra is compared with captions, the values of groupListIR.
            for (HashMap<Integer, String> item : groupListIR
            ) {
                Set<Integer> keys1 = item.keySet();

                for (Integer key1 : keys1) {

                    String code1 = item.get(key1);

                    if (code1.equals(code)) {
                        controlId = key1;
                        found = true;
                        break;
                    }

                }

                if (found) {
                    break;
                }
            }

            // Only scroll or focus when the group code was found
            if (found) {
                if (!hadSort) {
                    View view = currentView.findViewById(controlId);

                    // Without a rebuild, getTop is the offset in FactorGroup, since group layouts
                    // are its direct children.
                    int top = view.getTop();

                    NestedScrollView sv = (NestedScrollView) currentView.findViewById(R.id.scrollView1);

                    sv.scrollTo(0, top);

                } else {
                    View view = currentView.findViewById(controlId);
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                }
                // The group layout's tag is its stage code.
                currentPhotoLabel = currentView.findViewById(controlId).getTag().toString();
            }


            //Dismiss
            progress.dismiss();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}

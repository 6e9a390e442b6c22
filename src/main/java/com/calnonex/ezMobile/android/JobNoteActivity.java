/*
 * Shows the current inspection's job note, property note and remaining notes, and lets the user
 * edit the job or property note in a dialog. InitForm loads all notes for mCurrApp.InspectionId,
 * fills the two note labels, lists the rest and wires the click handlers. Both note rows share
 * listenrtHandel, which picks the note type from the clicked view's id and saves through
 * ezMobileBL. When the "edit" extra is "1", the property note dialog opens at once, and Save or
 * Cancel also closes the screen with result code 4.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RepNote;

import java.util.ArrayList;
import java.util.Calendar;

public class JobNoteActivity extends EzBaseActivity {

	private ezMobileBL mBL = new ezMobileBL(this);
	private AppVariable mCurrApp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jobnote);
		mCurrApp = (AppVariable) getApplicationContext();
		// Callers must send the "edit" extra, because equals is called on it directly.
		String flag = getIntent().getStringExtra("edit");
		InitForm();
		if(flag.equals("1"))
		{
			// Set before the click so that the dialog's buttons know to close the screen
			// afterwards.
			fromHeader = true;
			View viewLineLayoutPropertyNote = findViewById(R.id.lineLayoutPropertyNote);
			// performClick runs listenrtHandel synchronously, opening the property note dialog as
			// if the user had tapped that row.
			viewLineLayoutPropertyNote.performClick();
		}
	}
	
	View.OnClickListener listenrtHandel = new View.OnClickListener()
	{	
		@Override
		public void onClick(View view) {
			// Any view other than the job note row is treated as the property note.
			boolean isJobNote = view.getId() == R.id.lineLayoutJobNote;
			String noteType = "";
			String noteTitle = "";
			TextView editView;
			if(isJobNote)
			{
				noteType = "10";
				noteTitle = "Job Note";
				editView = (TextView)findViewById(R.id.textViewJobNote);
			}
			else
			{
				noteType = "12";
				noteTitle = "Property Note";
				editView = (TextView)findViewById(R.id.textViewPropertyNote);
			}
			LayoutInflater factory = getLayoutInflater();
			final View textEntryView = factory.inflate(R.layout.dialog_multitext, (ViewGroup)findViewById(R.id.dialog_multiLine));
			final TextView editLabel = editView;
			final EditText edit = (EditText)textEntryView.findViewById(R.id.editTextMultiLine);
			// The placeholder text is not copied into the editor, so the user starts from an empty
			// box.
			if(!editView.getText().equals("Please Enter Property Note") && !editView.getText().equals("Please Enter Job Note"))
			{
				edit.setText(editView.getText());
			}
			
			final String postWriter = noteType;
			AlertDialog dlg = new AlertDialog.Builder(JobNoteActivity.this)
				.setTitle(noteTitle)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(textEntryView)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The label shows the text as typed, while the saved log is trimmed.
						editLabel.setText(edit.getText());
						RepNote note = new RepNote();
						note.InspectionId = mCurrApp.InspectionId;
						note.Log = edit.getText().toString().trim();
						note.TimeStamp = CommonConstant.mLongDateFormat2.format(Calendar.getInstance().getTime());
						note.Type = postWriter;
						note.Writer = "By " + mCurrApp.CurrentUser.FirstName + " " + mCurrApp.CurrentUser.LastName;
						mBL.SaveRepNote(note, true);
						if(fromHeader)
						{
							setResult(4);
							finish();
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cancel only dismisses the dialog, unless the screen was opened for the
						// property note, in which case it closes the screen like Save does.
						if(fromHeader)
						{
							setResult(4);
							finish();
						}
					}
				})
				.show();
		}
	};
	
	/**
	 * Stays false unless onCreate opened the property note dialog because of the "edit" flag.
	 */
	boolean fromHeader = false;
	private void InitForm()
	{
		View viewLineLayoutJobNote = findViewById(R.id.lineLayoutJobNote);
		View viewLineLayoutPropertyNote = findViewById(R.id.lineLayoutPropertyNote);
		viewLineLayoutJobNote.setOnClickListener(listenrtHandel);
		viewLineLayoutPropertyNote.setOnClickListener(listenrtHandel);
		ImageButton okButton = (ImageButton) findViewById(R.id.btnClose);
		okButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view) {
				setResult(4);
				finish();
			}
		});
		
		ListView list = (ListView) findViewById(R.id.listViewNote);
		ArrayList<RepNote> allnotes = mBL.GetRepNotesById(mCurrApp.InspectionId);
		RepNote systemNote = null;
		RepNote propertyNote = null;
		RepNote jobNote = null;
		// A later type "10" or "12" note replaces an earlier one, while only the first type "2"
		// note is kept; only the chosen note of each type is removed from the list.
		for(int i =0;i<allnotes.size();i++)
		{
			RepNote note =  allnotes.get(i);
			if(note.Type.equals("10"))
				jobNote = note;
			else if(note.Type.equals("12"))
				propertyNote = note;
			else if(note.Type.equals("2"))
			{
				if(systemNote == null)
					systemNote = note;
			}
		}
		if(systemNote != null) // the system note is not shown on the screen
			allnotes.remove(systemNote);
		if(jobNote != null)
		{
			((TextView)findViewById(R.id.textViewJobNote)).setText(jobNote.Log);
			allnotes.remove(jobNote);
		}
		else
			((TextView)findViewById(R.id.textViewJobNote)).setText("Please Enter Job Note");
		
		if(propertyNote != null)
		{
			((TextView)findViewById(R.id.textViewPropertyNote)).setText(propertyNote.Log);
			allnotes.remove(propertyNote);
		}
		else
			((TextView)findViewById(R.id.textViewPropertyNote)).setText("Please Enter Property Note");
		
		// The list gets whatever remains after the job note, the property note and one system note
		// are taken out.
		list.setAdapter(new NoteListAdapter(this, allnotes));
		if(allnotes.size() == 0)
		{
			// textView5 is hidden when no other notes remain to list.
			findViewById(R.id.textView5).setVisibility(View.GONE);
		}
	}
}

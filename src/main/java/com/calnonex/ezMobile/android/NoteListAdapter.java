/*
 * Turns a list of RepNote objects into list rows, each showing the note's text and a "timestamp
 * writer" line. Tapping a row opens a dialog with the full note text.
 */
package com.calnonex.ezMobile.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnonex.ezMobile.dataEntity.RepNote;

import java.util.ArrayList;

public class NoteListAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * A raw list; getView casts each element to RepNote.
     */
    private ArrayList noteList = null;
    private Context context = null;

    public NoteListAdapter(Context context,
                           ArrayList noteList) {
        this.noteList = noteList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return noteList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is given; a recycled row is rebound and its
        // click listener replaced.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_note, null);
        }
        TextView contentText = (TextView) convertView.findViewById(R.id.textViewNoteContent);
        TextView authorText = (TextView) convertView.findViewById(R.id.textViewNoteAuthor);
        final RepNote repNote = (RepNote) noteList.get(position);

        contentText.setText(repNote.Log);
        authorText.setText(String.format("%s %s", repNote.TimeStamp, repNote.Writer));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the note bound in this getView call; its single Ok button
                // just closes the dialog.
                new AlertDialog.Builder(context).setMessage(repNote.Log)
                        .setNegativeButton("Ok", null).show();
            }
        });

        return convertView;
    }

}

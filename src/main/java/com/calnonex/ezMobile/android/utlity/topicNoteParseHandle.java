/*
 * A SAX handler that reads topic notes into paired RepNote and TopicNote objects and saves both
 * lists through ezMobileBL when the jns element closes. Element names are lowercased. startElement
 * opens a new pair at each jn, characters appends text according to the current element, and
 * endElement fills fixed defaults and converts the timestamp at the end of each jn. The t element
 * holds the sync time outside jns and the note type inside it, as chosen by isInBody. When jns
 * closes, the sync time is reformatted and stored as lastTopicSyncTime.
 */
package com.calnonex.ezMobile.android.utlity;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.RepNote;
import com.calnonex.ezMobile.dataEntity.TopicNote;

import java.util.ArrayList;
import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class topicNoteParseHandle extends DefaultHandler {

	String glbStatus_Inactive = "i";

	boolean isInBody = false;
	String nodeName = "";
	String mResponseMessage = "";

	Calendar ca = Calendar.getInstance();
	long start = 0L;
	ArrayList<RepNote> noteList = new ArrayList<RepNote>();
	ArrayList<TopicNote> topicnoteList = new ArrayList<TopicNote>();
	RepNote repNote = new RepNote();
	TopicNote topicNote = new TopicNote();
	String syncTime = "";

	final String node_jns = "jns";
	final String node_il = "il";
	final String node_ir = "ir";
	final String node_irn = "irn";
	final String node_l = "l";
	final String node_t = "t";
	final String node_ti = "ti";
	final String node_tn = "tn";
	final String node_w = "w";
	final String node_jn = "jn";

	private ezMobileBL mBL;
	StringBuilder sb;

	public topicNoteParseHandle(StringBuilder sb, ezMobileBL BL) {
		this.sb = sb;
		this.mBL = BL;
	}

	@Override
	public void startDocument() throws SAXException {
		start = ca.getTimeInMillis();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Lowercasing lets "JN" and "jn" match the same case labels.
		qName = qName.toLowerCase();
		nodeName = qName;

		switch (qName) {
		case node_jn:
			// A fresh pair is needed for each jn, because fields are built with concat and a
			// reused object would join the values of two notes.
			repNote = new RepNote();
			topicNote = new TopicNote();
			break;
		case node_jns:
			isInBody = true;
			break;
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		qName = qName.toLowerCase();
		nodeName = "";

		switch (qName) {
		case node_jn:
			// These ids are fixed to "0" and the topic type to "1" for every note, replacing
			// anything read from the reply.
			repNote.InspectionId = "0";
			repNote.RiskId = "0";
			repNote.topicLocalId = "0";
			topicNote.type = "1";
			try {
				// If pst2Local throws, TimeStamp stays as received, wTimeStamp is left unset, and
				// the note is still added.
				repNote.TimeStamp = CommonUtility
						.pst2Local(repNote.TimeStamp);
				topicNote.wTimeStamp = repNote.TimeStamp;
			} catch (Exception ex) {

			}
			noteList.add(repNote);
			topicnoteList.add(topicNote);
			break;
		case node_jns:
			isInBody = false;
			// The two lists grow together, one pair per jn, so they always have the same length.
			// Nothing is saved when no jn was read.
			if (noteList.size() > 0) {
				mBL.SaveRepNotes(noteList);
				mBL.SaveTopicNotes(topicnoteList);
			}
			
			try {
				// Only t text that arrived before jns closed is used here. An empty or unparseable
				// syncTime throws, and the exception is ignored, so lastTopicSyncTime is left
				// unchanged.
				long sSyncTime = CommonConstant.mLongDateFormatSqlite.parse(syncTime).getTime();
				String sTimeLastSync = CommonConstant.mLongDateFormat2
						.format(sSyncTime);
				mBL.saveCodeTable("lastTopicSyncTime", sTimeLastSync);
			} catch (Exception ex) {
			}
			break;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String value = new String(ch, start, length);
		switch (nodeName) {
		case node_w:
			// concat is used because SAX may deliver one element's text in several chunks.
			repNote.TimeStamp = repNote.TimeStamp.concat(value);
			break;
		case node_tn:
			topicNote.topicNote = topicNote.topicNote.concat(value);
			break;
		case node_ti:
			topicNote.topicId = topicNote.topicId.concat(value);
			// Copying after every chunk keeps repNote.topicId equal to the full id gathered so
			// far.
			repNote.topicId = topicNote.topicId;
			break;
		case node_irn:
			repNote.Writer = repNote.Writer.concat(value);
			break;
		case node_ir:
			repNote.InspectorId = repNote.InspectorId.concat(value);
			break;
		case node_il:
			repNote.InspLogId += value;
			break;
		case node_t:
			// isInBody is true only between the start and end of jns, so a t before jns holds the
			// sync time and a t inside it holds the note type.
			if (!isInBody) {
				syncTime += value;
			} else
				repNote.Type = repNote.Type.concat(value);
			break;
		case node_l:
			repNote.Log = repNote.Log.concat(value);
			break;
		}
	}

}

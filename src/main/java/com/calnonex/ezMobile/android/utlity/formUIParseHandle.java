/*
 * A SAX handler that reads a server reply listing form UI files and decides, for each fui element,
 * whether the matching file under the config folder is deleted, left alone or queued in fileList.
 * characters stores the text of n, c, t, m and ex according to the element currently open, and
 * endElement acts when fui closes, using the fileName and code last stored. Server exception text
 * is appended to the StringBuilder the caller passes in.
 */
package com.calnonex.ezMobile.android.utlity;

import com.calnonex.ezMobile.CommonConstant;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class formUIParseHandle extends DefaultHandler {

	public String mResponseMessage = "";
	/**
	 * Keys are compared by reference, so two distinct String objects with the same text are kept
	 * as separate entries rather than one replacing the other.
	 */
	public IdentityHashMap<String, String> fileList = new IdentityHashMap<String, String>();
	public Date syncTime;
	/**
	 * The caller's previous name-to-code list. When it is null, every entry that is not a delete
	 * is queued.
	 */
	HashMap<String,String> formUIs;

	String nodeName = "";

	final String node_fui = "fui";
	final String node_n = "n";
	final String node_c = "c";
	final String node_time = "t";
	final String node_m = "m";
	final String node_ex = "ex";

	String fileName = "";
	String code = "";

	StringBuilder sb;


	public formUIParseHandle(StringBuilder sb, HashMap<String,String> oldList) {
		this.formUIs = oldList;
		this.sb = sb;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// characters uses nodeName to pick a target field, and endElement resets it to "" so that
		// whitespace between elements is not stored.
		nodeName = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		nodeName = "";
		switch (qName) {
		case node_fui:
			// The canonical path check skips any name that resolves outside the config folder,
			// such as "../x". Such an entry is neither deleted nor queued.
			if (!isInConfigFolder(new File(CommonConstant.CONFIG_PATH + "/" + fileName))) {
				break;
			}
			// A code of "d", in any case, marks the file for deletion rather than download.
			if (code.equalsIgnoreCase("d")){
				File deletedFile = new File(CommonConstant.CONFIG_PATH + "/" + fileName);
				if (deletedFile.exists()){
					deletedFile.delete();
				}
			} else {
				if (formUIs != null) {
					File updatedFile = new File(CommonConstant.CONFIG_PATH + "/" + fileName);
					// An entry is skipped only when all three hold: the name is in the old list,
					// the code is the same, and the file exists. For example, old code "5" and new
					// code "5" with the file present is skipped, but with the file missing it is
					// queued.
					if (formUIs.containsKey(fileName) && formUIs.get(fileName).equals(code)
							&& updatedFile.exists()){} else {
						fileList.put(fileName, code);
					}
				} else {
					fileList.put(fileName, code);
				}
			}
			break;
		}
	}

	/**
	 * The separator is appended so that a sibling folder whose name merely starts with the config
	 * folder's name fails the prefix test. An IOException during canonicalisation counts as
	 * outside.
	 */
	private static boolean isInConfigFolder(File file) {
		try {
			String basePath = new File(CommonConstant.CONFIG_PATH).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		switch (nodeName) {
		case node_n:
			fileName = new String(ch, start, length);
			break;
		case node_c:
			code = new String(ch, start, length);
			break;
		case node_time:
			String syncTimeResult = new String(ch, start, length);
			try {
				// If the time cannot be parsed, syncTime keeps its previous value, which is null
				// if it was never set.
				syncTime = CommonConstant.mLongDateFormatSqlite.parse(syncTimeResult);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case node_m:
			mResponseMessage = new String(ch, start, length);
			// An "ok" reply is cleared, so an empty mResponseMessage means success.
			if (mResponseMessage.equalsIgnoreCase("ok")){
				mResponseMessage = "";
			}
			break;
		case node_ex:
			mResponseMessage = new String(ch, start, length);
			sb.append(
					"\nServer side has exception").append(
					"\n" + mResponseMessage);
		}
	}
}

/*
 * A SAX handler that turns a server reply of att elements into JobAttachment objects in the
 * caller's list, and writes each picture's Base64 content into the photo backup folder.
 * startElement starts a fresh attachment and clears the buffers, characters appends element text
 * to the current attachment, and endElement parses the collected id and, when att closes, adds the
 * attachment and then saves its file. A failure while saving is logged and sets mResponseMessage
 * to an error text instead of stopping the parse. Server exception text is appended to the
 * caller's StringBuilder.
 */
package com.calnonex.ezMobile.android.utlity;

import android.util.Base64;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class historyPhotoParseHandle extends DefaultHandler {

	public String mResponseMessage = "";
	/**
	 * The caller's list, filled in place. An attachment is added before its photo is written, so
	 * it stays in the list even if saving fails.
	 */
	public ArrayList<JobAttachment> jobAttachments;
	IdentityHashMap<String,String> formUIs;

	String nodeName = "";

	final String node_att = "att";
	final String node_id = "id";
	final String node_r = "r";
	final String node_n = "n";
	final String node_t = "t";
	final String node_size = "size";
	final String node_s = "s";
	final String node_ih = "ih";
	final String node_conetent = "content";
	final String node_m = "m";
	final String node_ex = "ex";

	/**
	 * The Base64 text is gathered across many characters calls, because the parser may split long
	 * text, and is decoded only when att ends.
	 */
	StringBuilder content = new StringBuilder();
	StringBuilder idText = new StringBuilder();
	JobAttachment jobAttachment = new JobAttachment();

	StringBuilder sb;


	public historyPhotoParseHandle(StringBuilder sb, ArrayList<JobAttachment> list) {
		this.jobAttachments = list;
		this.sb = sb;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		nodeName = qName;
		switch (qName) {
		case node_id:
			// Clearing the buffer at each id start keeps one attachment's id digits from joining
			// the next one's.
			idText.setLength(0);
			break;
		case node_att:
			// A new object is needed for each att, because most text fields are appended with +=
			// and a reused object would run the values of two attachments together.
			jobAttachment = new JobAttachment();
			content.setLength(0);
			break;
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		nodeName = "";
		switch (qName) {
		case node_id:
			// When the id text is empty, Id keeps whatever value it already had.
			if (idText.length() > 0)
				jobAttachment.Id = Integer.parseInt(idText.toString().trim());
			break;
		case node_att:
			try {
				jobAttachments.add(jobAttachment);
				// save photo
				File photoFile = null;
				// Only attachments of the Picture type get a target file, and its path is built
				// from InspectionId and Name.
				if (jobAttachment.Type.equals(CommonConstant.AttachmentType.Picture))
					photoFile = GenPhotoArchivePath(jobAttachment.InspectionId,
							jobAttachment.Name);
				// A name such as "../x" resolves outside the backup folder. The exception thrown
				// here is caught below, so the attachment is logged and flagged instead of
				// written.
				if (photoFile != null && !isInPhotoFolder(photoFile)) {
					throw new IOException("Invalid attachment name: " + jobAttachment.Name);
				}
				// For a non-picture photoFile is null here and there is nothing to save.
				if (photoFile == null) {
					break;
				}
				// Any existing file is removed first, so the decoded bytes fully replace the old
				// copy.
				if (photoFile.exists()) {
					photoFile.delete();
				}
				byte[] byteArray = Base64.decode(content.toString(),
						Base64.DEFAULT);

				FileOutputStream fos = new FileOutputStream(photoFile);

				fos.write(byteArray);
				fos.close();
				// SourceTag becomes "W" only after the bytes are written and the stream is closed
				// without error.
				jobAttachment.SourceTag = "W";
			} catch (Exception ex) {
				// Any exception in this block, including a failed decode or write, ends up here,
				// so parsing continues with the next att.
				CommonUtility.WriteLog("sync history photo", ex);
				mResponseMessage = "Sync photo error";
			}
			break;
		}
	}

	/**
	 * Builds the path as backup folder + "/" + InsId + "_" + guid. For example, InspectionId "12"
	 * and Name "a.jpg" give ".../12_a.jpg". mkdir creates only the last folder level.
	 */
	private File GenPhotoArchivePath(String InsId, String guid) {
		File photoPath = new File(CommonConstant.PHOTO_BACKUP_PATH);
		if (!photoPath.exists()) {
			photoPath.mkdir();
		}
		return new File(CommonConstant.PHOTO_BACKUP_PATH + "/" + InsId + "_"
				+ guid);
	}

	/**
	 * The separator is appended for the same prefix reason as in the config check. An IOException
	 * here propagates to the catch in endElement.
	 */
	private static boolean isInPhotoFolder(File file) throws IOException {
		String basePath = new File(CommonConstant.PHOTO_BACKUP_PATH).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		switch (nodeName) {
		case node_r:
			// Text fields use +=, because a value may arrive in several characters calls.
			jobAttachment.InspectionId += new String(ch, start, length);
			break;
		case node_ih:
			jobAttachment.isHistoryNode += new String(ch, start, length);
			break;
		case node_n:
			jobAttachment.Name += new String(ch, start, length);
			break;
		case node_size:
			jobAttachment.Size += new String(ch, start, length);
			break;
		case node_id:
			// Id text is accumulated and parsed when the id element ends; a non-numeric id throws
			// NumberFormatException out of the parser.
			idText.append(ch, start, length);
			break;
		case node_s:
			jobAttachment.Stage += new String(ch, start, length);
			break;
		case node_t:
			// Type is assigned rather than appended, so only the last chunk of its text is kept.
			jobAttachment.Type = new String(ch, start, length);
			break;
		case node_conetent:
			content.append(new String(ch, start, length));
			break;
		case node_m:
			mResponseMessage = new String(ch, start, length);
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

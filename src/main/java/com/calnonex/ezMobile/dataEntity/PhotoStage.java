/*
 * Groups a stage with its photos and thumbnail paths; all three fields start null.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class PhotoStage {
	public MyStage stage;
	public ArrayList<JobAttachment> actualPhotoList;
	public ArrayList<ThunmbFilePath> thumbFilePathList;
}

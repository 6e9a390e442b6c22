/*
 * Serializable photo stage with a code, long and short descriptions, and a sequence number.
 */
package com.calnonex.ezMobile.dataEntity;

import java.io.Serializable;

public class MyStage  implements Serializable {
	public String stageCode;
	public String stageDesc;
	public String shortDesc;
	public int seqNum;
	public String requirePhoto;
	
	/**
	 * Leaves the code and descriptions null; only requirePhoto is set, to empty.
	 */
	public MyStage(){
		requirePhoto = "";
	}
	
	public MyStage(String stageCode, String stageDesc, String shortDesc,
			int seqNum) {
		this.stageCode = stageCode;
		this.stageDesc = stageDesc;
		this.shortDesc = shortDesc;
		this.seqNum = seqNum;
		this.requirePhoto = "";
	}
}

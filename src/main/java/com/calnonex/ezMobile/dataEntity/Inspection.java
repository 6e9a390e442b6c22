/*
 * Bundles an inspection header with untyped group and comment lists; the signature starts null
 * until one is attached.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class Inspection {
	public Header Header;
	public ArrayList JobFactorGroups;
	public ArrayList JobComments;
	public JobSignature JobSignature;

	public Inspection()
	{
		Header = new Header();
		JobFactorGroups = new ArrayList();
		JobComments = new ArrayList();
		JobSignature = null;
	}
}

/*
 * Copies, edits and reads JPEG Exif metadata through Sanselan. Writing works on a mutable
 * TiffOutputSet in outOutputSet. SetOutFile or ReadFile2 loads that set from the destination
 * image, ReadExif loads a second set from a source image, WriteExif merges the source fields in,
 * and the GPS setters change it. Save or WriteFile2 then rewrites the image losslessly through a
 * .tmp file that replaces it. Reading is separate: ReadFile keeps the read-only Exif block in
 * exif, and the Get methods query it, each with a fallback when nothing was loaded.
 */
package com.calnonex.ezMobile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffField;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.constants.TiffConstants;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

public class ExifHelper {
	
	/**
	 * Loaded by ReadExif and read only by WriteExif, so ReadExif must run before WriteExif.
	 */
	private TiffOutputSet inOutputSet 	= null;
	private TiffOutputSet outOutputSet 	= null;
	
	private File		outFile		= null;
	/**
	 * Stays null until a JPEG with Exif is read, and keeps its old value if a later file has no
	 * metadata.
	 */
	private TiffImageMetadata exif	= null;
	
	public void SetOutFile(File file) throws ImageReadException, ImageWriteException, IOException
	{
		outFile = file;
		outOutputSet = getSanselanOutputSet(outFile);
	}
	
	public void ReadExif(File file) throws ImageReadException, ImageWriteException, IOException
	{
		inOutputSet = getSanselanOutputSet(file);
	}

	public void WriteExif() throws ImageReadException, ImageWriteException, IOException
	{
		TiffOutputDirectory exifDirectory = outOutputSet	.getOrCreateExifDirectory();
		List<?>				inDirectories = inOutputSet.getDirectories();
		
		// Each source directory finds or creates an output directory of the same type. Each source
		// field then replaces any field with the same tag, so tags found only in the destination
		// survive and shared tags take the source's value.
		for (int i=0; i<inDirectories.size();i++)
		{
			TiffOutputDirectory curDir 	= (TiffOutputDirectory)inDirectories.get(i);
			List<?>				List 	= curDir.getFields();
			TiffOutputDirectory outDir 	= outOutputSet.findDirectory(curDir.type);
			if (outDir == null) {
				outDir = new TiffOutputDirectory(curDir.type);
				outOutputSet.addDirectory(outDir);
			}
			
			for (int j=0; j<List.size(); j++)
			{
				TiffOutputField field = (TiffOutputField)List.get(j);
				outDir.removeField(field.tag);
				outDir.add(field);
			}
		}
	}

	public void SetGpsInfo(double dLng, double dLat) throws ImageWriteException
	{
	     // Like every writer here, this needs SetOutFile or ReadFile2 first, since outOutputSet
	     // starts as null.
	     outOutputSet.setGPSInDegrees(dLng, dLat);
	}
	
	public void SetGpsTime(Calendar cal) throws ImageWriteException
	{
		TiffOutputDirectory gps = outOutputSet.getGPSDirectory();

		// New fields are encoded in the output set's own byte order so they match the rest of the
		// data.
		int byteOrder = outOutputSet.byteOrder;

		{			
			// Hour, minute and second become three numbers, so 14:05:09 gives 14, 5 and 9.
			// Removing the tag first makes repeated calls replace the stamp instead of adding a
			// second one.
			final TiffOutputField field = TiffOutputField.create(TiffConstants.GPS_TAG_GPS_TIME_STAMP, byteOrder, new Double[] {
										    		new Double(cal.get(Calendar.HOUR_OF_DAY)),
										    		new Double(cal.get(Calendar.MINUTE)),
										    		new Double(cal.get(Calendar.SECOND)) });
			gps.removeField(TiffConstants.GPS_TAG_GPS_TIME_STAMP);
			gps.add(field);
		}

		{
			// The date stamp is an ASCII field holding the text that CommonConstant.mExifFormat
			// produces for the calendar's time.
			final TiffOutputField field = makeField(TiffConstants.GPS_TAG_GPS_DATE_STAMP, byteOrder, CommonConstant.mExifFormat.format(cal.getTime()));
			gps.removeField(TiffConstants.GPS_TAG_GPS_DATE_STAMP);
			gps.add(field);
		}
	}
	
	private TiffOutputField makeField(final TagInfo tagInfo, byte []data) {
		return new TiffOutputField(tagInfo, tagInfo.dataTypes[0], tagInfo.length, data);
	}
	
	private TiffOutputField makeField(final TagInfo tagInfo, final int byteOrder, final String content) throws ImageWriteException
	{
		final TagInfo tagInfoAscii = tagInfo;
		// ASCII values end in a NUL byte, so the count is one more than the text length: a
		// 10-character date gives a count of 11. The tag's first allowed data type is used.
		return new TiffOutputField(tagInfoAscii, tagInfoAscii.dataTypes[0], content.length() + 1, tagInfoAscii.dataTypes[0].writeData(content + '\0', byteOrder));
	}
	
	public void Save()
	{
		// Output goes to a sibling .tmp file because the rewriter reads outFile while it writes.
		File dstFile = new File(outFile.getAbsoluteFile() + ".tmp");
		
		OutputStream os = null;
	      try {
	          os = new FileOutputStream(dstFile);
	          os = new BufferedOutputStream(os);

	          new ExifRewriter().updateExifMetadataLossless(outFile, os, outOutputSet);

	          // The temp file replaces outFile only if the delete succeeds, and otherwise both
	          // files remain. Exceptions are printed and swallowed, so the caller gets no signal.
	          if (outFile.delete()) {
        	   	  dstFile.renameTo(outFile);
	          }
	      } 
	      catch (Exception e) {
	           e.printStackTrace();
	      }
	      finally			{
	      	if (os != null)
	      		try {
					os.close();
				}
	      	    catch (IOException e) {
				}
	      }
	}
	
	public void ReadFile(File file) throws ImageReadException, IOException
	{
		// Null means the file had no metadata. Metadata of another image format fails this cast
		// with a ClassCastException.
		JpegImageMetadata metadata = (JpegImageMetadata)Sanselan.getMetadata(file);

		if (metadata != null) {
			exif = metadata.getExif();		
		}
	}
	
	public Date GetTakeOn() throws ImageReadException
	{
		if (exif != null)
		{
			// A missing, empty or unparsable DateTimeOriginal all fall back to the current time,
			// so the result is never null.
			TiffField takeOnField = exif.findField(TiffConstants.EXIF_TAG_DATE_TIME_ORIGINAL);

			if (takeOnField != null) {
				String takeOn = takeOnField.getStringValue();
				if (!takeOn.equals("")) {
					try {
						
						return CommonConstant.mPhotoDateFormat.parse(takeOn);
					}
					catch (Exception ex) {
						Date dt = Calendar.getInstance().getTime();
						return dt;
					}
				}
			}
		}
		
		Date dt = Calendar.getInstance().getTime();
		return dt;
	}
	
	public String GetGPSDate() throws ImageReadException
	{
		if (exif != null)
		{
			TiffField takeOnField = exif.findField(TiffConstants.GPS_TAG_GPS_DATE_STAMP);
			if (takeOnField != null) {
				return takeOnField.getStringValue();
			}
		}
		
		return "";
	}
	
	public String GetGPSDate2() throws ImageReadException
	{
		if (exif != null)
		{
			// Same lookup as GetGPSDate. It returns an empty string, not null, when no date stamp
			// is present.
			TiffField takeOnField = exif.findField(TiffConstants.GPS_TAG_GPS_DATE_STAMP);
			if (takeOnField != null) {
				return takeOnField.getStringValue();
			}
		}
		
		return "";
	}

	public TiffImageMetadata.GPSInfo GetGpsInfo() throws ImageReadException
	{
		if (exif != null) {
			TiffImageMetadata.GPSInfo gpsInfo = exif.getGPS();
			if (gpsInfo != null) {
				return gpsInfo;
			}
		}
		
		// Null when no Exif was read or the Exif has no GPS block.
		return null;
	}
	
	private TiffOutputSet getSanselanOutputSet(File jpegImageFile)  throws IOException,ImageReadException, ImageWriteException	{
		JpegImageMetadata jpegMetadata = (JpegImageMetadata)Sanselan.getMetadata(jpegImageFile);
		TiffImageMetadata exif = null;
		TiffOutputSet outputSet = null;
		
		if (null != jpegMetadata) {
			// note that exif might be null if no Exif metadata is found.
			exif = jpegMetadata.getExif();
			if (null != exif) {
				// TiffImageMetadata class is immutable (read-only).
				// TiffOutputSet class represents the Exif data to write.
				//
				// Usually, we want to update existing Exif metadata by
				// changing the values of a few fields, or adding a field.
				// In these cases, it is easiest to use getOutputSet() to
				// start with a "copy" of the fields read from the image.
				outputSet = exif.getOutputSet();
			}
		}

		// if file does not contain any exif metadata, we create an empty
		// set of exif metadata. Otherwise, we keep all of the other
		// existing tags.
		if (null == outputSet) {
			outputSet = new TiffOutputSet();
		}
		
		return outputSet;
	}

	public void ReadFile2(File jpegImageFile) throws ImageReadException, ImageWriteException, IOException
	{
		// Replaces the set that SetOutFile loaded but leaves outFile unchanged, so a later Save
		// still writes to the earlier file.
		outOutputSet = getSanselanOutputSet(jpegImageFile);
	}
	
	public void WriteFile2(File jpegImageFile)
	{
		String output = jpegImageFile.getAbsolutePath() + ".tmp";
		FileOutputStream fos = null;
		OutputStream os = null;
		File outImage = null;
		try {
			outImage = new File(output);
			fos = new FileOutputStream(outImage);
			os = new BufferedOutputStream(fos);

			new ExifRewriter().updateExifMetadataLossless(jpegImageFile, os, outOutputSet);
			// The stream is closed and set to null before the rename, so all buffered bytes reach
			// the file and the finally block does not close it again.
			os.close();
			os = null;
			
			// copy temp file over the original
			if (jpegImageFile.delete()) {
				outImage.renameTo(jpegImageFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
				
			// Removes the .tmp file when it was not renamed over the original, for example after a
			// failed write or delete.
			if ((outImage != null) && outImage.exists())
				outImage.delete();
		}
	}
	
	private void copyExifData(File srcImageFile, File destImageFile)
	{
		String output = destImageFile.getAbsolutePath() + ".tmp";
		FileOutputStream fos = null;
		OutputStream os = null;
		File outImage = null;
		try {
			outImage = new File(output);
			
			// Reads the source's Exif into a fresh set and writes it into a copy of the
			// destination image, which then replaces the destination the same way WriteFile2 does.
			TiffOutputSet outputSet = getSanselanOutputSet(srcImageFile);

			fos = new FileOutputStream(outImage);
			os = new BufferedOutputStream(fos);

			new ExifRewriter().updateExifMetadataLossless(destImageFile, os, outputSet);
			os.close();
			os = null;
			
			// copy temp file over the original
			if (destImageFile.delete()) {
				outImage.renameTo(destImageFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
				
			if ((outImage != null) && outImage.exists())
				outImage.delete();
		}
	}
}

/*
 * Keeps one document selection (name, type, size, raw bytes) in a single instance created on the
 * first getInstnce call and shared after that. A value stored with setSelectedDocument can be read
 * back anywhere through getDocument until clearDocument empties it.
 */
package com.alrira.bo;

public class SelectedDocument {
	public static SelectedDocument selectedDocument;
	private String fileName;
	private String fileType;
	private double fileSize;
	private byte[] fileData;
	
	public static SelectedDocument getInstnce() {
		if (selectedDocument == null) {
			selectedDocument = new SelectedDocument();
		}

		return selectedDocument;
	}
	
	/**
	 * Copies the four values field by field; the byte array reference is shared, not duplicated.
	 */
	public void setSelectedDocument(DoumentWhhatsNew doumentWhhatsNew)
	{
		fileName = doumentWhhatsNew.fileName;
		fileType = doumentWhhatsNew.fileType;
		fileSize = doumentWhhatsNew.fileSize;
		fileData = doumentWhhatsNew.fileData;
	}
	
	public DoumentWhhatsNew getDocument()
	{
		DoumentWhhatsNew doc = new DoumentWhhatsNew();
		doc.fileName = fileName;
		doc.fileType = fileType;
		doc.fileSize = fileSize;
		doc.fileData = fileData;
		
		return doc;
	}
	
	/**
	 * Resets text to empty strings rather than null, size to 0 and bytes to null.
	 */
	public void clearDocument()
	{
		fileName = "";
		fileType = "";
		fileSize = 0;
		fileData = null;
	}
	
	public class DoumentWhhatsNew
	{
		public String fileName;
		public String fileType;
		public double fileSize;
		public byte[] fileData;
	}

}

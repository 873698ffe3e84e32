/*
 * One file part for UploadUtil.upload: parameterName and filename fill the part header,
 * contentType gives its type and file supplies the body.
 */
package com.quatelix.simidar.been;

import java.io.File;

public class FormFile {

	public String filename;
	public File file;
	public String parameterName;
	public String contentType;

	public FormFile(String filename, File file, String parameterName,
			String contentType) {
		this.filename = filename;
		this.file = file;
		this.parameterName = parameterName;
		this.contentType = contentType;
	}
}

package com.pridalor.yyt.widget.pic;

import java.io.Serializable;

/**
 * One picture of the phone's gallery.
 */
public class PicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imagePath;
	/** Path of the system thumbnail, or null when there is none. */
	public String thumbnailPath;
	public boolean selected = false;
}

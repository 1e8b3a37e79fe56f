package com.pridalor.yyt.widget.pic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album (gallery folder) and its pictures.
 */
public class PicGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public int count = 0;
	public ArrayList<PicItem> images = new ArrayList<PicItem>();
}

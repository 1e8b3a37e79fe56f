package com.pridalor.yyt.widget.dialog;

//几何信息
class GeometryInfo {
	/**
	 * Plain mutable holder with no logic; every field starts at zero.
	 */
	public int index;
	public float scaleX;// 横坐标缩放
	public float scaleY;// 纵坐标缩放
	public int mode;
	public float scale;// 平均缩放
}

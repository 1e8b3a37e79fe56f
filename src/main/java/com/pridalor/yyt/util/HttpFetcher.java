/*
 * Downloads the body of a URL as text using a blocking GET with 5-second connect and read
 * timeouts. On any failure, including a status other than 200, it prints the stack trace and
 * returns null.
 */
package com.pridalor.yyt.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class HttpFetcher {

	public static String fetchUrlText(String urlText) {
		HttpURLConnection conn = null;
		InputStream in = null;
		ByteArrayOutputStream outputStream = null;
		try {
			// 空格和非ASCII字符（如中文关键字）按UTF-8百分号编码，和手机系统发送时一样
			conn = (HttpURLConnection) new URL(new URI(urlText.replace(" ", "%20")).toASCIIString()).openConnection();// 打开连接
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");

			int code = conn.getResponseCode();
			// Redirects and errors both end up here, and the catch below turns them into a null
			// result.
			if (code != 200) {
				throw new RuntimeException(" responseCode is not 200 ... ");
			}// 获得输入流
			in = conn.getInputStream();
			outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[128];

			int len = 0;// 读取数据
			while ((len = in.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();// 获取数据
			// The bytes are decoded with the platform default charset, not with any charset the
			// response declares.
			return outputStream.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Each resource is closed on its own, and close errors are swallowed, so the
			// connection is still disconnected if a close fails.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

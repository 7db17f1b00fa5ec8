package com.lanvenex.sax;

import android.util.Log;
import android.util.Xml;

import com.lanvenex.modle.RSSData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

/**
 * Fetches an RSS feed over HTTP and builds one RSSData per item element. The current item and the
 * list live in fields, so one instance should run one parse at a time.
 */
public class XmlPullParserUtil {
	RSSData rssData;
	List<RSSData> RSSDataList;

	public String HttpGetXml(String urlStr) {

		Log.i("Lost", "运行HttpGetXml");
		// The URL is requested twice: first to read a charset name from the response's first line,
		// then again for the body decoded with it.
		String encode = UrlEncoding(urlStr);
		HttpGet request_get = new HttpGet(urlStr);
		DefaultHttpClient client = new DefaultHttpClient();
		InputStream is = null;
		String returnStr = "";
		try {
			HttpResponse response = client.execute(request_get);
			// Only an OK response is read; any other status or an exception yields the empty
			// string.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = response.getEntity();
				is = httpEntity.getContent();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(is, encode));
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					returnStr += line + "\n";
					Log.i("Lost", line);
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnStr;
	}

	public List<RSSData> parseXml(String urlStr) throws Exception {

		String xmlString = HttpGetXml(urlStr);

		Log.i("Lost", xmlString);
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(new StringReader(xmlString));
		int eventType = xpp.getEventType();
		Log.i("Lost", String.valueOf(eventType));
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				RSSDataList = new ArrayList<RSSData>();
				Log.i("Lost", "初始化ArrayList");
				break;
			case XmlPullParser.START_TAG:

				// An item tag opens a new RSSData, and title, link, pubDate and description fill
				// the latest one. A title outside an item, such as the channel's own, opens one when
				// none is open, which the first item replaces without it being added.
				if ("item".equals(xpp.getName())) {
					rssData = new RSSData();
				} else if ("title".equals(xpp.getName())) {

					if (rssData == null) {
						rssData = new RSSData();
						Log.i("Lost", "初始化RSSData");
					}
					rssData.setTitle(xpp.nextText().trim());
				} else if ("link".equals(xpp.getName())) {

					rssData.setLink(xpp.nextText());
				} else if ("pubDate".equals(xpp.getName())) {

					rssData.setDate(xpp.nextText());
				} else if ("description".equals(xpp.getName())) {

					rssData.setDescription(xpp.nextText());
				}
				break;	
			case XmlPullParser.END_TAG:
				// An item reaches the list only at its closing tag.
				if ("item".equals(xpp.getName())) {
					Log.i("Lost", rssData.toString());
					RSSDataList.add(rssData);
					rssData = null;
				}
				break;
			}
			eventType = xpp.next(); // 进入下一个元素并触发相应事件
		}
		return RSSDataList;
	}

	private String UrlEncoding(String url) {
		Log.i("Lost", url);
		HttpGet get = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String firstLine = br.readLine();
			// 看服务器返回的首行是否有 GBK、GB2312 或者 utf

			Log.i("Lost", "--------------->" + firstLine);
			is.close();
			// GBK is checked before GB2312, and a match counts only past position 0. UTF-8, XML's
			// default, is returned when nothing matches or the request fails.
			if (firstLine.indexOf("GBK") > 0) {
				Log.i("Lost", "GBK");
				return "GBK";
			}else if(firstLine.indexOf("GB2312") > 0){
				Log.i("Lost", "GB2312");
				return "GB2312";
			} else if (firstLine.indexOf("utf") > 0) {
				return "utf-8";
			} else if (firstLine.indexOf("UTF") > 0) {
				Log.i("Lost", "utf-8");
				return "utf-8";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "utf-8";
	}
}

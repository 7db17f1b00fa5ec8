/*
 * A plain holder for one feed item's title, link, date and description, with one getter and setter
 * per field. Nothing is checked or converted, so each field stays null until its setter is called.
 */
package com.lanvenex.modle;

/**
 * One feed item: XmlPullParserUtil fills it, ActivityNewList reads it. date holds the pubDate.
 */
public class RSSData {
	private String title;
	private String link;
	private String date;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

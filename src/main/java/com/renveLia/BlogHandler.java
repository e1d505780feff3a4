/*
 * SAX handler that turns RSS item elements into Feed objects. startDocument creates a new list.
 * Each start tag begins a fresh text buffer, and an item start tag also begins a new Feed. While
 * inside an item, end tags for pubDate, title, link and creator copy the buffered text into the
 * Feed, and the item end tag appends it to the list. The handler is a lazily created single shared
 * instance, so getFeeds returns the results of the most recent parse.
 */
package com.renveLia;

import com.alrira.bo.Feed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BlogHandler extends DefaultHandler {

	/**
	 * Created on the first getInstance call and reused by every later caller.
	 */
	private static BlogHandler blogHandler = null;

	private ArrayList<Feed> feeds 			= null;
	private StringBuffer buffer 			= null;
	private Feed feed 						= null;
	/**
	 * true only between an item's start and end tags, so channel-level title and link elements are
	 * ignored.
	 */
	private boolean START_PARSING 			= false;

	
	private BlogHandler(){
		super();
	}

	public static BlogHandler getInstance(){

		if( blogHandler == null)
			blogHandler = new BlogHandler();

		return blogHandler;
	}

	public ArrayList<Feed> getFeeds(){
		return this.feeds;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.feeds = new ArrayList<Feed>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Each start tag replaces the buffer, so an element's text only counts what was read after
		// the most recent start tag.
		this.buffer = new StringBuffer();
		if(localName.equalsIgnoreCase("item"))
		{
			this.feed = new Feed();
			START_PARSING = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {

		if(this.buffer != null)
			this.buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {

		super.endElement(uri, localName, qName);
		if(START_PARSING){
			
			// Matching uses the local name, so a prefixed element such as dc:creator is recognised
			// as creator only when the parser reports local names.
			if(localName.equalsIgnoreCase("pubDate")){
				this.feed.setPublished(this.buffer.toString());
			}
			else if(localName.equalsIgnoreCase("title")){
				this.feed.setTitle(this.buffer.toString());
			}
			else if(localName.equalsIgnoreCase("link")){
				this.feed.setLink(this.buffer.toString());
			}
			else if(localName.equalsIgnoreCase("creator")){
				this.feed.setAuthorName(this.buffer.toString());
			}
			else if(localName.equalsIgnoreCase("item")){
				// The Feed is added to the list and then cleared, so text outside items cannot
				// change it.
				feeds.add(this.feed);
				this.feed = null;
				START_PARSING = false;
			}
		}
	}
}

/*
 * Holds one message and keeps its video payload in two forms, a Gson JSON string and a VideoInfo
 * object. It converts lazily between the two only for messages whose msgType is 1. The other
 * fields are plain state with getters and setters, and getDate caches a Date built from the
 * timestamp.
 */
package com.dorvimex.yueding.model;

import com.google.gson.Gson;
import com.dorvimex.yueding.bean2.VideoInfo;

import java.util.Date;

public class MessageItem {
	/**
	 * Status values; setStatus stores any int without checking it against these.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_FINISHED = 2;
	public static final int STATE_FAILED = 3;
	private Date date;
	long id;
	String json;
	int status;
	VideoInfo item;
	private long timestamp;
	boolean selected = false;
	int type;
	int msgType;
	/**
	 * Stays -1 until setVideoId is called.
	 */
	long videoId = -1;
	boolean read;

	public MessageItem(int msgType) {
		this.msgType = msgType;
	}

	public long getId() {
		return id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getMsgType() {
		return msgType;
	}

	/**
	 * Serializes item into json on the first call, but only when msgType is 1, json is null and
	 * item is set. The result is cached, so later changes inside item are not reflected until
	 * setItem clears json.
	 */
	public String getJson() {
		// only messages of type 1 carry a serialized video
		if (msgType == 1 && json == null) {
			if (item != null) {
				Gson gson = new Gson();
				json = gson.toJson(item, VideoInfo.class);
			}
		}
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * Parses json into item on first need when msgType is 1. A parse failure is printed and
	 * swallowed, leaving item null so the next call tries again. setJson does not clear item, so
	 * after a successful parse a new json string is not re-read.
	 */
	public VideoInfo getItem() {
		if (item == null && msgType == 1) {
			if (json != null) {
				Gson gson = new Gson();
				try {
					item = gson.fromJson(json, VideoInfo.class);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return item;
	}

	public void setItem(VideoInfo item) {
		// Clearing json forces getJson to re-serialize the new item.
		this.json = null;
		this.item = item;
	}

	public Date getDate() {
		// The Date is built once; a later setTimestamp does not change an already cached date.
		if (date == null) {
			date = new Date(timestamp);
		}
		return date;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setSelected(boolean select) {
		this.selected = select;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setVideoId(long videoId) {
		this.videoId = videoId;
	}

	public long getVideoId() {
		return videoId;
	}
	
	public void setRead(boolean read) {
		this.read = read;
	}
	
	public boolean isRead() {
		return read;
	}
}

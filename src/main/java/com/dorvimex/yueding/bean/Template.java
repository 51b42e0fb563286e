/*
 * One object serves both as a Gson-parsed template entry and as a record of its local files. The
 * seven annotated fields come from the server, while id, the path fields and the download state
 * and percent are set through the setters. Under Gson's default naming, an unannotated field still
 * maps a key of the same name, so a reply with an "id" key would fill id too. Being Serializable,
 * a Template travels through Java serialization together with its device-side fields.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video or music template: what the server lists (TemplateResponse) and, for the device-only
 * fields, where its downloaded and unpacked files are (the template tables).
 */
public class Template implements Serializable {
	/**
	 * Kept apart from templateId, the server's key; it is filled by setId or by a same-named key.
	 */
	int id;
	@SerializedName("templateId")
	int templateId;
	@SerializedName("templateType")
	int templateType;
	@SerializedName("name")
	String name;
	@SerializedName("picUrl")
	String picUrl;
	@SerializedName("bigPicUrl")
	String bigPicUrl;
	@SerializedName("downloadUrl")
	String downloadUrl;
	/**
	 * This and the head, start, loop, mask and music paths below locate the template's files on
	 * the device; each is null until set.
	 */
	String localSavePath;
	String headPath;
	String startPath;
	String startMaskPath;
	String loopPath;
	String loopMaskPath;
	String musicPath;
	/**
	 * downloadState and downloadPercent start at 0; only their setters change them, and no range
	 * is enforced here.
	 */
	int downloadState;
	int downloadPercent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLocalSavePath() {
		return localSavePath;
	}

	public void setLocalSavePath(String localSavePath) {
		this.localSavePath = localSavePath;
	}

	public String getHeadPath() {
		return headPath;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public String getStartPath() {
		return startPath;
	}

	public void setStartPath(String startPath) {
		this.startPath = startPath;
	}

	public String getStartMaskPath() {
		return startMaskPath;
	}

	public void setStartMaskPath(String startMaskPath) {
		this.startMaskPath = startMaskPath;
	}

	public String getLoopPath() {
		return loopPath;
	}

	public void setLoopPath(String loopPath) {
		this.loopPath = loopPath;
	}

	public String getLoopMaskPath() {
		return loopMaskPath;
	}

	public void setLoopMaskPath(String loopMaskPath) {
		this.loopMaskPath = loopMaskPath;
	}

	public String getMusicPath() {
		return musicPath;
	}

	public void setMusicPath(String musicPath) {
		this.musicPath = musicPath;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public int getDownloadPercent() {
		return downloadPercent;
	}

	public void setDownloadPercent(int downloadPercent) {
		this.downloadPercent = downloadPercent;
	}
}

/*
 * A response body that describes one template and is filled by Gson: an id, a display name,
 * preview names and URLs, and names for the head, start, start mask, loop, loop mask and music
 * parts. Each field maps to one JSON key through its SerializedName and has a plain getter and
 * setter. The BaseResponse fields come with it by inheritance.
 */
package com.dorvimex.yueding.model2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class TemplateInfo extends BaseResponse {

    /**
     * Only the SerializedName keys reach JSON, not the m-prefixed Java names. Renaming a field
     * leaves parsing unchanged, but if a key changes, responses that still use the old key leave
     * the field at its default.
     */
    @SerializedName("id")
    int mTemplateId;

    @SerializedName("preview")
    String mPreviewName;

    /**
     * The JSON key "picUrl" fills mPreviewUrl, which is exposed as getPreviewUrl.
     */
    @SerializedName("picUrl")
    String mPreviewUrl;

    @SerializedName("name")
    String mName;

    @SerializedName("head")
    String mHeadName;

    @SerializedName("start")
    String mStartName;

    @SerializedName("start_mask")
    String mStartMaskName;

    @SerializedName("loop")
    String mLoopName;

    @SerializedName("loop_mask")
    String mLoopMaskName;

    @SerializedName("loop_preview")
    String mLoopPreviewUrl;

    /**
     * A missing key leaves this field and the other strings null, and leaves mTemplateId at 0.
     */
    @SerializedName("music")
    String mMusicName;

    public int getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(int mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    public String getPreviewName() {
        return mPreviewName;
    }

    public void setPreviewName(String mPreviewName) {
        this.mPreviewName = mPreviewName;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public void setPreviewUrl(String mPreviewUrl) {
        this.mPreviewUrl = mPreviewUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getHeadName() {
        return mHeadName;
    }

    public void setHeadName(String mHeadName) {
        this.mHeadName = mHeadName;
    }

    public String getStartName() {
        return mStartName;
    }

    public void setStartName(String mStartName) {
        this.mStartName = mStartName;
    }

    public String getStartMaskName() {
        return mStartMaskName;
    }

    public void setStartMaskName(String mStartMaskName) {
        this.mStartMaskName = mStartMaskName;
    }

    public String getLoopName() {
        return mLoopName;
    }

    public void setLoopName(String mLoopName) {
        this.mLoopName = mLoopName;
    }

    public String getLoopMaskName() {
        return mLoopMaskName;
    }

    public void setLoopMaskName(String mLoopMaskName) {
        this.mLoopMaskName = mLoopMaskName;
    }

    public String getLoopPreviewUrl() {
        return mLoopPreviewUrl;
    }

    public void setLoopPreviewUrl(String loopPreviewUrl) {
        this.mLoopPreviewUrl = loopPreviewUrl;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
    }
}

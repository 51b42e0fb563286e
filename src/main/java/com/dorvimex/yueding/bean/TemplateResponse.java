/*
 * Decodes a reply holding a result object and two lists of the same Template type, one from
 * "templateInfos" and one from "musicInfos". Only the JSON key decides which list an entry lands
 * in.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResultHeader;
    @SerializedName ("templateInfos")
    List<Template> mVideoTemplateList;
    @SerializedName ("musicInfos")
    List<Template> mMusicTemplateList;

    public List<Template> getMusicTemplateList() {
        return mMusicTemplateList;
    }

    public ApiResult getResultHeader() {
        return mResultHeader;
    }

    public List<Template> getVideoTemplateList() {
        return mVideoTemplateList;
    }
}

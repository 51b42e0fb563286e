/*
 * Carries the state of the skill video submit page: the result status, whether to show the apply
 * button, and a button state with a reason text for each of the personal info and skill video
 * steps. The three int states are compared with the constants at the end of the class.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Skill video submit page info
 */

public class SkillVideoResponse extends BaseResponse {

    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("applyButton")
    int mApplyButton;

    /**
     * Filled from "infoButton" and compared with the PERFECT_PERSONAL_INFO codes.
     */
    @SerializedName("infoButton")
    int mPerfectInfoButton;

    @SerializedName("infoReason")
    String mPerfectInfoReason;

    /**
     * Filled from "videoUseButton" and compared with the ADD_SKILL_VIDEO codes.
     */
    @SerializedName("videoUseButton")
    int mAddSkillVideoButton;

    @SerializedName("videoUseReason")
    String mAddSkillVideoReason;

    public ApiResult getResult() {
        return mResult;
    }

    public int getApplyButton() {
        return mApplyButton;
    }

    public int getPerfectInfoButton() {
        return mPerfectInfoButton;
    }

    public String getPerfectInfoReason() {
        return mPerfectInfoReason;
    }

    public int getAddSkillVideoButton() {
        return mAddSkillVideoButton;
    }

    public String getAddSkillVideoReason() {
        return mAddSkillVideoReason;
    }

    /**
     * A missing key leaves 0, which reads as APPLY_BUTTON_HIDE here and as the SHOW code in each
     * of the other two groups.
     */
    public static final int APPLY_BUTTON_HIDE = 0;
    public static final int APPLY_BUTTON_SHOW = 1;

    public static final int PERFECT_PERSONAL_INFO_SHOW = 0;
    public static final int PERFECT_PERSONAL_INFO_FINISHED = 1;
    public static final int PERFECT_PERSONAL_INFO_ONGOING = 2;

    public static final int ADD_SKILL_VIDEO_SHOW = 0;
    public static final int ADD_SKILL_VIDEO_FINISHED = 1;
    public static final int ADD_SKILL_VIDEO_ONGOING = 2;
}

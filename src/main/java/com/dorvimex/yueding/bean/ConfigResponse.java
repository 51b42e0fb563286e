/*
 * Bundles the app-wide configuration sent by the server: prices and fee tables, gift, clothes,
 * skill and tag lists, rule and prompt texts, banners and per-minute rates. Gson fills each field
 * from the JSON key in its annotation. The getters return the stored values and lists directly, so
 * a caller that edits a returned list changes this object. Keys absent from the reply leave
 * reference fields null and numeric ones 0, so lists must be checked before iterating. The nested
 * PriceItem type is shared by three of the tables.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.GiftInfo;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.bean2.PrivilegeInfo;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.TitleCard;
import com.dorvimex.yueding.bean2.UserTag;

import java.util.List;

/**
 * Configuration Response to Network Requests
 */

public class ConfigResponse extends BaseResponse {

    /**
     * The getters here come before their fields; each one returns the field whose JSON key
     * matches.
     */
    public String getCompetitionBanner() {
        return mCompetitionBanner;
    }

    public int getStarCount() {
        return mStarCount;
    }

    public List<StarSkill> getCommonSkills() {
        return mCommonSkills;
    }

    /**
     * Reads the field filled from the "customButtonText" key.
     */
    public String getBookBtnText() {
        return mBookBtnText;
    }

    /**
     * Reads the field filled from the "templatePromtText" key.
     */
    public String getNewTemplateTipsText() {
        return mNewTemplateTipsText;
    }

    /**
     * The start and end of the new-year window are raw longs as sent, with no unit set in this
     * class; both are 0 when absent.
     */
    public long getNewYearStartTime() {
        return mNewYearStartTime;
    }

    public long getNewYearEndTime() {
        return mNewYearEndTime;
    }

    /**
     * Returns the int from the "newuserGive" key, the only field here without the m prefix.
     */
    public int getNewUserGive() {
        return newuserGive;

    }

    @SerializedName("competitionBanner")
    String mCompetitionBanner;

    @SerializedName("starCount")
    int mStarCount;

    @SerializedName("commonSkills")
    List<StarSkill> mCommonSkills;

    @SerializedName("customButtonText")
    String mBookBtnText;

    @SerializedName("templatePromtText")
    String mNewTemplateTipsText;

    @SerializedName("newYearStartTime")
    long mNewYearStartTime;

    @SerializedName("newYearEndTime")
    long mNewYearEndTime;

    @SerializedName("newuserGive")
    int newuserGive;

    @SerializedName("result")
    ApiResult mResult;

    //male clothes
    @SerializedName("maleClothesList")
    List<GiftInfo> mMaleClothesList;

    //female clothes
    @SerializedName("femaleClothesList")
    List<GiftInfo> mFemaleClothesList;

    @SerializedName("skillList")
    List<StarSkill> mSkillList;

    /**
     * Plain integer amounts, unlike the PriceItem tables, which pair a fee with coins and a
     * comment.
     */
    @SerializedName("rewardCustPriceList")
    List<Integer> mRewardCustPriceList;

    @SerializedName("pricePerHour")
    int mPricePerHour;

    /**
     * All three PriceItem lists use the same element type, so each row has fee, coin, handselCoin
     * and comment fields even where a list does not send all of them; unsent ones stay 0 or null.
     */
    @SerializedName("rewardPriceList")
    List<PriceItem> mRewardPriceList;

    @SerializedName("giftGiveCountList")
    List<PriceItem> mGiftGiveCountList;

    @SerializedName("increasePriceList")
    List<Integer> mIncreasePriceList;

    @SerializedName("giftList")
    List<ShopItem> mGiftList;

    /**
     * Filled from "payFeeList" and read through getRechargeFeeList.
     */
    @SerializedName("payFeeList")
    List<PriceItem> mRechargeFeeList;

    /**
     * Kept as one string exactly as sent; this class does not split it.
     */
    @SerializedName("sensitiveWords")
    String mSensitiveWords;

    @SerializedName("registComment")
    String mRegistComment;

    @SerializedName("loginGivePic")
    String mLoginGivePic;

    //user tag
    @SerializedName("userAllTagList")
    List<UserTag> mUserAllTagList;

    /**
     * The male and female lists are parsed from their own keys, independently of userAllTagList;
     * nothing here checks that they are subsets of it.
     */
    @SerializedName("userMaleTagList")
    List<UserTag> mUserMaleTagList;

    @SerializedName("userFemaleTagList")
    List<UserTag> mUserFemaleTagList;

    //video skill price
    @SerializedName("videoUseFeeList")
    List<PrivilegeInfo> mVideoUseFeeList;

    //vote coin
    @SerializedName("voteCoin")
    int mVoteCoin;

    //ugc
    @SerializedName("ugcBanner")
    JumpAction mUgcBanner;

    @SerializedName("ugcCashRule")
    String mUgcCashRule;

    //coin to call time
    @SerializedName("comCoinToTimeInfos")
    List<PrivilegeInfo> mComCoinToTimeInfosList;

    //star match
    @SerializedName("competitionRule")
    String mCompetitionRule;

    @SerializedName("ugcApplyRule")
    String mUgcApplyRule;

    //star welfare list
    @SerializedName("starRewardList")
    List<TitleCard> mStarWelfareList;

    /**
     * Stored as the string sent under "FAQPageUrl", with no checking of its form.
     */
    @SerializedName("FAQPageUrl")
    String mFAQPageUrl;

    //consume coin per minute
    @SerializedName("coinPerMin")
    int mCoinPerMin;

    //call prompt
    @SerializedName("videoChatReasons")
    String[] mVideoChatReasons;

    //praise count per minute
    @SerializedName("praiseCountPerMin")
    int mPraiseCountPerMin;


    /**
     * The parse status for this reply; the other getters return null or 0 for whatever the server
     * left out.
     */
    public ApiResult getResult() {
        return mResult;
    }

    public List<GiftInfo> getMaleClothesList() {
        return mMaleClothesList;
    }

    public List<GiftInfo> getFemaleClothesList() {
        return mFemaleClothesList;
    }

    public List<StarSkill> getSkillList() {
        return mSkillList;
    }

    public List<Integer> getRewardCustPriceList() {
        return mRewardCustPriceList;
    }

    public int getPricePerHour() {
        return mPricePerHour;
    }

    public List<PriceItem> getRewardPriceList() {
        return mRewardPriceList;
    }

    public List<PriceItem> getGiftGiveCountList() {
        return mGiftGiveCountList;
    }

    public List<Integer> getIncreasePriceList() {
        return mIncreasePriceList;
    }

    public List<ShopItem> getGiftList() {
        return mGiftList;
    }

    public List<PriceItem> getRechargeFeeList() {
        return mRechargeFeeList;
    }

    public String getSensitiveWords() {
        return mSensitiveWords;
    }

    public String getRegistComment() {
        return mRegistComment;
    }

    public String getLoginGivePic() {
        return mLoginGivePic;
    }

    public List<UserTag> getUserAllTagList() {
        return mUserAllTagList;
    }

    public List<UserTag> getUserMaleTagList() {
        return mUserMaleTagList;
    }

    public List<UserTag> getUserFemaleTagList() {
        return mUserFemaleTagList;
    }

    public List<PrivilegeInfo> getVideoUseFeeList() {
        return mVideoUseFeeList;
    }

    public int getVoteCoin() {
        return mVoteCoin;
    }

    public JumpAction getUgcBanner() {
        return mUgcBanner;
    }

    public String getUgcCashRule() {
        return mUgcCashRule;
    }

    /**
     * Returns the PrivilegeInfo list from the "comCoinToTimeInfos" key.
     */
    public List<PrivilegeInfo> getComCoinToTimeInfosList() {
        return mComCoinToTimeInfosList;
    }

    public String getCompetitionRule() {
        return mCompetitionRule;
    }

    public String getUgcApplyRule() {
        return mUgcApplyRule;
    }

    /**
     * Returns the TitleCard list parsed from "starRewardList".
     */
    public List<TitleCard> getStarWelfareList() {
        return mStarWelfareList;
    }

    public String getFAQPageUrl() {
        return mFAQPageUrl;
    }

    public int getCoinPerMin() {
        return mCoinPerMin;
    }

    /**
     * Returns the array as held; a caller that writes into it changes the stored array.
     */
    public String[] getVideoChatReasons() {
        return mVideoChatReasons;
    }

    public int getPraiseCountPerMin() {
        return mPraiseCountPerMin;
    }

    /**
     * One row of a price table: a fee, a coin amount, an extra handselCoin amount and a display
     * comment, each read from its JSON key.
     */
    public static class PriceItem {
        @SerializedName("fee")
        int fee;

        @SerializedName("coin")
        int coin;

        @SerializedName("handselCoin")
        int handselCoin;

        @SerializedName("comment")
        String comment;

        public int getFee() {
            return fee;
        }

        public String getComment() {
            return comment;
        }

        public int getCoin() {
            return coin;
        }

        public int getHandselCoin() {
            return handselCoin;
        }

        /**
         * Builds a row in code with only comment and fee set, so coin and handselCoin stay 0. Gson
         * does not run this constructor when it creates rows from JSON, so parsed rows get their
         * values only from the keys.
         */
        public PriceItem(String comment, int fee) {
            this.comment = comment;
            this.fee = fee;
        }
    }
}

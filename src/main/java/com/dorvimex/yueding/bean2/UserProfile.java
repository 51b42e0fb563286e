/*
 * Gson-mapped user record that holds identity, display data, social counts, order statistics and a
 * skill list, mostly as fields mapped from JSON keys with plain accessors. A few methods add
 * logic: the isYd flag is stored as an int and exposed as a boolean, and sex is converted between
 * its int code and localized strings from app resources. getStarKillBean looks up one skill in
 * mSkillList by id. Constructors cover empty, view-type-only, id-only and partly filled instances
 * for building profiles locally.
 */
package com.dorvimex.yueding.bean2;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基本属性信息
 */
public class UserProfile extends BaseResponse implements Serializable {
    /**
     * mViewType holds one of these two values and defaults to 0, which is VIEW_TYPE_IMAGEVIEW.
     */
    public final static int VIEW_TYPE_IMAGEVIEW = 0;
    public final static int VIEW_TYPE_TEXTVIEW = 1;
    /**
     * Java serialization checks this fixed value on reading, so changing it makes profiles
     * serialized before the change unreadable.
     */
    private final static long serialVersionUID = 1234567893333L;

    /**
     * getSexInt returns these same codes, 1 and 2, while getSexStr compares against the literal 1.
     */
    public final static int SEX_BOY = 1;
    public final static int SEX_GIRL = 2;

    public final static int USER_TYPE_NORMAL = 0;// 普通用户
    public final static int USER_TYPE_STAR = 1;// 明星
    public final static int USER_TYPE_PUBLIC = 2;// 公众号

    public static final int JUMP_TO_NORMAL_STARCENTER = 0;
    public static final int JUMP_TO_STAR_STARCENTEER = 1;

    private int mViewType = 0;

    @SerializedName("userId")
    private long mUserId;// 用户id

    @SerializedName("userNum")
    private String mUserNum;// 用户对外展示的id

    @SerializedName("name")
    private String mName;

    @SerializedName("avatarUrl")
    private String mAvatarUrl;

    @SerializedName("backgroundUrl")
    private String mBgUrl;

    @SerializedName("follow")
    private int mFollow;// 关注

    @SerializedName("fans")
    private int mFans;// 粉丝

    @SerializedName("amount")
    private int mAmount;

    /**
     * 用户预定次数
     */
    @SerializedName("userCustomNum")
    private int mUserBookNum;

    /**
     * 明星被预定的次数
     */
    @SerializedName("starCustomNum")
    private int mStarBookNum;

    @SerializedName("birthday")
    private String mBirthday;

    @SerializedName("sex")
    private int mSex;

    @SerializedName("constellation")
    private String mConstellation;

    @SerializedName("age")
    private int mAge;

    @SerializedName("score")
    private float mScore;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("clientID")
    private String mClientId;

    /**
     * May be null when the key is absent. The getter returns this same list, so a caller that
     * changes it changes this profile.
     */
    @SerializedName("userTagList")
    private List<UserTag> mUserTagList;

    public List<UserTag> getUserTagList() {
        return mUserTagList;
    }

    public void setUserTagList(List<UserTag> userTagList) {
        this.mUserTagList = userTagList;
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    public void setUserNum(String userNum) {
        this.mUserNum = userNum;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setFollow(int follow) {
        this.mFollow = follow;
    }

    public void setFans(int fans) {
        this.mFans = fans;
    }

    public void setAmount(int amount) {
        this.mAmount = amount;
    }

    public void setUserBookNum(int userBookNum) {
        this.mUserBookNum = userBookNum;
    }

    public void setStarBookNum(int starBookNum) {
        this.mStarBookNum = starBookNum;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    public void setConstellation(String constellation) {
        this.mConstellation = constellation;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public void setScore(float score) {
        this.mScore = score;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    /**
     * setClientID and setClientId both write the same field, mClientId.
     */
    public void setClientID(String clientID) {
        this.mClientId = clientID;
    }

    /**
     * Static helpers that only return the view type constants.
     */
    public static int getViewTypeImageview() {
        return VIEW_TYPE_IMAGEVIEW;
    }

    public static int getViewTypeTextview() {
        return VIEW_TYPE_TEXTVIEW;
    }

    /**
     * 是否可约单
     */
    @SerializedName("isYd")
    private int mIsCanYd;

    /**
     * Only a stored 1 reads as true; 0, 2 or any other code reads as false.
     */
    public boolean getIsCanYd() {
        return mIsCanYd == 1;
    }

    /**
     * Writes only 1 or 0, so any other server code is lost once this setter is used.
     */
    public void setIsCanYd(boolean isCanYd) {
        if (isCanYd) {
            mIsCanYd = 1;
        } else {
            mIsCanYd = 0;

        }
    }

    /**
     * 统计口袋里的红包
     */
    @SerializedName("redEnvelope")
    private float mRedPacket;

    /**
     * Held as a float, unlike the int counts, so fractional JSON amounts are kept; there is no
     * setter.
     */
    public float getRedPacket() {
        return mRedPacket;
    }

    @SerializedName("type")
    private int mType;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String mClientId) {
        this.mClientId = mClientId;
    }

    /**
     * 经验值
     */
    @SerializedName("devote")
    private int mDevote;
    @SerializedName("likeCount")
    private int mLikeCount;
    @SerializedName("lastLoginTime")
    private String mLastLoginTime;
    @SerializedName("location")
    private String mLocation;
    /**
     * Order speed and rate arrive as strings and are returned unparsed.
     */
    @SerializedName("customSpeed")
    private String mOrderSpeed;
    @SerializedName("customRate")
    private String mOrderRate;
    /**
     * The JSON key "unDoneCustom" fills mUnDoOrderCount.
     */
    @SerializedName("unDoneCustom")
    private int mUnDoOrderCount;

    @SerializedName("giveGift")
    private int mGiveGift;
    @SerializedName("giveReward")
    private int mGiveReward;
    @SerializedName("receiveReward")
    private int mGetReward;
    @SerializedName("receiveGift")
    private int mGetGift;

    @SerializedName("jumpType")
    private int mJumpType;

    @SerializedName("juntoId")
    private int mGroupId;

    /**
     * The key "charmNum" fills mUserCp, which is read through getUserCp.
     */
    @SerializedName("charmNum")
    private long mUserCp;

    @SerializedName("skillList")
    private List<StarSkill> mSkillList;

    @SerializedName("income")
    private int mIncome;

    public int getIncome() {
        return mIncome;
    }

    public void setIncome(int income) {
        this.mIncome = income;
    }

    public String getOrderSpeed() {
        return mOrderSpeed;
    }

    public int getGetGift() {
        return mGetGift;
    }

    public int getGiveGift() {
        return mGiveGift;
    }

    public int getGetReward() {
        return mGetReward;
    }

    public int getGiveReward() {
        return mGiveReward;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public long getUserCp() {
        return mUserCp;
    }

    public List<StarSkill> getSkillList() {
        return mSkillList;
    }

    public String getLastLoginTime() {
        return mLastLoginTime;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserNum() {
        return mUserNum;
    }

    public String getName() {
        return mName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public int getFollow() {
        return mFollow;
    }

    public int getFans() {
        return mFans;
    }

    public int getAmount() {
        return mAmount;
    }

    public int getUserBookNum() {
        return mUserBookNum;
    }

    public int getStarBookNum() {
        return mStarBookNum;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public int getDevote() {
        return mDevote;
    }

    /**
     * Unlike the other setters, this one returns the value it stored.
     */
    public int setDevote(int devote) {
        this.mDevote = devote;
        return devote;
    }

    public int getSex() {
        return mSex;
    }

    public String getConstellation() {
        return mConstellation;
    }

    public int getAge() {
        return mAge;
    }

    public float getScore() {
        return mScore;
    }

    public String getComment() {
        return mComment;
    }

    /**
     * Gson can build instances through this no-argument constructor, and every field starts at 0,
     * 0.0f or null.
     */
    public UserProfile() {
    }

    /**
     * Overload pitfall: new UserProfile(5) binds to this int constructor and sets the view type;
     * pass 5L to set a user id through the long constructor.
     */
    public UserProfile(int type) {
        mViewType = type;
    }

    public UserProfile(long uid) {
        this.mUserId = uid;
    }

    /**
     * Fills only the basic identity fields, leaving counts, lists and type at their defaults.
     */
    public UserProfile(long userId, String name, String avatarUrl, String bgUrl, String birthday, int sex, String constellation, int age, String comment) {
        this.mUserId = userId;
        this.mName = name;
        this.mAvatarUrl = avatarUrl;
        this.mBgUrl = bgUrl;
        this.mBirthday = birthday;
        this.mSex = sex;
        this.mConstellation = constellation;
        this.mAge = age;
        this.mComment = comment;
    }

    /**
     * score is an int that widens into the float field, so 4 becomes 4.0f, and bookNum goes to
     * mUserBookNum.
     */
    public UserProfile(String name, String avatarUrl, int bookNum,
                       int fans, int score) {
        this.mName = name;
        this.mAvatarUrl = avatarUrl;
        this.mUserBookNum = bookNum;
        this.mFans = fans;
        this.mScore = score;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Returns an empty string for a null context. mSex 1 gives the male string, and every other
     * value, including 0 on an unset profile and 2, gives the female string.
     */
    public String getSexStr(Context context) {
        if (context == null)
            return "";

        if (1 == mSex)
            return context.getString(R.string.my_info_gender_male);

        return context.getString(R.string.my_info_gender_female);
    }

    /**
     * Reverse of getSexStr: matches sexStr exactly against the two localized strings and returns 1
     * or 2. It returns -1 for null or empty input, a null context or any other text, such as a
     * string from another locale. It does not read or write mSex.
     */
    public int getSexInt(Context context, String sexStr) {
        int ret = -1;
        if (null == sexStr || null == context || "".equals(sexStr))
            return ret;

        if (sexStr.equals(context.getString(R.string.my_info_gender_male))) {
            ret = 1;
        } else if (sexStr.equals(context.getString(R.string.my_info_gender_female))) {
            ret = 2;
        }

        return ret;
    }

    /**
     * Linear search of mSkillList for the first non-null skill whose getId() equals id. Returns
     * null when the list is null or empty or has no match, so callers must null-check.
     */
    public StarSkill getStarKillBean(int id) {
        if (null != mSkillList) {
            int len = mSkillList.size();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Skips null entries the list may hold after JSON parsing.
                    if (null != mSkillList.get(i)) {
                        if (mSkillList.get(i).getId() == id) {
                            return mSkillList.get(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    public int getUnDoOrderCount() {
        return mUnDoOrderCount;
    }

    public String getOrderRate() {
        return mOrderRate;
    }

    public int getJumpType() {
        return mJumpType;
    }

    public String getLocation() {
        return mLocation;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

}

/*
 * Gson-mapped card that holds only a title, a comment and a picture, all read-only.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class TitleCard extends BaseResponse {
	@SerializedName("title")
	String mTitle;
	@SerializedName("comment")
	String mComment;
	@SerializedName("pic")
	String mPic;

	public String getTitle() {
		return mTitle;
	}

	public String getComment() {
		return mComment;
	}

	public String getPic() {
		return mPic;
	}

}

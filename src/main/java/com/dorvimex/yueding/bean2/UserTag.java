/*
 * Gson reads the id from the "ide" key, not "id", and the comment from "comment"; equals and
 * hashCode look at the id alone.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tag a user picks for a profile; tags with the same id are the same tag.
 */
public class UserTag implements Serializable {

    @SerializedName("ide")
    private int id;

    @SerializedName("comment")
    private String comment;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and it lets a subclass equal a UserTag with the same id.
        return o instanceof UserTag && ((UserTag) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

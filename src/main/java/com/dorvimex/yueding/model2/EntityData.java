/*
 * A response body that adds a list of PushMessage.MsgEntity to the fields inherited from
 * BaseResponse, filled by Gson from the "entities" key.
 */
package com.dorvimex.yueding.model2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean2.PushMessage;

import java.io.Serializable;
import java.util.List;

public class EntityData extends BaseResponse implements Serializable{

    public List<PushMessage.MsgEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<PushMessage.MsgEntity> entities) {
        this.entities = entities;
    }

    /**
     * Stays null when the key is absent from the JSON, so callers of getEntities must allow for
     * null.
     */
    @SerializedName("entities")
    List<PushMessage.MsgEntity> entities;
}

/*
 * Holds a RushOrder, a PlayerConfig and an int kind for one list row.
 */
package com.dorvimex.yueding.model2;

import com.dorvimex.yueding.bean2.RushOrder;

/**
 * One row of a feed list: its kind (how the adapter shows it) and the RushOrder it shows.
 */
public class CollectionItem{
    public static final int KIND_NORMAL = 0;
    public static final int KIND_VIP = 1;
    /**
     * Starts as KIND_NORMAL (0). The setter accepts any int.
     */
    private int kind; // 类型

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * Null until setConfig is called.
     */
    private PlayerConfig config;

    public RushOrder getRushOrder() {
        return videoItem;
    }

    public void setRushOrder(RushOrder videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * Null until setRushOrder is called.
     */
    private RushOrder videoItem;

    /**
     * getType and setType read and write kind; KIND_NORMAL and KIND_VIP are the named values.
     */
    public int getType() {
        return kind;
    }

    public void setType(int kind) {
        this.kind = kind;
    }
}

package com.dorvimex.yueding.model2;

import com.dorvimex.yueding.bean2.RushOrder;

public class ItemSetting{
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

    private PlayerConfig config;

    public RushOrder getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(RushOrder videoItem) {
        this.videoItem = videoItem;
    }

    private RushOrder videoItem;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}

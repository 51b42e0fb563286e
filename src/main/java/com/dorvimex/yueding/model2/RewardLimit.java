/*
 * Holds an amount and a count as plain ints. The four TIER_ constants are fixed values rising from
 * 10 to 500, and no method here reads them.
 */
package com.dorvimex.yueding.model2;

public class RewardLimit {
    public static final int TIER_SMALL = 10;
    public static final int TIER_MEDIUM = 50;
    public static final int TIER_LARGE = 100;
    public static final int TIER_XLARGE = 500;
    int amount;
    int count;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}

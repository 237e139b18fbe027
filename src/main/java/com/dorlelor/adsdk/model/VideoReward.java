package com.dorlelor.adsdk.model;

/**
 * The reward for a watched video: a currency name and amount, or a failed reward.
 */
public class VideoReward {
    private final String name;
    private final int amount;
    private final boolean success;

    private VideoReward(String name, int amount, boolean success) {
        this.name = name;
        this.amount = amount;
        this.success = success;
    }

    public static VideoReward create(String name, int amount) {
        return new VideoReward(name, amount, true);
    }

    public static VideoReward failed() {
        return new VideoReward("", 0, false);
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isSuccess() {
        return success;
    }
}

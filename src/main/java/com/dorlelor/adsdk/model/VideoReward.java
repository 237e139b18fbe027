package com.dorlelor.adsdk.model;

/**
 * The reward for a watched video: a currency name and amount, or a failed reward (empty name, 0).
 */
public class VideoReward {
    private final String name;
    private final int amount;

    private VideoReward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    public static VideoReward create(String name, int amount) {
        return new VideoReward(name, amount);
    }

    public static VideoReward failed() {
        return new VideoReward("", 0);
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }
}

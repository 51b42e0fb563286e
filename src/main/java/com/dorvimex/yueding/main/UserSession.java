/*
 * Holds plain getters and setters over this state. updateAmount and updateIncome change the wallet
 * and announce the change through MessageCenter (100013 and 100033), while updateDevote changes it
 * without a broadcast, and all three do nothing when no wallet is set. Some methods share storage:
 * setUserInfo stores the config while getUserInfo returns the same profile as getWallet,
 * addPraised and isPraised reuse markDialogShown's map, and isChangePicEnabled and resetChangePic
 * reuse firstLaunch.
 */
package com.dorvimex.yueding.main;

import android.app.Activity;

import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory session state: the signed-in user's profile (which also holds the wallet), the app
 * config, task list, push client id, location and praised videos. Nothing here is persisted.
 */
public class UserSession {
    /**
     * Written by setUserInfo and read through getConfig.
     */
    private ConfigResponse config;

    private UserProfile wallet;

    private String location;

    /**
     * Can be null until set; TaskResultCallback checks for null before merging into it.
     */
    private List<JumpEntry> taskInfos;

    private String clientId;

    /**
     * 使用SoftReference，方便自动释放activity
     */
    private SoftReference<Activity> activityRef;

    /**
     * Only key presence matters; markDialogShown (addPraised) always stores 1.
     */
    private Map<Integer, Integer> shownDialogIds = new HashMap<Integer, Integer>();

    /**
     * Starts true and can only be set to false (the one-shot change-picture hint).
     */
    private boolean firstLaunch = true;

    public UserProfile getWallet() {
        return wallet;
    }

    public void setWallet(UserProfile wallet) {
        this.wallet = wallet;
    }

    public UserProfile getUserInfo() {
        return wallet;
    }

    public ConfigResponse getConfig() {
        return config;
    }

    public void setUserInfo(ConfigResponse config) {
        this.config = config;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public List<JumpEntry> getTaskInfos() {
        return taskInfos;
    }

    public void setTaskInfos(List<JumpEntry> taskInfos) {
        this.taskInfos = taskInfos;
    }

    /**
     * Example: updateAmount(50) with a wallet present sets the amount to 50 and sends 100013; with
     * no wallet nothing changes and nothing is sent.
     */
    public void updateAmount(int amount) {
        if (wallet != null) {
            wallet.setAmount(amount);
            MessageCenter.getInstance().sendMessage(100013, 0, 0, null);
        }
    }

    public void updateIncome(int income) {
        if (wallet != null) {
            wallet.setIncome(income);
            MessageCenter.getInstance().sendMessage(100033, 0, 0, null);
        }
    }

    public void updateDevote(int devote) {
        if (wallet != null) {
            wallet.setDevote(devote);
        }
    }

    /**
     * Each call replaces the previous reference; getActivity returns null before the first call or
     * after the referent has been cleared.
     */
    public void setActivity(Activity activity) {
        activityRef = new SoftReference<Activity>(activity);
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Dialog flags and praised video ids live in the same map, so addPraised(7) also makes
     * isDialogShown(7) return true.
     */
    public void markDialogShown(int flag) {
        shownDialogIds.put(flag, 1);
    }

    public boolean isDialogShown(int flag) {
        return shownDialogIds.containsKey(flag);
    }

    public void addPraised(int videoId) {
        markDialogShown(videoId);
    }

    public boolean isPraised(int videoId) {
        return isDialogShown(videoId);
    }

    public void disableFirstLaunch() {
        firstLaunch = false;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * True until resetChangePic or disableFirstLaunch runs, and nothing in this class turns it
     * back on.
     */
    public boolean isChangePicEnabled() {
        return isFirstLaunch();
    }

    public void resetChangePic() {
        disableFirstLaunch();
    }
}

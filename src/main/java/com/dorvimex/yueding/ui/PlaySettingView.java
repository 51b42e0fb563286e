/*
 * Lets the user pick one of three autoplay settings and stores the choice at once in
 * PlaySettingPrefs. The three rows act as a radio group: each has a check image switched between
 * the seleted and unseleted drawables, with exactly one marked. initViews marks the stored
 * setting, and onClick marks the tapped row and saves its value with no separate confirm step.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.PlaySettingPrefs;

public class PlaySettingView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private RelativeLayout wifiItem;
    private ImageView wifiCheck;
    private RelativeLayout alwaysItem;
    private ImageView alwaysCheck;
    private RelativeLayout forbidItem;
    private ImageView forbidCheck;


    private Handler handler;

    public PlaySettingView(Context context) {
        this(context, null);
    }

    public PlaySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.play_setting_view, this);
        wifiItem = (RelativeLayout) rootView.findViewById(R.id.play_setting_wifi_play);
        wifiCheck = (ImageView) rootView.findViewById(R.id.play_setting_wifi_play_sel);
        alwaysItem = (RelativeLayout) rootView.findViewById(R.id.play_setting_always_play);
        alwaysCheck = (ImageView) rootView.findViewById(R.id.play_setting_always_play_sel);
        forbidItem = (RelativeLayout) rootView.findViewById(R.id.play_setting_forbid_play);
        forbidCheck = (ImageView) rootView.findViewById(R.id.play_setting_forbid_play_sel);


        // All three start unselected so that exactly one ends up marked by the branch below.
        alwaysCheck.setBackgroundResource(R.drawable.unseleted);
        forbidCheck.setBackgroundResource(R.drawable.unseleted);
        wifiCheck.setBackgroundResource(R.drawable.unseleted);
        // 0: Wi-Fi only, 1: always, anything else: never
        int setting = PlaySettingPrefs.getPlaySetting(context);
        // Any stored value other than 0 or 1, such as the 2 written by the forbid row, marks the
        // forbid row.
        if (setting == 1) {
            alwaysCheck.setBackgroundResource(R.drawable.seleted);
        } else if (setting == 0) {
            wifiCheck.setBackgroundResource(R.drawable.seleted);
        } else {
            forbidCheck.setBackgroundResource(R.drawable.seleted);
        }

        wifiItem.setOnClickListener(this);
        alwaysItem.setOnClickListener(this);
        forbidItem.setOnClickListener(this);
    }

    /**
     * Each case clears the other two marks before setting its own, then writes 0, 1 or 2 to match
     * the mapping read in initViews; tapping the row already chosen just saves the same value
     * again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_setting_wifi_play:
                alwaysCheck.setBackgroundResource(R.drawable.unseleted);
                forbidCheck.setBackgroundResource(R.drawable.unseleted);
                wifiCheck.setBackgroundResource(R.drawable.seleted);
                PlaySettingPrefs.setPlaySetting(context, 0);
                break;
            case R.id.play_setting_always_play:
                wifiCheck.setBackgroundResource(R.drawable.unseleted);
                forbidCheck.setBackgroundResource(R.drawable.unseleted);
                alwaysCheck.setBackgroundResource(R.drawable.seleted);
                PlaySettingPrefs.setPlaySetting(context, 1);
                break;
            case R.id.play_setting_forbid_play:
                wifiCheck.setBackgroundResource(R.drawable.unseleted);
                alwaysCheck.setBackgroundResource(R.drawable.unseleted);
                forbidCheck.setBackgroundResource(R.drawable.seleted);
                PlaySettingPrefs.setPlaySetting(context, 2);
                break;
        }
    }
}

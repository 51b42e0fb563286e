/*
 * List screen for choosing a skill. Construction inflates a PullListView with refresh and
 * load-more turned off, attaches SkillItemClickListener and requests skills right away;
 * SkillLoadCallback then fills the list. SkillSelectListener reports type 1 for a listed skill and
 * type 2 for the add-custom footer. After type 1 the host can read getSelectedSkill and
 * isSelectionMade.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.StarSkillAdapter;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

public class SkillSelectView extends LinearLayout {

    Context context;

    private LayoutInflater inflater;

    PullListView listView;

    View loadingView;

    /**
     * Set true by SkillItemClickListener; only setSelectionMade can change it back.
     */
    private boolean selectionMade = false;

    StarSkillAdapter skillAdapter;

    List<StarSkill> skillList;

    StarSkill selectedSkill;

    /**
     * Skill supplied by the caller; SkillLoadCallback appends it to a non-empty loaded list.
     */
    StarSkill initialSkill;

    public SkillSelectView(Context context) {
        this(context, null, null);
    }

    public SkillSelectView(Context context, StarSkill starSkill) {
        this(context, null, starSkill);
    }

    /**
     * Both shorter constructors end here with null attrs; the skills are requested before this
     * constructor returns.
     */
    public SkillSelectView(Context context, AttributeSet attrs, StarSkill ss) {

        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initialSkill = ss;
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.default_pulllistview, this);
        listView = (PullListView) view.findViewById(R.id.default_pulllistview);
        loadingView = view.findViewById(R.id.default_pulllistview_loading);
        // The refresh listener is cleared and pull-to-refresh and load-more are off, so the list
        // is filled by a single request.
        listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
        listView.setPullRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);
        listView.setBackgroundResource(R.drawable.white_bg);
        listView.setOnItemClickListener(new SkillItemClickListener(this));
        loadSkills();
    }

    public void setSelectionMade(boolean selectionMade) {
        this.selectionMade = selectionMade;
    }

    public boolean isSelectionMade() {
        return selectionMade;
    }

    /**
     * Null until a row with a non-null item has been tapped.
     */
    public StarSkill getSelectedSkill() {
        return selectedSkill;
    }

    private void loadSkills() {
        ApiManager.getInstance().loadRoot(
                new SkillLoadCallback(this));

    }

    public interface SkillSelectListener {

        public void onSkillSelected(int type);
    }

    /**
     * Package-private so the click listeners can call it. While it is null, taps on rows still
     * update the selection, but no event is sent.
     */
    SkillSelectListener selectListener;

    public void setSelectListener(SkillSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}

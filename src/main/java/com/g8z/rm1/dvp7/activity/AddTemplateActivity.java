/*
 * Shows a horizontally paging list of templates, lets the adapter report which ones are checked,
 * and turns that into the look of the add button. The adapter gets this activity and calls back
 * into select, cancelSelect, setSelects and showAddButton, which hand selection changes back to
 * the adapter or update the button. canAdd is the shared flag the adapter can read through
 * getCanAdd, and only showAddButton changes it.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.AddTemplateAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.List;

public class AddTemplateActivity extends BaseActivity {
    @BindView(R.id.btn_add_template)
    Button btn_add_template;
    @BindView(R.id.rc_add_template_select)
    RecyclerView rc_add_template_select;
    @BindView(R.id.tv_add_template_cancel)
    TextView tv_add_template_cancel;
    @BindView(R.id.csl_add_detail_main)
    ConstraintLayout csl_add_detail_main;

    private AddTemplateAdapter mAddTemplateAdapter;
    private boolean canAdd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off on this screen, leaving horizontal drags to the template list.
        getSwipeBackLayout().setEnableGesture(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_add_template_select.setLayoutManager(llm);
        // The snap helper settles each fling on a single item, so the list pages one template at a
        // time.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rc_add_template_select);
        // The adapter receives this activity so it can call back into select, cancelSelect and
        // showAddButton.
        mAddTemplateAdapter = new AddTemplateAdapter(this,this);
        rc_add_template_select.setAdapter(mAddTemplateAdapter);
        addScaleTouch(tv_add_template_cancel);

        PreferenceUtil.getString("theme", "");
    }


    @OnClick(R.id.tv_add_template_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_template_cancel:
                finish();
                break;
        }
    }

    public void cancelSelect(int position, boolean isCheck) {
        mAddTemplateAdapter.cancelSelect(position, isCheck);
    }

    public void select(int position, boolean isCheck) {
        mAddTemplateAdapter.select(position, isCheck);
    }

    /**
     * Scans the flags in order: each false sets the second colour and clears canAdd, and the first
     * true sets the first colour, sets canAdd and stops. For [false, true, false] the result is
     * the first colour with canAdd true. An empty list leaves both the colour and canAdd as they
     * were, so canAdd stays false until a non-empty list arrives.
     */
    public void showAddButton(List<Boolean> list) {
        for (Boolean selected : list) {
            if (selected) {
                btn_add_template.setTextColor(0xFF2B180C);
                canAdd =true;
                break;
            }else {
                btn_add_template.setTextColor(0xFFB83710);
                canAdd =false;
            }
        }
    }

    public void setSelects(int position, List<Boolean> list) {
        mAddTemplateAdapter.setSelects(position, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_template;
    }
    public boolean getCanAdd(){
        return canAdd;
    }
}

/*
 * Chooses which of two fragments fills the container R.id.tb when the screen opens, and later
 * switches between them. initView reads saved preferences to pick the starting index, and
 * initFragment places that fragment with a replace. toggleFragment relies on the fm and fragments
 * fields that initFragment sets up: it hides the current fragment, then shows the target or adds
 * it. lastSelectedPosition is the index shared by all of these steps.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyFragment;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyGuideFragment;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;

public class BabyPhotoActivity extends BaseActivity {

    private FragmentManager fm;
    /**
     * Index 0 holds guideFragment and index 1 holds babyFragment, in the order getFragments adds
     * them.
     */
    private ArrayList<Fragment> fragments;

    public BabyGuideFragment guideFragment=new BabyGuideFragment();
    public BabyFragment babyFragment=new BabyFragment();

    private int lastSelectedPosition = 0;//初始时选中的fragment

    @Override
    protected void initView(Bundle savedInstanceState) {

        getSwipeBackLayout().setEnableGesture(false);

        // A stored birth string means the screen starts on index 1. Failing that, a positive saved
        // year is used to build the string from year, month and day, which is stored under
        // babyBirth so later launches take the first branch, and the screen also starts on index
        // 1. With neither, the screen stays on index 0.
        if(!PreferenceUtil.getString("babyBirth","").equals("")) {
            //已设置宝宝生日,跳转宝宝页面
            lastSelectedPosition=1;
        }else if(PreferenceUtil.getInt("year",0)>0){
            //第一次保存孩子生日数据时
            String date =PreferenceUtil.getInt("year",0)+"年"+PreferenceUtil.getInt("month",0)+"月"+PreferenceUtil.getInt("day",0)+"日";
            PreferenceUtil.put("babyBirth",date);
            lastSelectedPosition=1;
        }

        initFragment();

    }

    private void initFragment() {
        // 得到fragment和fragment管理器
        fragments = getFragments();
        fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();

    }

    public ArrayList<Fragment> getFragments(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(guideFragment);
        fragments.add(babyFragment);
        return fragments;
    }

    /**
     * 切换fragment
     * @param position
     */
    public void toggleFragment(int position){
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment targetFragment = fragments.get(position);
        if(targetFragment.isAdded()){
            //已经添加过
            transaction.hide(fragments.get(lastSelectedPosition)).show(targetFragment);
        }else{
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, targetFragment);
        }
        transaction.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baby_photo;
    }
}

/*
 * Home screen that shows the stored cards as a horizontally scrolling list, with a header label
 * naming the age band of the card nearest the list's start. When the view is created,
 * finishCreateView works out an age band from the stored birth date, seeds the database with that
 * band's preset cards on first login (or re-maps card images once per stored version), then loads
 * the cards in reverse of the order LitePal returns them. The header label is kept current by
 * pushEvent. Its inputs are the accumulated scroll offset totalX and the fixed itemWidth, shared
 * by the scroll listener and delete. Click handlers share one debounce timestamp and first ask the
 * adapter to leave card-delete mode. onResume refreshes the profile header from preferences.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapterVertical;
import com.g8z.rm1.dvp7.babyphoto.BabyPhotoActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment {

    /**
     * Created in finishCreateView. notifyDataSetChanged, updateCard and cancelCardDelete all
     * delegate to it, so they may only be called after finishCreateView has run.
     */
    public CardAdapterVertical mCardAdapterVertical;


    /**
     * initCard appends the seeded cards here, then finishCreateView replaces the list with a fresh
     * database read and hands it to the adapter. Later reassignments in delete and pushScrollEvent
     * change only this field; nothing here passes the new list to the adapter.
     */
    private ArrayList<CardItem> cardItems = new ArrayList<>();

    /**
     * One timestamp is shared by every debounced button, so an accepted tap on one button also
     * blocks a tap on a different button within the window.
     */
    private long currentTime = 0;

    /**
     * Running sum of horizontal scroll deltas in pixels. It is only correct while every card is
     * itemWidth wide. pushScrollEvent resets it to 0 together with scrolling to the first item.
     */
    private int totalX;
    /**
     * Card width in pixels, used to turn totalX into a card index; for example 199 dp is 597 px at
     * a density of 3.
     */
    private int itemWidth;
    @BindView(R.id.rc_vertical_list)
    RecyclerView rc_vertical_list;
    @BindView(R.id.cl_none)
    ConstraintLayout cl_none;
    @BindView(R.id.tv_home_month)
    TextView tv_home_month;
    @BindView(R.id.tv_mu_ban)
    TextView tv_mu_ban;

    /**
     * Age band 0 to 4. It picks which preset cards initCard seeds and is persisted under the
     * "type" preference.
     */
    private int type;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.cl_into_pro)
    ImageView cl_into_pro;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {

        setStatusHeight(iv_screen);
        // Must be set before the scroll listener is attached, because the listener divides by
        // itemWidth.
        itemWidth = SizeUtils.dp2px(199);
        hidePro();
        // The default of 4 selects the oldest band when no band has been stored yet.
        type = PreferenceUtil.getInt("type", 4);
        // Only recomputed when "isSetInfo" is set, and the flag is cleared afterwards, so the band
        // is recalculated once per profile edit and not on every creation.
        if (PreferenceUtil.getBoolean("isSetInfo", false)) {
            int year = PreferenceUtil.getInt("year", 0);
            int month = PreferenceUtil.getInt("month", 0);
            int day = PreferenceUtil.getInt("day", 0);
            Calendar calendar = Calendar.getInstance();
            // Uses an approximate calendar of 360-day years and 30-day months. Today's month is
            // made 1-based with +1, so the stored month must be 1-based for the two counts to line
            // up. Example: a birth 7 months and 10 days back gives ageDays = 7*30 + 10 = 220.
            int todayDays = calendar.get(Calendar.YEAR) * 360 + (calendar.get(Calendar.MONTH) + 1) * 30 + calendar.get(Calendar.DAY_OF_MONTH);
            int birthDays = year * 360 + month * 30 + day;
            int ageDays = todayDays - birthDays;
            // Bands: up to 180 days gives 0, up to 360 gives 1, under 720 gives 2, under 1080
            // gives 3, otherwise 4. The traced 220 days gives band 1. Exactly 720 falls into band
            // 3 because the later checks are strict.
            if (ageDays <= 180) {
                type = 0;
            } else if (ageDays <= 360) {
                type = 1;
            } else if (ageDays < 720) {
                type = 2;
            } else if (ageDays < 1080) {
                type = 3;
            } else {
                type = 4;
            }
            PreferenceUtil.put("type", type);
            PreferenceUtil.put("isSetInfo", false);
        }
        // The key combines the stored "version" number with a fixed suffix. Its boolean records
        // that the card images were already re-mapped for that version.
        String putKey = PreferenceUtil.getInt("version", 0) + "zzabcd";


        // Seeding needs both an empty card table and the "isFirstLogin" flag. The version key is
        // set as well, so updateInitCard doesn't run on the cards that were just created.
        if (LitePal.findAll(CardItem.class).size() == 0 && PreferenceUtil.getBoolean("isFirstLogin", false)) {
            initCard(type);
            PreferenceUtil.put("isFirstLogin", false);
            PreferenceUtil.put(putKey, true);
        } else {
            // In every other case, the image re-map runs once per stored version. A fresh version
            // number makes a new key, which reads as false and triggers it again.
            if (!PreferenceUtil.getBoolean(putKey, false)) {
                updateInitCard();
                PreferenceUtil.put(putKey, true);
            }
        }


        // Re-reading from the database replaces anything initCard appended in memory, so the list
        // matches the stored rows. Reversing it puts the last row LitePal returns at index 0.
        cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(cardItems);

        // A horizontal linear layout is what makes the totalX / itemWidth index arithmetic
        // meaningful.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(requireActivity());
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        rc_vertical_list.setLayoutManager(layoutmanager);

        mCardAdapterVertical = new CardAdapterVertical(requireActivity(), cardItems, this);
        rc_vertical_list.setAdapter(mCardAdapterVertical);
        // 444 is the value pushEvent maps to the "no events" label when there are no cards.
        if (cardItems.size() > 0) {
            pushEvent(cardItems.get(0).getAge());
        } else {
            pushEvent(444);
        }



        rc_vertical_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is negative when scrolling back, so totalX tracks the current offset from the
                // first card and not total distance travelled.
                totalX = totalX + dx;
                Log.e("asf1af", "wzd= " + totalX);
                // index of the card nearest to the start, rounded to the closest item
                int cur = totalX / itemWidth;
                // Example: itemWidth 597 and totalX 900 gives cur = 900 / 597 = 1. The remainder
                // 303 is more than 597 / 2 = 298, so cur becomes 2.
                if (totalX > 0 && totalX % itemWidth > itemWidth / 2) {
                    cur = cur + 1;
                }
                // The size check keeps cur inside the list when the offset overshoots the last
                // card.
                if (totalX > 0 && cardItems != null && cardItems.size() > cur) {
                    pushEvent(cardItems.get(cur).getAge());
                }
                // At offset 0 the rounding branch is skipped, so the first card is reported here
                // instead.
                if (totalX == 0 && cardItems != null && cardItems.size() > 0) {
                    pushEvent(cardItems.get(0).getAge());
                }
            }
        });

    }

    /**
     * Each button except cl_home_fragment is debounced against the shared currentTime. cl_home_add
     * uses a 500 ms window; cl_home_title also uses 500 ms; the others use 1000 ms. Every case
     * except cl_home_add first calls cancelCardDelete. When that returns true the tap only
     * cancels, and the button's own action is skipped.
     */
    @OnClick({R.id.cl_home_add, R.id.cl_home_fragment, R.id.cl_home_title, R.id.cl_time, R.id.tv_mu_ban, R.id.cl_remake, R.id.cl_into_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_home_add:
                // A rejected tap returns before updating currentTime, so the window is measured
                // from the last accepted tap. Example: taps at 0, 300 and 600 ms give actions at 0
                // and 600.
                if ((System.currentTimeMillis() - currentTime) < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireActivity()).customButtonClick();
                break;
            // A tap on the fragment background only cancels delete mode and is never debounced.
            case R.id.cl_home_fragment:
                cancelCardDelete();
                break;
            case R.id.cl_home_title:
                if (!cancelCardDelete()) {
                    if ((System.currentTimeMillis() - currentTime) < 500) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    startActivity(new Intent(requireContext(), AmendInfoActivity.class));
                }
                break;
            case R.id.cl_into_pro:
                if (!cancelCardDelete()) {
                    if ((System.currentTimeMillis() - currentTime) < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    ((HomeActivity)requireContext()).showProDialog(false,false);
                    // Reports an analytics event through the Umeng MobclickAgent each time the pro
                    // dialog is opened from here.
                    MobclickAgent.onEvent(requireContext(),"011_1.3.0_function8");
                }
                break;
            case R.id.cl_time:
                if (!cancelCardDelete()) {
                    if ((System.currentTimeMillis() - currentTime) < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    startActivity(new Intent(requireContext(), BabyPhotoActivity.class));
                }
                break;
            case R.id.cl_remake:
                if (!cancelCardDelete()) {
                    if ((System.currentTimeMillis() - currentTime) < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    startActivity(new Intent(requireContext(), RemakeActivity.class));
                }
                break;
            case R.id.tv_mu_ban:
                if (!cancelCardDelete()) {
                    if ((System.currentTimeMillis() - currentTime) < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // startActivity returns without waiting, so the card count that follows is
                    // read from the database as it stands at tap time, before the new screen
                    // changes anything.
                    startActivity(new Intent(requireContext(), AddTemplateActivity.class));
                    ((HomeActivity) requireContext()).setCardCount(LitePal.findAll(CardItem.class).size());
                }
                break;
        }
    }

    @BindView(R.id.cl_home_add)
    ConstraintLayout cl_home_add;

    @BindView(R.id.cl_home_fragment)
    ConstraintLayout cl_home_fragment;


    @BindView(R.id.iv_home_default_head)
    ImageView iv_home_default_head;
    @BindView(R.id.iv_home_head)
    ImageView iv_home_head;
    @BindView(R.id.rl_home_head)
    RelativeLayout rl_home_head;


    /**
     * Same effect as updateCard; both only ask the adapter to redraw from the list it already
     * holds.
     */
    public void notifyDataSetChanged() {
        mCardAdapterVertical.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's answer. The click handlers treat true as meaning the tap was used up
     * leaving delete mode.
     */
    public boolean cancelCardDelete() {
        return mCardAdapterVertical.cancelCardDelete();
    }

    public void updateCard() {
        mCardAdapterVertical.notifyDataSetChanged();
    }


    /**
     * The null check lets this be called before the view is bound without throwing.
     */
    public void showAddHint() {
        if (cl_none != null) {
            cl_none.setVisibility(View.VISIBLE);
        }
    }

    public void closeAddHint() {
        if (cl_none != null) {
            cl_none.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "add" hint is shown exactly when the card table is empty, re-checked on every resume
        // so it follows additions and deletions made on other screens.
        if (LitePal.findAll(CardItem.class).size() == 0) {
            showAddHint();
        } else {
            closeAddHint();
        }



        PreferenceUtil.getBoolean("redTips", false);
        // The default head image is only swapped while it is visible. Any "sex" value other than
        // the two compared strings leaves the current image unchanged.
        String sex = PreferenceUtil.getString("sex", "");
        if (iv_home_default_head.getVisibility() == View.VISIBLE) {
            if ("女".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none);
            } else if ("男".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none_init);
            }
        }
        String path = PreferenceUtil.getString("headPath", "");

        // An empty path leaves the head views as they are, so a custom head shown earlier isn't
        // hidden again here.
        if (!"".equals(path)) {
            iv_home_default_head.setVisibility(View.GONE);
            rl_home_head.setVisibility(View.VISIBLE);
            Glide.with(requireActivity()).load(path).into(iv_home_head);
        }
        // The title shows the profile: name, age from the birth date, and birth.
        ((TextView) requireView().findViewById(R.id.tv_home_name)).setText(PreferenceUtil.getString("name", ""));
        ((TextView) requireView().findViewById(R.id.tv_home_age)).setText(getAge());
        ((TextView) requireView().findViewById(R.id.tv_home_birth)).setText(PreferenceUtil.getString("birth", ""));
    }

    /**
     * Recomputes the index of the card at the list's start with the same rounding as the scroll
     * listener. The label is refreshed only when the given position is that card, and the list is
     * re-read from the database. The caller must therefore have removed the row already; the card
     * that slid into the position then supplies the age. If the removed card was the last one, the
     * size equals the position and neither check fires, so the label keeps its old text.
     */
    public void delete(int position) {
        Log.e("asf13asf1", "删除位置 = " + position);
        int topPosition = totalX / itemWidth;
        if (totalX > 0 && totalX % itemWidth > itemWidth / 2) {
            topPosition = topPosition + 1;
        }
        Log.e("asf13asf1", "顶部位置 = " + topPosition);
        if (topPosition == position) {
            cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
            Collections.reverse(cardItems);
            if (cardItems.size() > position) {
                pushEvent(cardItems.get(position).getAge());
            }
            if (cardItems.size() == 0) {
                pushEvent(444);
            }
        }

    }

    /**
     * nowAge caches the last age shown so repeated scroll callbacks don't reset the text. An age
     * outside 0 to 4 and 444 still updates nowAge but leaves the text unchanged. When the label
     * isn't bound the method returns before touching nowAge, so a later call with the same age
     * still updates it.
     */
    public void pushEvent(int age) {
        Log.e("asf13asf1", "age=" + age);
        if (tv_home_month == null) {
            return;
        }
        // nowAge starts at 100, which none of the handled cases use, so the first accepted call
        // always writes the label.
        if (age == nowAge) {
            return;
        }
        Log.e("asf13asf1", "agew=" + age);
        nowAge = age;
        switch (age) {
            case 0:
                tv_home_month.setText("0-6个月");
                break;
            case 1:
                tv_home_month.setText("6-12个月");
                break;
            case 2:
                tv_home_month.setText("1-2岁");
                break;
            case 3:
                tv_home_month.setText("2-3岁");
                break;
            case 4:
                tv_home_month.setText("3岁+");
                break;
            case 444:
                tv_home_month.setText("暂无事件");
                break;
        }
    }

    /**
     * Resets the offset and jumps to the first card, then re-reads the cards so the label matches
     * the card now at the start. totalX is zeroed even when the list view isn't bound.
     */
    public void pushScrollEvent() {
        totalX = 0;
        if (rc_vertical_list != null) {
            rc_vertical_list.scrollToPosition(0);
            cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
            Collections.reverse(cardItems);
            if (cardItems.size() > 0) {
                pushEvent(cardItems.get(0).getAge());
            } else {
                pushEvent(444);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair cancels delete mode; any other result is ignored
        // here.
        if (requestCode == 1 && resultCode == 3) {
            cancelCardDelete();
        }
    }

    /**
     * For each stored card, writes the image id that getSrc maps from its title to every row with
     * that title. The new CardItem carries only src, which is the value meant to be written by the
     * title-filtered update. Cards sharing a title are updated again once per duplicate, with the
     * same value. Titles getSrc doesn't list get its default image.
     */
    public void updateInitCard() {
        List<CardItem> all = LitePal.findAll(CardItem.class);
        for (int i = 0; i < all.size(); i++) {
            CardItem cardItem = new CardItem();
            cardItem.setSrc(getSrc(all.get(i).getTitle()));
            cardItem.updateAll("title = ?", all.get(i).getTitle());
        }
    }

    /**
     * default sits on the first label, so any unlisted title falls through to the bed-bell image.
     * A null title makes the string switch throw a NullPointerException.
     */
    private int getSrc(String title) {
        switch (title) {
            default:
            case "主动抓握床铃":
                return R.mipmap.icon_bed_bell;
            case "长一颗小牙齿":
                return R.mipmap.icon_first_tooth;
            case "第一次学会翻身":
                return R.mipmap.icon_tuen_over;
            case "一起玩毯子秋千":
                return R.mipmap.icon_paly_swing;
            case "学会腹爬":
                return R.mipmap.icon_first_climb;
            case "见到陌生人":
                return R.mipmap.icon_look_stranger;
            case "唱歌给宝宝听":
                return R.mipmap.icon_sing_song;
            case "看鲜艳的物品":
                return R.mipmap.icon_look_bright;
            case "听不同的音节":
                return R.mipmap.icon_listen;
            case "宝宝照镜子":
                return R.mipmap.icon_look_mirror;
            case "做被动操":
                return R.mipmap.icon_do_gymnastics;
            case "认识黑白卡片":
                return R.mipmap.icon_know_card;
            case "玩躲猫猫":
                return R.mipmap.icon_play_peekaboo;
            case "追视小游戏":
                return R.mipmap.icon_hide_game;
            case "玩举高高":
                return R.mipmap.icon_play_lift;
            case "第一次学会扶站":
                return R.mipmap.icon_first_support_walk2;
            case "墙面寻宝游戏":
                return R.mipmap.icon_wall_treasure;
            case "去超市购物":
                return R.mipmap.icon_go_shopping;
            case "堆积木游戏":
                return R.mipmap.icon_build_block;
            case "练习扔的动作":
                return R.mipmap.icon_first_support_walk;
            case "玩拍手游戏":
                return R.mipmap.icon_play_clap;
            case "趴着玩玩具":
                return R.mipmap.icon_lie_play;
            case "在纸上画画":
                return R.mipmap.icon_draw_paper;
            case "玩挖掘机玩具":
                return R.mipmap.icon_grab_game;
            case "第一个好朋友":
                return R.mipmap.icon_first_friend;
            case "玩套纸杯的游戏":
                return R.mipmap.icon_cover_dixie_cup;
            case "玩迷宫寻宝游戏":
                return R.mipmap.icon_maze_treasure;
            case "玩挠痒痒游戏":
                return R.mipmap.icon_scratch_itch;
            case "玩呼啦圈游戏":
                return R.mipmap.icon_hula_hoop;
            case "认识颜色":
                return R.mipmap.icon_know_color;
            case "第一次学会走路":
                return R.mipmap.icon_walk;
            case "一起读绘本":
                return R.mipmap.icon_reading_book;
            case "玩水果拼图":
                return R.mipmap.icon_play_puzzle;
            case "制作手工挂饰":
                return R.mipmap.icon_handword_drop;
            case "一起做泡泡水":
                return R.mipmap.icon_hubble_water;
            case "参观一次科技馆":
                return R.mipmap.icon_visit_science;
            case "认识几何图形":
                return R.mipmap.icon_geometry;
            case "尝试一次剪纸":
                return R.mipmap.icon_paper_cut;
            case "制作一次贺卡":
                return R.mipmap.icon_greeting_card;
            case "玩不倒翁游戏":
                return R.mipmap.icon_tumbler_game;
            case "学会漱口":
                return R.mipmap.icon_gragle;
            case "一起吹气球":
                return R.mipmap.icon_baloon;
            case "制作植物标本":
                return R.mipmap.icon_plant;
            case "观察小蚂蚁":
                return R.mipmap.icon_observe_ant;
            case "小汽车排队游戏":
                return R.mipmap.icon_car_game;
            case "尝试摄影":
                return R.mipmap.icon_camera;
            case "扮演小动物":
                return R.mipmap.icon_small_animal;
            case "尝试一次架子鼓":
                return R.mipmap.icon_drum;
            case "一起上钢琴课":
                return R.mipmap.icon_piano;
            case "旧货市场淘宝":
                return R.mipmap.icon_taobao;
            case "学会三轮自行车":
                return R.mipmap.icon_bike;
            case "去郊区摘草莓":
                return R.mipmap.icon_strawberries;
            case "完成一副大拼图":
                return R.mipmap.icon_puzzle;
            case "画一幅水彩画":
                return R.mipmap.icon_water_paint;
            case "一起玩翻绳游戏":
                return R.mipmap.icon_rope;
            case "养一只小猫咪":
                return R.mipmap.icon_cat;
            case "喂一次鸽子":
                return R.mipmap.icon_pigeon;
            case "一起做蛋糕":
                return R.mipmap.icon_bake_cake;
            case "学会游泳":
                return R.mipmap.icon_swimming;
            case "装饰圣诞树":
                return R.mipmap.icon_christmas_tree;
            case "参观画展":
                return R.mipmap.icon_exhibition;
            case "去图书馆看书":
                return R.mipmap.icon_library;
            case "坐摩天轮":
                return R.mipmap.icon_ferris_wheel;
            case "去迪士尼乐园":
                return R.mipmap.icon_disney;
            case "看一次音乐剧":
                return R.mipmap.icon_musical;
            case "一起去公园野餐":
                return R.mipmap.icon_picnic;
            case "放一次烟花":
                return R.mipmap.icon_firework;
            case "游乐园坐过山车":
                return R.mipmap.icon_roll_coaster;
            case "一起放风筝":
                return R.mipmap.icon_kite;
            case "一起玩乐高玩具":
                return R.mipmap.icon_toy;
            case "陪孩子去划船":
                return R.mipmap.icon_boating;
            case "去海边玩沙子":
                return R.mipmap.icon_sand_beach;
            case "去博物馆看展览":
                return R.mipmap.icon_museum;
            case "一起去动物园":
                return R.mipmap.icon_animal;
            case "去海洋馆":
                return R.mipmap.icon_aquarium;
            case "一起去植物园":
                return R.mipmap.icon_three_plant;
        }
    }

    /**
     * Creates and saves the preset cards for the given band, appending each to cardItems. Bands 0,
     * 1 and 2 get 11 cards each, band 3 gets 16 and band 4 gets 27. Any other value creates
     * nothing. Each card's age is the band number, which is the value pushEvent later turns into
     * the header label.
     */
    public void initCard(int type) {

        switch (type) {
            case 0:
                //1岁以下
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(0);
                    // Index 0 matches no branch and takes the final else, so the loop's first card
                    // is the one defined at the end of the chain.
                    if (i == 1) {
                        cardItem.setType(0);
                        cardItem.setTitle("宝宝照镜子");
                        cardItem.setSrc(R.mipmap.icon_look_mirror);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("听不同的音节");
                        cardItem.setSrc(R.mipmap.icon_listen);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("看鲜艳的物品");
                        cardItem.setSrc(R.mipmap.icon_look_bright);
                    } else if (i == 4) {
                        cardItem.setType(1);
                        cardItem.setTitle("唱歌给宝宝听");
                        cardItem.setSrc(R.mipmap.icon_sing_song);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("见到陌生人");
                        cardItem.setSrc(R.mipmap.icon_look_stranger);
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("主动抓握床铃");
                        cardItem.setSrc(R.mipmap.icon_bed_bell);
                    } else if (i == 7) {
                        cardItem.setType(2);
                        cardItem.setTitle("长一颗小牙齿");
                        cardItem.setSrc(R.mipmap.icon_first_tooth);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("第一次学会翻身");
                        cardItem.setSrc(R.mipmap.icon_tuen_over);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起玩毯子秋千");
                        cardItem.setSrc(R.mipmap.icon_paly_swing);
                    } else if (i == 10) {
                        cardItem.setType(0);
                        cardItem.setTitle("学会腹爬");
                        cardItem.setSrc(R.mipmap.icon_first_climb);
                    } else {
                        cardItem.setType(3);
                        cardItem.setTitle("做被动操");
                        cardItem.setSrc(R.mipmap.icon_do_gymnastics);
                    }
                    // Every seeded card, in each band, gets the same fixed time string.
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    // Each card is written to the database as soon as it is built, so a failure
                    // partway leaves the cards saved so far.
                    cardItem.save();
                }
                break;
            case 1:
                //6-12个月
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(1);
                    // As in band 0, index 0 falls through to the final else.
                    if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩拍手游戏");
                        cardItem.setSrc(R.mipmap.icon_play_clap);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("练习扔的动作");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("堆积木游戏");
                        cardItem.setSrc(R.mipmap.icon_build_block);
                    } else if (i == 4) {
                        cardItem.setType(3);
                        cardItem.setTitle("认识黑白卡片");
                        cardItem.setSrc(R.mipmap.icon_know_card);
                    } else if (i == 5) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩躲猫猫");
                        cardItem.setSrc(R.mipmap.icon_play_peekaboo);
                    } else if (i == 6) {
                        cardItem.setType(3);
                        cardItem.setTitle("追视小游戏");
                        cardItem.setSrc(R.mipmap.icon_hide_game);
                    } else if (i == 7) {
                        cardItem.setType(3);
                        cardItem.setTitle("玩举高高");
                        cardItem.setSrc(R.mipmap.icon_play_lift);
                    } else if (i == 8) {
                        cardItem.setType(1);
                        cardItem.setTitle("第一次学会扶站");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk2);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("墙面寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_wall_treasure);
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("去超市购物");
                        cardItem.setSrc(R.mipmap.icon_go_shopping);
                    } else {
                        cardItem.setType(0);
                        cardItem.setTitle("趴着玩玩具");
                        cardItem.setSrc(R.mipmap.icon_lie_play);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 2:
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(2);
                    // As in bands 0 and 1, index 0 falls through to the final else.
                    if (i == 1) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起读绘本");
                        cardItem.setSrc(R.mipmap.icon_reading_book);
                    } else if (i == 2) {
                        cardItem.setType(1);
                        cardItem.setTitle("在纸上画画");
                        cardItem.setSrc(R.mipmap.icon_draw_paper);
                    } else if (i == 3) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩挖掘机玩具");
                        cardItem.setSrc(R.mipmap.icon_grab_game);
                    } else if (i == 4) {
                        cardItem.setType(3);
                        cardItem.setTitle("第一个好朋友");
                        cardItem.setSrc(R.mipmap.icon_first_friend);
                    } else if (i == 5) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩套纸杯的游戏");
                        cardItem.setSrc(R.mipmap.icon_cover_dixie_cup);
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩迷宫寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_maze_treasure);
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩挠痒痒游戏");
                        cardItem.setSrc(R.mipmap.icon_scratch_itch);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("玩呼啦圈游戏");
                        cardItem.setSrc(R.mipmap.icon_hula_hoop);
                    } else if (i == 9) {
                        cardItem.setType(0);
                        cardItem.setTitle("认识颜色");
                        cardItem.setSrc(R.mipmap.icon_know_color);
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会走路");
                        cardItem.setSrc(R.mipmap.icon_walk);
                    } else {
                        cardItem.setType(2);
                        cardItem.setTitle("玩水果拼图");
                        cardItem.setSrc(R.mipmap.icon_play_puzzle);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 3:
                for (int i = 0; i < 16; i++) {
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(3);
                    // Indices 0 to 14 are matched here and index 15 takes the final else, so each
                    // of the 16 iterations gets a distinct card.
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("制作手工挂饰");
                        cardItem.setSrc(R.mipmap.icon_handword_drop);
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起做泡泡水");
                        cardItem.setSrc(R.mipmap.icon_hubble_water);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("参观一次科技馆");
                        cardItem.setSrc(R.mipmap.icon_visit_science);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("认识几何图形");
                        cardItem.setSrc(R.mipmap.icon_geometry);
                    } else if (i == 4) {
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次剪纸");
                        cardItem.setSrc(R.mipmap.icon_paper_cut);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("制作一次贺卡");
                        cardItem.setSrc(R.mipmap.icon_greeting_card);
                    } else if (i == 6) {
                        cardItem.setType(2);
                        cardItem.setTitle("玩不倒翁游戏");
                        cardItem.setSrc(R.mipmap.icon_tumbler_game);
                    } else if (i == 7) {
                        cardItem.setType(3);
                        cardItem.setTitle("学会漱口");
                        cardItem.setSrc(R.mipmap.icon_gragle);
                    } else if (i == 8) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起吹气球");
                        cardItem.setSrc(R.mipmap.icon_baloon);
                    } else if (i == 9) {
                        cardItem.setType(2);
                        cardItem.setTitle("制作植物标本");
                        cardItem.setSrc(R.mipmap.icon_plant);
                    } else if (i == 10) {
                        cardItem.setType(3);
                        cardItem.setTitle("观察小蚂蚁");
                        cardItem.setSrc(R.mipmap.icon_observe_ant);
                    } else if (i == 11) {
                        cardItem.setType(0);
                        cardItem.setTitle("小汽车排队游戏");
                        cardItem.setSrc(R.mipmap.icon_car_game);
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("尝试摄影");
                        cardItem.setSrc(R.mipmap.icon_camera);
                    } else if (i == 13) {
                        cardItem.setType(0);
                        cardItem.setTitle("扮演小动物");
                        cardItem.setSrc(R.mipmap.icon_small_animal);
                    } else if (i == 14) {
                        cardItem.setType(3);
                        cardItem.setTitle("尝试一次架子鼓");
                        cardItem.setSrc(R.mipmap.icon_drum);
                    } else {
                        cardItem.setType(1);
                        cardItem.setTitle("一起上钢琴课");
                        cardItem.setSrc(R.mipmap.icon_piano);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 4:
                for (int i = 0; i < 27; i++) {
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(4);
                    // Indices 0 to 25 are matched here and index 26 takes the final else, giving
                    // 27 distinct cards.
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("旧货市场淘宝");
                        cardItem.setSrc(R.mipmap.icon_taobao);
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会三轮自行车");
                        cardItem.setSrc(R.mipmap.icon_bike);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("去郊区摘草莓");
                        cardItem.setSrc(R.mipmap.icon_strawberries);
                    } else if (i == 3) {
                        cardItem.setType(0);
                        cardItem.setTitle("完成一副大拼图");
                        cardItem.setSrc(R.mipmap.icon_puzzle);
                    } else if (i == 4) {
                        cardItem.setType(2);
                        cardItem.setTitle("画一幅水彩画");
                        cardItem.setSrc(R.mipmap.icon_water_paint);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("一起玩翻绳游戏");
                        cardItem.setSrc(R.mipmap.icon_rope);
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("养一只小猫咪");
                        cardItem.setSrc(R.mipmap.icon_cat);
                    } else if (i == 7) {
                        cardItem.setType(2);
                        cardItem.setTitle("喂一次鸽子");
                        cardItem.setSrc(R.mipmap.icon_pigeon);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("一起做蛋糕");
                        cardItem.setSrc(R.mipmap.icon_bake_cake);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会游泳");
                        cardItem.setSrc(R.mipmap.icon_swimming);
                    } else if (i == 10) {
                        cardItem.setType(3);
                        cardItem.setTitle("装饰圣诞树");
                        cardItem.setSrc(R.mipmap.icon_christmas_tree);
                    } else if (i == 11) {
                        cardItem.setType(2);
                        cardItem.setTitle("参观画展");
                        cardItem.setSrc(R.mipmap.icon_exhibition);
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("去图书馆看书");
                        cardItem.setSrc(R.mipmap.icon_library);
                    } else if (i == 13) {
                        cardItem.setType(3);
                        cardItem.setTitle("坐摩天轮");
                        cardItem.setSrc(R.mipmap.icon_ferris_wheel);
                    } else if (i == 14) {
                        cardItem.setType(1);
                        cardItem.setTitle("去迪士尼乐园");
                        cardItem.setSrc(R.mipmap.icon_disney);
                    } else if (i == 15) {
                        cardItem.setType(0);
                        cardItem.setTitle("看一次音乐剧");
                        cardItem.setSrc(R.mipmap.icon_musical);
                    } else if (i == 16) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起去公园野餐");
                        cardItem.setSrc(R.mipmap.icon_picnic);
                    } else if (i == 17) {
                        cardItem.setType(0);
                        cardItem.setTitle("放一次烟花");
                        cardItem.setSrc(R.mipmap.icon_firework);
                    } else if (i == 18) {
                        cardItem.setType(3);
                        cardItem.setTitle("游乐园坐过山车");
                        cardItem.setSrc(R.mipmap.icon_roll_coaster);
                    } else if (i == 19) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起放风筝");
                        cardItem.setSrc(R.mipmap.icon_kite);
                    } else if (i == 20) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩乐高玩具");
                        cardItem.setSrc(R.mipmap.icon_toy);
                    } else if (i == 21) {
                        cardItem.setType(0);
                        cardItem.setTitle("陪孩子去划船");
                        cardItem.setSrc(R.mipmap.icon_boating);
                    } else if (i == 22) {
                        cardItem.setType(3);
                        cardItem.setTitle("去海边玩沙子");
                        cardItem.setSrc(R.mipmap.icon_sand_beach);
                    } else if (i == 23) {
                        cardItem.setType(2);
                        cardItem.setTitle("去博物馆看展览");
                        cardItem.setSrc(R.mipmap.icon_museum);
                    } else if (i == 24) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去动物园");
                        cardItem.setSrc(R.mipmap.icon_animal);
                    } else if (i == 25) {
                        cardItem.setType(1);
                        cardItem.setTitle("去海洋馆");
                        cardItem.setSrc(R.mipmap.icon_aquarium);
                    } else {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去植物园");
                        cardItem.setSrc(R.mipmap.icon_three_plant);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
        }
    }

    /**
     * Builds a Chinese age string from the stored birth date. Days are only used in the "under one
     * month" check. Otherwise the result is whole years plus a month remainder looked up in the
     * arrays. Example: birth month 3, today month 5, two years later gives years[2] +
     * monthsAfterYears[2]. When today's month is earlier than the birth month, a year is borrowed.
     * Birth month 11 with today month 2 a year later becomes nowMonth 14, year difference 0,
     * giving months[3].
     */
    public String getAge() {
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] months = {"", "一个月", "二个月", "三个月", "四个月", "五个月", "六个月", "七个月", "八个月", "九个月", "十月", "十一月"};
        String[] years = {"", "一周岁", "二周岁", "三周岁", "四周岁", "五周岁", "六周岁", "七周岁", "八周岁", "九周岁",
                "十周岁", "十一周岁", "十二周岁", "十三周岁", "十四周岁", "十五周岁", "十六周岁", "十七周岁", "十八周岁", "十九周岁",
                "二十周岁", "二十一周岁", "二十二周岁", "二十三周岁", "二十四周岁", "二十五周岁", "二十六周岁", "二十七周岁", "二十八周岁", "二十九周岁",
                "三十周岁", "三十一周岁", "三十二周岁", "三十三周岁", "三十四周岁", "三十五周岁", "三十六周岁", "三十七周岁", "三十八周岁", "三十九周岁",
                "四十周岁", "四十一周岁", "四十二周岁", "四十三周岁", "四十四周岁", "四十五周岁", "四十六周岁", "四十七周岁", "四十八周岁", "四十九周岁",
                "五十周岁", "五十一周岁", "五十二周岁", "五十三周岁", "五十四周岁", "五十五周岁", "五十六周岁", "五十七周岁", "五十八周岁", "五十九周岁",
                "六十周岁", "六十一周岁", "六十二周岁", "六十三周岁", "六十四周岁", "六十五周岁", "六十六周岁", "六十七周岁", "六十八周岁", "六十九周岁",
                "七十周岁", "七十一周岁", "七十二周岁", "七十三周岁", "七十四周岁", "七十五周岁", "七十六周岁", "七十七周岁", "七十八周岁", "七十九周岁",
                "八十周岁", "八十一周岁", "八十二周岁", "八十三周岁", "八十四周岁", "八十五周岁", "八十六周岁", "八十七周岁", "八十八周岁", "八十九周岁",
                "九十周岁", "九十一周岁", "九十二周岁", "九十三周岁", "九十四周岁", "九十五周岁", "九十六周岁", "九十七周岁", "九十八周岁", "九十九周岁",
                "一百周岁"};
        // With a non-zero year count the month part comes from this array, and index 0 is empty.
        // So an exact number of whole years shows only the year text.
        String[] monthsAfterYears = {"", "零一月", "零二月", "零三月", "零四月", "零五月", "零六月", "零七月", "零八月", "零九月", "十月", "十一月"};
        // A stored year of 0 means no birth date was saved. More than 100 years is capped; exactly
        // 100 still indexes the last entry of years.
        if (year == 0) {
            return "暂未填写";
        } else if (nowYear - year > 100) {
            return "大于100周岁";
        } else if (year == nowYear) {
            // In the birth year, the same month, or the next month before the birth day, counts as
            // under one month. In the next month on or after the birth day, execution falls
            // through to the general formula and gives months[1].
            if (nowMonth == month) {
                return "未满一月";
            } else if (nowMonth - month == 1) {
                if (nowDay < day) {
                    return "未满一月";
                }
            }
        }

        if (nowMonth >= month) {
            // With a non-empty year part, the monthsAfterYears forms are used; with zero years, the
            // plain months forms are used.
            if (!"".equals(years[nowYear - year])) {
                return years[nowYear - year] + monthsAfterYears[nowMonth - month];
            } else {
                return years[nowYear - year] + months[nowMonth - month];
            }
        } else {
            // Borrowing a year turns the month difference positive. Example: month 2 against birth
            // month 11 gives 14 - 11 = 3.
            --nowYear;
            nowMonth = nowMonth + 12;
            if (!"".equals(years[nowYear - year])) {
                return years[nowYear - year] + monthsAfterYears[nowMonth - month];
            } else {
                return years[nowYear - year] + months[nowMonth - month];
            }
        }
    }

    /**
     * Returns early when the fragment isn't attached, so it can be called from outside at any
     * time. The pro entry is hidden when the user is pro or ads are not to be shown.
     */
    public void hidePro() {
        if (!isAdded()) {
            return;
        }
        if (PreferenceUtil.getBoolean("isPro", false) || !CommonUtil.isShowAd()) {
            cl_into_pro.setVisibility(View.GONE);
        } else {
            cl_into_pro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last age shown by pushEvent. It starts at 100 so the first real age always differs from it.
     */
    private int nowAge = 100;



}

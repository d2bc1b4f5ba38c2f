/*
 * Shows five age-band columns of ready-made template cards side by side, lets the user tick whole
 * columns or single rows, and on the activity's add button writes the chosen cards to the LitePal
 * database. Each column's inner list adapter is built once from initTemplateCard and cached in
 * columnAdapters. Three stores hold the state: header ticks in selectList, columns to save in
 * selectItemList, and per-row flags in selects, which setSelects updates. select, cancelSelect and
 * initSelect repaint headers through the icons remembered during binding, so those columns must
 * have been bound first. The hosting context must be an AddTemplateActivity; header clicks, select
 * and cancelSelect report the save marks to it through showAddButton.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Always holds five items, one per age band. The position doubles as the column index into every
 * per-column array and list below.
 */
public class AddTemplateAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Age band 0..4 as returned by getAge; onBindViewHolder refreshes it on every bind.
     */
    private int age = 4; //年龄段
    /**
     * One inner list adapter per column, indexed by position; a null slot means that column has
     * not been built yet.
     */
    private AddTemplateVerticalAdapter[] columnAdapters = new AddTemplateVerticalAdapter[5];
    /**
     * Header tick icons of the holders last bound to positions 0..4; each stays null until its
     * position is bound.
     */
    private ImageView iv_0, iv_1, iv_2, iv_3, iv_4;
    private Activity activity;
    /**
     * Per-column flag for whether the header tick shows as checked; five entries, one per
     * position.
     */
    private List<Boolean> selectList = new ArrayList<Boolean>() {{
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};
    /**
     * Per-column flag for whether that column is saved when the add button is pressed. It can be
     * true while selectList is false, for example after cancelSelect with left true. That is why
     * it is kept apart from selectList.
     */
    private List<Boolean> selectItemList = new ArrayList<Boolean>() {{
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};

    /**
     * These start empty. They are placed into selects on the first onCreateViewHolder, and
     * setSelects later replaces those entries in selects rather than filling these lists.
     */
    private List<Boolean> selects0 = new ArrayList<>();
    private List<Boolean> selects1 = new ArrayList<>();
    private List<Boolean> selects2 = new ArrayList<>();
    private List<Boolean> selects3 = new ArrayList<>();
    private List<Boolean> selects4 = new ArrayList<>();

    /**
     * Cards gathered for saving, one list per column. They are filled only in the add button
     * handler and are not cleared in this class.
     */
    private ArrayList<CardItem> templateCardItems0 = new ArrayList<>();
    private ArrayList<CardItem> templateCardItems1 = new ArrayList<>();
    private ArrayList<CardItem> templateCardItems2 = new ArrayList<>();
    private ArrayList<CardItem> templateCardItems3 = new ArrayList<>();
    private ArrayList<CardItem> templateCardItems4 = new ArrayList<>();

    /**
     * Row flags of column k at index k, passed as the keep argument of initTemplateCard when
     * saving. It is empty until onCreateViewHolder runs, so calling setSelects before any holder
     * exists throws.
     */
    private List<List<Boolean>> selects = new ArrayList<>();


    /**
     * context is cast to AddTemplateActivity in the click handlers and in select and cancelSelect,
     * so it must be that activity. activity is used to find the add button and to finish the
     * screen after saving.
     */
    public AddTemplateAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_tempalte, parent, false);
        // Fills selects once, when the first holder is created, with the five column lists, which
        // are still empty at that point.
        if(selects.size() == 0){
            selects.add(selects0);
            selects.add(selects1);
            selects.add(selects2);
            selects.add(selects3);
            selects.add(selects4);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Recomputed from the saved birth date on each bind; the result is stored in age.
        age = getAge();
        // Sets the header color and age label for this position, so a recycled holder takes on the
        // look of the column it now shows.
        setBackground(viewHolder, position);
        // Keeps the icon of the holder last bound to each position so select, cancelSelect and
        // initSelect repaint the header that shows that column. Those methods need the matching
        // position to have been bound at least once.
        if(position == 0)
            iv_0 = viewHolder.iv_template_select;
        if(position == 1)
            iv_1 = viewHolder.iv_template_select;
        if(position == 2)
            iv_2 = viewHolder.iv_template_select;
        if(position == 3)
            iv_3 = viewHolder.iv_template_select;
        if(position == 4)
            iv_4 = viewHolder.iv_template_select;
        

        // selectList decides the icon on every bind, so a recycled holder shows the tick state of
        // its current column.
        if (selectList.get(position)) {//位置需要显示被选中的状态
            setSelectButton(viewHolder, position);
        }else {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
        }

        //选中按钮
        viewHolder.iv_template_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the header. Checking sets both the shown tick and the save mark and
                // calls setSelect on the column's inner adapter when one is attached. Unchecking
                // clears both flags and calls setNoSelect. position is captured per bind, which
                // holds because the five items never move.
                if (!selectList.get(position)) {
                    selectList.set(position, true);
                    selectItemList.set(position, true);
                    setSelectButton(viewHolder, position);

                    Log.e("zzzx",(viewHolder.addTemplateVerticalAdapter==null)+"");
                    if(viewHolder.addTemplateVerticalAdapter!=null)
                        viewHolder.addTemplateVerticalAdapter.setSelect();

                } else {
                    selectList.set(position, false);
                    selectItemList.set(position, false);
                    viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
                    if(viewHolder.addTemplateVerticalAdapter!=null)
                        viewHolder.addTemplateVerticalAdapter.setNoSelect();
                }

                ((AddTemplateActivity) mContext).showAddButton(selectItemList);
            }
        });

        // Every bind replaces this button's listener, so the handler that runs is the one from the
        // holder bound last, using that holder's scratch list.
        viewHolder.btn_add_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes ahead only when the activity reports getCanAdd; otherwise a toast
                // asks the user to choose a template.
                if (((AddTemplateActivity) mContext).getCanAdd()) {


                    //先清空
                    LitePal.deleteAll(CardItem.class);

                    // Rebuilds each column marked in selectItemList from its row flags in selects,
                    // so selects.get(i) must hold enough flags for initTemplateCard by this point.
                    // Cards are gathered in the order they are built, not in the reversed display
                    // order.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (!selectItemList.get(i))
                            continue;
                        // The scratch list is shared with the display build and with the other
                        // columns, so it is emptied before each column to keep cards from one
                        // column out of the next.
                        if (!viewHolder.templateCardItems.isEmpty())
                            viewHolder.templateCardItems.clear();
                        // Reuses the builder with the row flags, so flag k of column i decides the
                        // card that showed as row k.
                        initTemplateCard(viewHolder, i, selects.get(i));
                        for (CardItem item : viewHolder.templateCardItems) {
                            if (!"".contains(item.getTitle())) {
                                if (i == 0) {
                                    templateCardItems0.add(item);
                                }
                                if (i == 1) {
                                    templateCardItems1.add(item);
                                }
                                if (i == 2) {
                                    templateCardItems2.add(item);
                                }
                                if (i == 3) {
                                    templateCardItems3.add(item);
                                }
                                if (i == 4) {
                                    templateCardItems4.add(item);
                                }
                            }
                        }

                    }
                    // save() is called column by column in the order 4, 3, 2, 1, 0. Within a
                    // column it follows the order initTemplateCard built the cards.
                    for (CardItem cardItem : templateCardItems4) {
                        cardItem.save();
                    }

                    for (CardItem cardItem : templateCardItems3) {
                        cardItem.save();
                    }
                    for (CardItem cardItem : templateCardItems2) {
                        cardItem.save();
                    }
                    for (CardItem cardItem : templateCardItems1) {
                        cardItem.save();
                    }
                    for (CardItem cardItem : templateCardItems0) {
                        cardItem.save();
                    }
                    PreferenceUtil.put("needPushAddTemp",true);
                    activity.finish();
                } else {
                    CommonUtil.showToast(mContext, "请选择模版");
                }
            }
        });

        // Each column's inner list is built on its first bind and kept in columnAdapters, so any
        // holder bound to that column later shows its cards with their row ticks.
        if(columnAdapters[position] == null){
            // The display build uses the same scratch list as saving, so it is cleared first.
            if (!viewHolder.templateCardItems.isEmpty())
                viewHolder.templateCardItems.clear();
            // Fifty true flags, more than the 27 the largest column reads, so every card of the
            // column is kept for display.
            List<Boolean> keep = new ArrayList<>();
            for (int i = 0; i < 50; i++) {
                keep.add(true);
            }
            initTemplateCard(viewHolder, position,keep);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            viewHolder.rc_vertical_list.setLayoutManager(layoutManager);
            // Reversing makes display row k match flag k, because initTemplateCard reads keep from
            // the end. For example, the card column 0 builds first becomes row 10, the last row.
            Collections.reverse(viewHolder.templateCardItems);
            // The inner adapter receives a copy, so clearing the scratch list later during saving
            // leaves the displayed rows as they are.
            viewHolder.addTemplateVerticalAdapter = new AddTemplateVerticalAdapter(mContext, new ArrayList<>(viewHolder.templateCardItems),position);
            // Cached so that later binds of this position reuse the same adapter instead of
            // rebuilding the cards.
            columnAdapters[position] = viewHolder.addTemplateVerticalAdapter;
            viewHolder.rc_vertical_list.setAdapter(viewHolder.addTemplateVerticalAdapter);

            // Runs once, when column 4 is first built. Each column whose row flags are all true
            // gets its header checked and marked to save, without notifying the activity. allTrue
            // returns true for an empty list, so a column whose flags were never set through
            // setSelects is checked too. initSelect paints iv_0 to iv_4, so those positions must
            // already be bound or it throws.
            if (position == 4) {

                if (allTrue(selects.get(0))) {
                    initSelect(0, true);
                }
                if (allTrue(selects.get(1))) {
                    initSelect(1, true);
                }
                if (allTrue(selects.get(2))) {
                    initSelect(2, true);
                }
                if (allTrue(selects.get(3))) {
                    initSelect(3, true);
                }
                Log.e("addt",""+allTrue(selects.get(4)));
                Log.e("addt",""+selects.get(4).size());
                if (allTrue(selects.get(4))) {
                    initSelect(4, true);
                    for(int i = 0;i<selects.get(4).size();i++){
                        Log.e("addt",""+String.valueOf(selects.get(4).get(i)));
                    }
                }
            }
        } else {
            // Later binds reuse the cached adapter with a fresh layout manager, vertical by
            // default, so the column keeps the cards it was built with.
            viewHolder.rc_vertical_list.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.addTemplateVerticalAdapter = columnAdapters[position];
            viewHolder.rc_vertical_list.setAdapter(viewHolder.addTemplateVerticalAdapter);
        }
    }

    /**
     * Returns true when no entry is false, which includes an empty list, and stops at the first
     * false. A null entry would throw on unboxing.
     */
    private boolean allTrue(List<Boolean> booleans) {
        boolean is = true;
        for (int i = 0; i < booleans.size(); i++) {
            Log.e("11w", booleans.get(i)+"1");
            if (!booleans.get(i)) {
                is = false;
                break;
            }
        }
        return is;
    }

    /**
     * Replaces the row flags of column index with the given list; the reference is stored and read
     * again when saving. For column 4, once its header is bound, the header follows the flags: all
     * true checks it and marks it to save, otherwise it is unchecked and the save mark is left as
     * it was. index must be 0..4.
     */
    public void setSelects(int index, List<Boolean> selects) {
        this.selects.set(index, selects);

        if (iv_4 != null && index == 4) {
            Log.e("addt1",""+allTrue(this.selects.get(4)));
            Log.e("addt1",""+this.selects.get(4).size());
            if (allTrue(this.selects.get(4))) {
                iv_4.setImageResource(R.mipmap.icon_select_blue);
                selectList.set(4, true);
                selectItemList.set(4,true);
            } else {
                iv_4.setImageResource(R.mipmap.icon_select_white);
                selectList.set(4, false);
            }
        }


        // Uses the parameter, which shadows the field. Any true flag marks the column to save; an
        // empty or all-false list leaves the mark unchanged, and this method never clears it or
        // notifies the activity.
        if(!noneTrue(selects))
            selectItemList.set(index,true);

    }

    /**
     * True when no entry is true, which includes an empty list; stops at the first true.
     */
    private boolean noneTrue(List<Boolean> selects) {
        boolean is = true;
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i)) {
                is = false;
                break;
            }
        }
        return is;
    }

    /**
     * Called when a column is deselected from outside. The header becomes unchecked and left
     * decides whether the column is still saved.
     */
    public void cancelSelect(int position, boolean left) {
        // Both flags are updated before the activity is told, so showAddButton sees the new save
        // marks.
        selectList.set(position,false);
        selectItemList.set(position, left);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);


        // The header icon for this position must already have been bound, since a null icon throws
        // here.
        if (position == 0 && !selectList.get(position)) {
            iv_0.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 1 && !selectList.get(position)) {
            iv_1.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 2 && !selectList.get(position)) {
            iv_2.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 3 && !selectList.get(position)) {
            iv_3.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 4 && !selectList.get(position)) {
            iv_4.setImageResource(R.mipmap.icon_select_white);
        }
    }

    /**
     * Marks the column to save in every case; left only decides whether the header shows as
     * checked, and with left false the icon is not touched. The activity is notified before the
     * repaint. Colors follow setSelectButton: red for 0 and 3, blue for 1 and 4, yellow for 2.
     */
    public void select(int position, boolean left) {
        selectList.set(position, left);
        selectItemList.set(position, true);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);

        if (position == 0 && selectList.get(position)) {
            iv_0.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 1 && selectList.get(position)) {
            iv_1.setImageResource(R.mipmap.icon_select_blue);
        }
        if (position == 2 && selectList.get(position)) {
            iv_2.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 3 && selectList.get(position)) {
            iv_3.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 4 && selectList.get(position)) {
            iv_4.setImageResource(R.mipmap.icon_select_blue);
        }
    }

    /**
     * Same as select, but it does not notify the activity. It is used while binding.
     */
    public void initSelect(int position, boolean left) {
        // As in select, a false left leaves the header icon untouched but still marks the column
        // to save.
        selectList.set(position, left);
        selectItemList.set(position,true);
        if (position == 0 && selectList.get(position)) {
            iv_0.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 1 && selectList.get(position)) {
            iv_1.setImageResource(R.mipmap.icon_select_blue);
        }
        if (position == 2 && selectList.get(position)) {
            iv_2.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 3 && selectList.get(position)) {
            iv_3.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 4 && selectList.get(position)) {
            iv_4.setImageResource(R.mipmap.icon_select_blue);
        }


    }

    /**
     * Picks the header background and age label by position. Any position other than 0 to 3 gets
     * the look of column 4.
     */
    private void setBackground(ViewHolder holder, int position) {
        if (position == 0) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            holder.tv_add_template_age.setText("0~6个月");
        } else if (position == 1) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            holder.tv_add_template_age.setText("6~12个月");
        } else if (position == 2) {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_yellow_two);
            holder.tv_add_template_age.setText("1~2岁");
        } else if (position ==3){
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            holder.tv_add_template_age.setText("2~3岁");
        }else {
            holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            holder.tv_add_template_age.setText("3岁+");
        }
    }

    /**
     * Checked icon color per column, matching select and initSelect; any position past 3 falls
     * through to blue.
     */
    private void setSelectButton(ViewHolder holder, int position) {
        if (position == 0) {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_red);
        } else if (position == 1) {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_blue);
        } else if (position == 2) {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_yellow);
        } else if(position == 3) {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_red);
        }else {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_blue);
        }
    }

    /**
     * Approximates the child's age in days from the year, month and day saved in preferences,
     * counting each month as 30 days and each year as 360, then maps the count to a band 0..4.
     * Missing preferences default to 0, which gives a very large count and band 4.
     */
    public int getAge() {


        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);

        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get 1..12 before the stored month is
        // subtracted.
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DATE);

        // Example: a year difference of 1, a month difference of 2 and a day difference of -5 give
        // 360 + 60 - 5 = 415 days, which is band 2. Negative month or day differences are fine
        // because only the total is used.
        int ageDays = ((yearNow - year) * 12) * 30 +
                (monthNow - month) * 30
                + (dayNow - day);

        // Up to 180 is band 0 and up to 360 is band 1, with both limits inclusive; below 720 is
        // band 2 and below 1080 is band 3, with both limits exclusive; anything else is band 4.
        if (ageDays <= 180) {
            age = 0;
        } else if (ageDays <= 360) {
            age = 1;
        } else if (ageDays < 720) {
            age = 2;
        } else if(ageDays <1080){
            age = 3;
        }else {
            age = 4;
        }
        return age;
    }

    @Override
    public int getItemCount() {
        // Fixed at five, one column per age band, matching the five-slot arrays and lists.
        return 5;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which are unique because the item set never changes.
        return position;
    }

    /**
     * Holds one column's views plus a reference to the activity's add button, which is the same
     * for every holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_template_select;
        private ConstraintLayout cl_add_tempalte_item_title;
        private TextView tv_add_template_age;
        private RecyclerView rc_vertical_list;
        /**
         * Scratch list for this column's cards. The inner adapter gets a copy of it on the
         * column's first build.
         */
        private ArrayList<CardItem> templateCardItems = new ArrayList<>();

        /**
         * Set on every bind, either to the column's cached inner adapter or to a new one on the
         * column's first build.
         */
        private AddTemplateVerticalAdapter addTemplateVerticalAdapter;

        private Button btn_add_template;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_template_select = itemView.findViewById(R.id.iv_template_select);
            cl_add_tempalte_item_title = itemView.findViewById(R.id.cl_add_tempalte_item_title);
            tv_add_template_age = itemView.findViewById(R.id.tv_add_template_age);
            rc_vertical_list = itemView.findViewById(R.id.rc_vertical_list);

            // Looked up on the activity rather than on itemView.
            btn_add_template = activity.findViewById(R.id.btn_add_template);


        }


    }

    /**
     * Builds the template cards for one column. A card is kept only if its flag in keep is true.
     * keep is read as keep.get(last - i), so after the caller reverses the list, flag index k
     * matches display row k. keep must hold at least 11, 11, 11, 16 or 27 entries for positions
     * 0..4, or get() throws.
     */
    private void initTemplateCard(ViewHolder viewHolder, int position, List<Boolean> keep) {

        // Each column's cards are built in a fixed order by index i. Every card gets an age equal
        // to the position and the same time value, and each index picks a type, title and image. A
        // position outside 0..4 adds nothing.
        if (position == 0) {


            // Eleven cards. The branches test i from 6 up to 10 and then from 5 down to 1, and the
            // final else is card 0.
            for (int i = 0; i < 11; i++) {
                CardItem templateCardItem = new CardItem();
                templateCardItem.setAge(0);
                if (i == 6) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("主动抓握床铃");
                    templateCardItem.setSrc(R.mipmap.icon_bed_bell);
                } else if (i == 7) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("长一颗小牙齿");
                    templateCardItem.setSrc(R.mipmap.icon_first_tooth);
                } else if (i == 8) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("第一次学会翻身");
                    templateCardItem.setSrc(R.mipmap.icon_tuen_over);
                } else if (i == 9) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("一起玩毯子秋千");
                    templateCardItem.setSrc(R.mipmap.icon_paly_swing);
                } else if (i == 10) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("学会腹爬");
                    templateCardItem.setSrc(R.mipmap.icon_first_climb);
                } else if (i == 5) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("见到陌生人");
                    templateCardItem.setSrc(R.mipmap.icon_look_stranger);
                } else if (i == 4) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("唱歌给宝宝听");
                    templateCardItem.setSrc(R.mipmap.icon_sing_song);
                } else if (i == 3) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("看鲜艳的物品");
                    templateCardItem.setSrc(R.mipmap.icon_look_bright);
                } else if (i == 2) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("听不同的音节");
                    templateCardItem.setSrc(R.mipmap.icon_listen);
                } else if (i == 1) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("宝宝照镜子");
                    templateCardItem.setSrc(R.mipmap.icon_look_mirror);
                } else {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("做被动操");
                    templateCardItem.setSrc(R.mipmap.icon_do_gymnastics);
                }
                templateCardItem.setTime("123456789");
                // Card i is kept by flag 10 - i, so card 0 uses flag 10 and card 10 uses flag 0.
                if (keep.get(10-i))
                    viewHolder.templateCardItems.add(templateCardItem);
            }
        } else if (position == 1) {
            // Eleven cards for 6 to 12 months; the final else is card 0.
            for (int i = 0; i < 11; i++) {
                CardItem templateCardItem = new CardItem();
                templateCardItem.setAge(1);
                if (i == 4) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("认识黑白卡片");
                    templateCardItem.setSrc(R.mipmap.icon_know_card);
                } else if (i == 5) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("玩躲猫猫");
                    templateCardItem.setSrc(R.mipmap.icon_play_peekaboo);
                } else if (i == 6) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("追视小游戏");
                    templateCardItem.setSrc(R.mipmap.icon_hide_game);
                } else if (i == 7) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("玩举高高");
                    templateCardItem.setSrc(R.mipmap.icon_play_lift);
                } else if (i == 8) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("第一次学会扶站");
                    templateCardItem.setSrc(R.mipmap.icon_first_support_walk2);
                } else if (i == 9) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("墙面寻宝游戏");
                    templateCardItem.setSrc(R.mipmap.icon_wall_treasure);
                } else if (i == 10) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("去超市购物");
                    templateCardItem.setSrc(R.mipmap.icon_go_shopping);
                } else if (i == 3) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("堆积木游戏");
                    templateCardItem.setSrc(R.mipmap.icon_build_block);
                } else if (i == 2) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("练习扔的动作");
                    templateCardItem.setSrc(R.mipmap.icon_first_support_walk);
                } else if (i == 1) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("玩拍手游戏");
                    templateCardItem.setSrc(R.mipmap.icon_play_clap);
                } else {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("趴着玩玩具");
                    templateCardItem.setSrc(R.mipmap.icon_lie_play);
                }
                templateCardItem.setTime("123456789");
                // Same mapping as column 0: card i is kept by flag 10 - i.
                if (keep.get(10-i))
                    viewHolder.templateCardItems.add(templateCardItem);
            }
        } else if (position == 2) {
            // Eleven cards for 1 to 2 years; the final else is card 0, and flags are read from 10
            // down to 0.
            for (int i = 0; i < 11; i++) {
                CardItem templateCardItem = new CardItem();
                templateCardItem.setAge(2);
                if (i == 2) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("在纸上画画");
                    templateCardItem.setSrc(R.mipmap.icon_draw_paper);
                } else if (i == 3) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("玩挖掘机玩具");
                    templateCardItem.setSrc(R.mipmap.icon_grab_game);
                } else if (i == 4) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("第一个好朋友");
                    templateCardItem.setSrc(R.mipmap.icon_first_friend);
                } else if (i == 5) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("玩套纸杯的游戏");
                    templateCardItem.setSrc(R.mipmap.icon_cover_dixie_cup);
                } else if (i == 6) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("玩迷宫寻宝游戏");
                    templateCardItem.setSrc(R.mipmap.icon_maze_treasure);
                } else if (i == 7) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("玩挠痒痒游戏");
                    templateCardItem.setSrc(R.mipmap.icon_scratch_itch);
                } else if (i == 8) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("玩呼啦圈游戏");
                    templateCardItem.setSrc(R.mipmap.icon_hula_hoop);
                } else if (i == 9) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("认识颜色");
                    templateCardItem.setSrc(R.mipmap.icon_know_color);
                } else if (i == 10) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("第一次学会走路");
                    templateCardItem.setSrc(R.mipmap.icon_walk);
                } else if (i == 1) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("一起读绘本");
                    templateCardItem.setSrc(R.mipmap.icon_reading_book);
                } else {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("玩水果拼图");
                    templateCardItem.setSrc(R.mipmap.icon_play_puzzle);
                }
                templateCardItem.setTime("123456789");
                if (keep.get(10-i))
                    viewHolder.templateCardItems.add(templateCardItem);
            }
        } else if (position == 3) {
            // Sixteen cards for 2 to 3 years. The final else is card 15, and flags are read from
            // 15 down to 0.
            for (int i = 0; i < 16; i++) {
                CardItem templateCardItem = new CardItem();
                templateCardItem.setAge(3);
                if (i == 0) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("制作手工挂饰");
                    templateCardItem.setSrc(R.mipmap.icon_handword_drop);
                } else if (i == 1) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("一起做泡泡水");
                    templateCardItem.setSrc(R.mipmap.icon_hubble_water);
                } else if (i == 2) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("参观一次科技馆");
                    templateCardItem.setSrc(R.mipmap.icon_visit_science);
                } else if (i == 3) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("认识几何图形");
                    templateCardItem.setSrc(R.mipmap.icon_geometry);
                } else if (i == 4) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("尝试一次剪纸");
                    templateCardItem.setSrc(R.mipmap.icon_paper_cut);
                } else if (i == 5) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("制作一次贺卡");
                    templateCardItem.setSrc(R.mipmap.icon_greeting_card);
                } else if (i == 6) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("玩不倒翁游戏");
                    templateCardItem.setSrc(R.mipmap.icon_tumbler_game);
                } else if (i == 7) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("学会漱口");
                    templateCardItem.setSrc(R.mipmap.icon_gragle);
                } else if (i == 8) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("一起吹气球");
                    templateCardItem.setSrc(R.mipmap.icon_baloon);
                } else if (i == 9) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("制作植物标本");
                    templateCardItem.setSrc(R.mipmap.icon_plant);
                } else if (i == 10) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("观察小蚂蚁");
                    templateCardItem.setSrc(R.mipmap.icon_observe_ant);
                } else if (i == 11) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("小汽车排队游戏");
                    templateCardItem.setSrc(R.mipmap.icon_car_game);
                } else if (i == 12) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("尝试摄影");
                    templateCardItem.setSrc(R.mipmap.icon_camera);
                } else if (i == 13) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("扮演小动物");
                    templateCardItem.setSrc(R.mipmap.icon_small_animal);
                } else if (i == 14) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("尝试一次架子鼓");
                    templateCardItem.setSrc(R.mipmap.icon_drum);
                } else {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("一起上钢琴课");
                    templateCardItem.setSrc(R.mipmap.icon_piano);
                }
                templateCardItem.setTime("123456789");
                if (keep.get(15-i))
                    viewHolder.templateCardItems.add(templateCardItem);
            }
        } else if(position == 4){
            // Twenty-seven cards for 3 years and up, the largest column. The final else is card
            // 26, and flags are read from 26 down to 0, so keep needs 27 entries.
            for (int i = 0; i < 27; i++) {
                CardItem templateCardItem = new CardItem();
                templateCardItem.setAge(4);
                if (i == 0) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("旧货市场淘宝");
                    templateCardItem.setSrc(R.mipmap.icon_taobao);
                } else if (i == 1) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("学会三轮自行车");
                    templateCardItem.setSrc(R.mipmap.icon_bike);
                } else if (i == 2) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("去郊区摘草莓");
                    templateCardItem.setSrc(R.mipmap.icon_strawberries);
                } else if (i == 3) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("完成一副大拼图");
                    templateCardItem.setSrc(R.mipmap.icon_puzzle);
                } else if (i == 4) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("画一幅水彩画");
                    templateCardItem.setSrc(R.mipmap.icon_water_paint);
                } else if (i == 5) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("一起玩翻绳游戏");
                    templateCardItem.setSrc(R.mipmap.icon_rope);
                } else if (i == 6) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("养一只小猫咪");
                    templateCardItem.setSrc(R.mipmap.icon_cat);
                } else if (i == 7) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("喂一次鸽子");
                    templateCardItem.setSrc(R.mipmap.icon_pigeon);
                } else if (i == 8) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("一起做蛋糕");
                    templateCardItem.setSrc(R.mipmap.icon_bake_cake);
                } else if (i == 9) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("学会游泳");
                    templateCardItem.setSrc(R.mipmap.icon_swimming);
                } else if (i == 10) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("装饰圣诞树");
                    templateCardItem.setSrc(R.mipmap.icon_christmas_tree);
                } else if (i == 11) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("参观画展");
                    templateCardItem.setSrc(R.mipmap.icon_exhibition);
                } else if (i == 12) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("去图书馆看书");
                    templateCardItem.setSrc(R.mipmap.icon_library);
                } else if (i == 13) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("坐摩天轮");
                    templateCardItem.setSrc(R.mipmap.icon_ferris_wheel);
                } else if (i == 14) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("去迪士尼乐园");
                    templateCardItem.setSrc(R.mipmap.icon_disney);
                } else if (i == 15) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("看一次音乐剧");
                    templateCardItem.setSrc(R.mipmap.icon_musical);
                } else if (i == 16) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("一起去公园野餐");
                    templateCardItem.setSrc(R.mipmap.icon_picnic);
                } else if (i == 17) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("放一次烟花");
                    templateCardItem.setSrc(R.mipmap.icon_firework);
                } else if (i == 18) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("游乐园坐过山车");
                    templateCardItem.setSrc(R.mipmap.icon_roll_coaster);
                } else if (i == 19) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("一起放风筝");
                    templateCardItem.setSrc(R.mipmap.icon_kite);
                } else if (i == 20) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("一起玩乐高玩具");
                    templateCardItem.setSrc(R.mipmap.icon_toy);
                } else if (i == 21) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("陪孩子去划船");
                    templateCardItem.setSrc(R.mipmap.icon_boating);
                } else if (i == 22) {
                    templateCardItem.setType(3);
                    templateCardItem.setTitle("去海边玩沙子");
                    templateCardItem.setSrc(R.mipmap.icon_sand_beach);
                } else if (i == 23) {
                    templateCardItem.setType(2);
                    templateCardItem.setTitle("去博物馆看展览");
                    templateCardItem.setSrc(R.mipmap.icon_museum);
                } else if (i == 24) {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("一起去动物园");
                    templateCardItem.setSrc(R.mipmap.icon_animal);
                } else if (i == 25) {
                    templateCardItem.setType(1);
                    templateCardItem.setTitle("去海洋馆");
                    templateCardItem.setSrc(R.mipmap.icon_aquarium);
                } else {
                    templateCardItem.setType(0);
                    templateCardItem.setTitle("一起去植物园");
                    templateCardItem.setSrc(R.mipmap.icon_three_plant);
                }
                templateCardItem.setTime("123456789");
                if (keep.get(26-i))
                    viewHolder.templateCardItems.add(templateCardItem);
            }
        }
    }
}

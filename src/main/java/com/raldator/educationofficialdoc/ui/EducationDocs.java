/*
 * Builds the quote list for each stage, shows and dismisses a modal progress dialog, and sizes a
 * top view to the screen notch. itemsForStage creates a fresh list, fills it through addItem and
 * ends it with the watermark marker that DocAdapter looks for. showProductionDialog and
 * dismissDialog work as a pair through the static dialog field, while adjustHeightForNotch shares
 * no state with the other methods.
 */
package com.raldator.educationofficialdoc.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Holds shared static state: the item list last built by itemsForStage and the dialog shown until
 * dismissDialog. Each call replaces them, so only one stage list and one dialog are tracked at a
 * time.
 */
public class EducationDocs {
    public static List<DocItem> items;
    public static AnyLayer dialog;

    /**
     * Builds the list for one of three stage names. Each case adds its quotes in the fixed order
     * shown: 11, 10 and 11 of them, so the returned lists hold 12, 11 and 12 items with the
     * marker. Any other name adds only the marker.
     */
    public static List<DocItem> itemsForStage(String stage) {
        // A new list on each call, so lists returned earlier are not changed by later calls. The
        // returned list is the same object as the static items field until the next call.
        items = new ArrayList<>();
        // A String switch calls hashCode on its argument, so a null stage throws
        // NullPointerException before any item is added.
        switch (stage) {
            case "青春期":
                // The arguments are quote, picture name, image resource, width and height; addItem
                // stores them unchanged.
                addItem("好的父母守望孩子，让孩子自己主动成长；坏的父母代替孩子做事，让孩子被动成长。", "edu_style15_1", R.mipmap.icon_src_1_edu, 823, 633);
                addItem("天赋如同自然花木，要用来修剪。", "edu_style15_2", R.mipmap.icon_src_2_edu, 639, 393);
                addItem("父母的第一使命，就是为孩子提供一个好的家庭环境。", "edu_style15_3", R.mipmap.icon_src_3_edu, 638, 448);
                addItem("对孩子来说，家庭环境类似母亲的子宫。母亲的子宫是孩子的第一宫殿，家庭环境是孩子的第二宫殿。", "edu_style15_4", R.mipmap.icon_src_4_edu, 451, 284);
                addItem("不存在光有缺点没有优点的孩子，只存在只找缺点不找优点的父母。", "edu_style15_5", R.mipmap.icon_src_5_edu, 599, 385);
                addItem("娇惯的孩子不成功，溺爱的子女不孝顺。", "edu_style15_6", R.mipmap.icon_src_6_edu, 582, 420);
                addItem("回归自然，不当家长做父母，更新观念，发扬民主做朋友。", "edu_style15_7", R.mipmap.icon_src_7_edu, 605, 421);
                addItem("不给孩子做主，他会胆小如鼠，敢让孩子决定，他就大胆前进。", "edu_style15_8", R.mipmap.icon_src_8_edu, 497, 441);
                addItem("好习惯如垫脚石，助你登高；坏习惯似绊脚石，让你摔跤。", "edu_style15_9", R.mipmap.icon_src_9_edu, 650, 514);
                addItem("追求平时考分高，最终反而考不高，只有平时学得好，最终才能考得好。", "edu_style15_10", R.mipmap.icon_src_10_edu, 646, 487);
                addItem("教育的前提是理解，理解的前提是了解，了解的前提是沟通，沟通的前提是尊重。", "edu_style15_11", R.mipmap.icon_src_11_edu, 507, 340);

                break;
            case "童年期":
                addItem("影响孩子成绩的主要因素不是学校，而是家庭。家庭教育是人的成长的根部和根本，它是“培根教育”。", "edu_style15_1_1", R.mipmap.icon_src_1_1_edu, 852, 641);
                addItem("如果家庭教育出了问题，孩子在学校就可能会过得比较辛苦，孩子很可能会成为学校的“问题儿童”。", "edu_style15_1_2", R.mipmap.icon_src_1_2_edu, 807, 653);
                addItem("将快乐传递给每一个孩子，让孩子的世界变得更加美丽精彩。", "edu_style15_1_3", R.mipmap.icon_src_1_3_edu, 651, 525);
                addItem("智慧来自勤奋，成功来自智慧。养成勤奋的好习惯，让智慧为你打开成功之门。", "edu_style15_1_4", R.mipmap.icon_src_1_4_edu, 551, 385);
                addItem("孩子是父母的镜子，父母是孩子一生的老师。", "edu_style15_1_5", R.mipmap.icon_src_1_5_edu, 507, 296);
                addItem("用一颗宽容的心，看待身边的一切。", "edu_style15_1_6", R.mipmap.icon_src_1_6_edu, 651, 609);
                addItem("性格好的标准是“文明其精神”，身体好的标准是“野蛮其身体”，学习好的标准是“自学自得”。", "edu_style15_1_7", R.mipmap.icon_src_1_7_edu, 706, 542);
                addItem("孩子的成长路上，需要家长与还在并肩前行。", "edu_style15_1_8", R.mipmap.icon_src_1_8_edu, 667, 505);
                addItem("无论父母有多大的成就，孩子的教育失败，整个人生就失败。", "edu_style15_1_9", R.mipmap.icon_src_1_9_edu, 632, 556);
                addItem("以欣赏的眼光看待每一个孩子。", "edu_style15_1_10", R.mipmap.icon_src_1_10_edu, 906, 627);

                break;
            case "幼儿期":
                addItem("人如同陶瓷器一样，小时候就形成一生的雏形。幼儿时期就好比制造陶瓷器的粘土，给予什么样的教育就会成为什么样的雏形。", "edu_style14_2_1", R.mipmap.icon_src_2_1_edu, 725, 549);
                addItem("儿童能力初期萌芽是尤其可贵的，我们引导儿童初期自然趋向的途径能固定儿童的基本习惯，能确定后来能力的趋向。", "edu_style14_2_2", R.mipmap.icon_src_2_2_edu, 597, 547);
                addItem("儿童的行为，出于天性，也因环境而改变，所以孔融会让梨。", "edu_style14_2_3", R.mipmap.icon_src_2_3_edu, 637, 600);
                addItem("初期教育应是一种娱乐，这样才更容易发现一个人天生的爱好。", "edu_style14_2_4", R.mipmap.icon_src_2_4_edu, 694, 426);
                addItem("教育最伟大的技巧是：知所启发。", "edu_style14_2_5", R.mipmap.icon_src_2_5_edu, 546, 306);
                addItem("对孩子来说，家长是一个活生生的人，一个榜样，一个他们看得见、摸得着的英雄。", "edu_style14_2_6", R.mipmap.icon_src_2_6_edu, 1006, 689);
                addItem("婴儿的情绪，是认识世界的反映。", "edu_style14_2_7", R.mipmap.icon_src_2_7_edu, 1062, 746);
                addItem("要做孩子的老师，先做孩子的朋友。", "edu_style14_2_8", R.mipmap.icon_src_2_8_edu, 531, 415);
                addItem("带孩子去旅游，去爬山，去逛公园，去看电影，这都是夸奖孩子最适当的方式。", "edu_style14_2_9", R.mipmap.icon_src_2_9_edu, 609, 569);
                addItem("教育是一个逐步发现自己无知的过程。", "edu_style14_2_10", R.mipmap.icon_src_2_10_edu, 725, 600);
                addItem("善于鼓舞孩子，是教育中最宝贵的经验。", "edu_style14_2_11", R.mipmap.icon_src_2_11_edu, 619, 587);
                break;
        }
        // Every list ends with a marker item whose quote is the watermark label. DocAdapter checks
        // for this exact string and shows the watermark image instead of content. It also gives
        // that last position full span, so this item must stay last.
        DocItem docItem = new DocItem();
        docItem.quote = "免责水印";
        items.add(docItem);
        return items;
    }

    /**
     * 生产中的dialog
     */
    public static void showProductionDialog(Context context, String message) {
        //生产中的动画
        dialog = AnyLayer.with(context);
        // Overwrites the static dialog reference without dismissing any earlier dialog, so
        // dismissDialog reaches only the dialog shown last. Neither a tap outside nor the back key
        // closes this dialog, so callers close it with dismissDialog.
        dialog.contentView(R.layout.dialog_edu_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_edu_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    // The content slides in from the bottom when shown and out towards the bottom
                    // when dismissed.
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tv_id_content)).setText(message);
                    LinearLayout dialogProduction = layer.getView(R.id.ll_dialog_production);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_edu);
                    // Replaces any interpolator set in the animation resource, so the rotation
                    // turns at a constant speed instead of easing in and out.
                    animation.setInterpolator(new LinearInterpolator());
                    dialogProduction.startAnimation(animation);
                })
                .show();
    }

    /**
     * 适配刘海屏
     */
    public static void adjustHeightForNotch(Activity activity, View topView) {
        //判断适配刘海屏
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, notchInfo -> {
            // 刘海屏手机使用刘海区域底部作为高度，否则使用固定高度
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            // A notch reported with no rectangles is treated like no notch, so the fixed height is
            // used.
            if (notchInfo.hasNotch && notchInfo.notchRects.size() > 0) {
                // Only the first notch rectangle counts; its bottom edge, in pixels, becomes the
                // view height.
                layoutParams.height = notchInfo.notchRects.get(0).bottom;
            } else {
                // Converts 20 dp to pixels with rounding. At density 2.75, 20 × 2.75 + 0.5 = 55.5,
                // which the cast cuts down to 55 px. It uses the system display metrics, not the
                // activity's.
                layoutParams.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            }
            // Setting the params again requests a new layout; changing the height field alone
            // would not resize the view.
            topView.setLayoutParams(layoutParams);
        });
    }

    /**
     * Does nothing when no dialog has been shown or it is already hidden. Any exception thrown
     * while dismissing is only printed. The dialog is let go, so it no longer holds its activity.
     */
    public static void dismissDialog() {
        try {
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }

    /**
     * Appends to the static items list, so itemsForStage must have created that list first. Each
     * argument is stored in the field of the same name.
     */
    public static void addItem(String quote, String picName, int imageRes, int width, int height) {
        DocItem item = new DocItem();
        item.quote = quote;
        item.imageRes = imageRes;
        item.height = height;
        item.width = width;
        item.picName = picName;
        // Throws NullPointerException if called before itemsForStage has ever run, since the
        // static list starts as null.
        items.add(item);
    }


}

/*
 * Shows the saved memory records as a swipe list and turns them into a slideshow video with music.
 * The list is read from the database newest first, and its delete menu removes a record and marks
 * any existing video as stale. Generating a video first copies the bundled music, start clip and
 * end clip to external storage when they are absent. It then fills four photo templates in the
 * host activity, one record at a time on successive worker threads, and captures each one as
 * frames into a shared queue. After the last record the frames are encoded, a 2-second poll waits
 * for the encoded file, and the start clip, slideshow and end clip are merged and given music
 * before the collection screen opens; the capture, encode and merge steps each check whether the
 * loading dialog is still shown before going on.
 */
package com.g8z.rm1.dvp7.fragment;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.phototovedio.BitmapProvider;
import com.g8z.rm1.dvp7.phototovedio.LoadingDialog;
import com.g8z.rm1.dvp7.phototovedio.MergyHandler;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import xyz.mylib.creator.task.AvcExecuteAsyncTask;

//回忆相册主页 视频生成
public class RemakeFragment extends BaseFragment {

    /**
     * Records in display order. The delete handler reloads them ordered by timeNum ascending and
     * then reverses them, so index 0 is the newest record.
     */
    private ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
    @BindView(R.id.rc_remake_event)
    SwipeRecyclerView rc_remake_event;
    private RemakeEventAdapter remakeEventAdapter;
    /**
     * Shown instead of cl_has_remake when there are no records. pushUI switches the two with
     * INVISIBLE, so both keep their layout space.
     */
    @BindView(R.id.cl_no_remake)
    ConstraintLayout cl_no_remake;
    @BindView(R.id.cl_has_remake)
    ConstraintLayout cl_has_remake;
    @BindView(R.id.cl_remake_bg)
    ConstraintLayout cl_remake_bg;
    /**
     * Made visible only when the host is RemakeActivity, where tapping it finishes that activity.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_home_add)
    ImageView iv_home_add;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.tv_home_birth)
    TextView tv_home_birth;
    /**
     * Time of the last accepted tap, shared by every debounced handler, so a tap on one control
     * inside the window also blocks another. The windows are 800 ms for delete, 500 ms for the
     * title and add buttons and 1000 ms for generation.
     */
    private long currentTime;
    /**
     * Bitmaps captured only from the first record's template. With pictureTime 2 it holds two
     * captures, and the first one is saved as the cover image once generation ends.
     */
    private List<Bitmap> bitmaps =  new ArrayList<Bitmap>();
    /**
     * Frame data for the encoder in capture order. It is handed to BitmapProvider together with
     * bitmaps when encoding starts.
     */
    private Queue<byte[]> queue = new LinkedList<byte[] >();
    /**
     * The waiting dialog, assigned when its content is bound. While it is shown generation goes
     * on; once it is dismissed, the capture chain, the encoder start and the merge callbacks stop
     * at their next isShow check.
     */
    private AnyLayer loadingLayer ;
    /**
     * loadingNext is raised when the merge succeeds and cleared again on the branch that adds
     * music; success records whether the music step produced test1.mp4 and is stored as
     * musicSuccess.
     */
    private boolean loadingNext,success;
    /**
     * pictureTime is the number of identical frames captured for each record. With 2 frames per
     * record, 5 records give 10 queued frames.
     */
    private int pictureTime = 2,pictureNumber = 0;
    /**
     * The four slideshow templates, looked up in the host activity's layout rather than this
     * fragment's view. Record i is drawn into template i % 4.
     */
    private ConstraintLayout cl_album_collect_view,cl_album_collect_view1,cl_album_collect_view2,cl_album_collect_view3;
    private ImageView iv_album_collect,iv_album_collect1,iv_album_collect2,iv_album_collect3;
    private TextView tv_album_time,tv_album_remake,tv_album_title,tv_album_time1,tv_album_remake1,tv_album_title1,tv_album_time2,tv_album_remake2,tv_album_title2,tv_album_time3,tv_album_remake3,tv_album_title3;
    private TextView tv_album_title1_1,tv_album_time1_1,tv_album_time2_2,tv_album_title2_2,tv_album_title3_3;
    /**
     * Passed to MergyHandler each time encoding starts.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * click sets isPro true whenever it starts a generation, which lets a successful merge go on
     * to the music step; adCompleteClose also opens that branch and is cleared there.
     */
    private boolean isPro,advideoComplete,adCompleteClose;
    /**
     * Path of the music track laid over the merged video, assigned just before the music step
     * runs.
     */
    private String aacPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remake_event;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The refresh request is cleared here, since pushUI runs at the end of this method anyway.
        PreferenceUtil.put("pushRemake",false);
        // In any other host the back arrow keeps whatever visibility the layout gives it.
        if(requireActivity() instanceof RemakeActivity){
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requireActivity().finish();
                }
            });
        }
        addScaleTouch(iv_home_add);
        mLoadingDialog = new LoadingDialog();
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Row 0 gets no swipe menu, so only rows 1 and up can be deleted. Row p is record
                // p-1 in the newest-first list.
                if(position > 0){
                    SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                    deleteItem.setText("删除")
                            .setBackground(R.mipmap.bg_card_red2)
                            .setTextColor(getResources().getColor(R.color.white))
                            .setTextSize(16)
                            .setWidth(RemakeEventActivity.dpToPx(getResources() , 60))
                            .setHeight(RemakeEventActivity.dpToPx(getResources() , 84));
                    rightMenu.addMenuItem(deleteItem);

                    // A blank, transparent 14 dp item placed after the delete button as a spacer
                    // at the row's edge.
                    SwipeMenuItem closeItem = new SwipeMenuItem(requireContext())
                            .setBackground(R.color.colorNone)
                            .setText("")
                            .setWidth(RemakeEventActivity.dpToPx(getResources() , 14))
                            .setHeight(RemakeEventActivity.dpToPx(getResources() , 84));
                    rightMenu.addMenuItem(closeItem);
                }
            }
        };
        OnItemMenuClickListener mItemClickListener =  new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Menu index 0 is the delete item; a tap on the spacer at index 1 does nothing.
                if(menuBridge.getPosition() == 0) { //删除
                    if (System.currentTimeMillis() - currentTime < 800) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    menuBridge.closeMenu();
                    // The toast is shown before the database delete runs.
                    CommonUtil.showToast(requireContext(), "删除成功");
                    // Marks the saved video as stale, so the next generation tap builds a new one
                    // instead of opening the old one.
                    PreferenceUtil.put("newBuildVideo",true);
                    // The list is reloaded newest first before deleting so that position-1 points
                    // at the row the user swiped. Example: swiping row 1 deletes the newest
                    // record, row 2 the one before it.
                    remakeItems =  (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
                    Collections.reverse(remakeItems);
                    // Every record that shares this photo path is removed, not only the swiped
                    // one.
                    LitePal.deleteAll(UserRecordInfo.class, "photoAddress = ?",remakeItems.get(position-1).getPhotoAddress());
                    String strBackImg = remakeItems.get(0).getPhotoAddress(); //记录删除前的第一张背景，删除后如果不相等则更新背景
                    remakeItems =  (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
                    Collections.reverse(remakeItems);
                    // The adapter receives the freshly queried list, so its rows match the
                    // database after the delete.
                    remakeEventAdapter.changeData(remakeItems);
                    // With no records left, pushUI switches to the empty layout.
                    if(remakeItems.isEmpty()) {
                        pushUI();
                    }else{
                        Log.e("sf14s","zc1");
                        // The header background follows the newest record. It changes only when
                        // the deleted record was the newest one.
                        if(!remakeItems.get(0).getPhotoAddress().equals(strBackImg)){
                            remakeEventAdapter.pushPhotobg(remakeItems.get(0).getPhotoAddress());
                        }
                    }
                }
            }
        };

        rc_remake_event.setSwipeMenuCreator(swipeMenuCreator);
        rc_remake_event.setOnItemMenuClickListener(mItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // A vertical list; row 0 sits at the top, which is where scrollTop returns.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_remake_event.setLayoutManager(layoutManager);
        Collections.reverse(remakeItems);
        remakeEventAdapter = new RemakeEventAdapter(requireContext(),remakeItems,requireActivity());
        rc_remake_event.setAdapter(remakeEventAdapter);

        // These lookups search the activity's layout. findViewById returns null for an id it does
        // not hold, and the end of the capture chain checks only cl_album_collect_view for null.
        cl_album_collect_view = requireActivity().findViewById(R.id.cl_album_collect_view);
        iv_album_collect = requireActivity().findViewById(R.id.iv_album_collect);
        tv_album_time = requireActivity().findViewById(R.id.tv_album_time);
        tv_album_remake = requireActivity().findViewById(R.id.tv_album_remake);
        tv_album_title = requireActivity().findViewById(R.id.tv_album_title);
        cl_album_collect_view1 = requireActivity().findViewById(R.id.cl_album_collect_view1);
        iv_album_collect1 = requireActivity().findViewById(R.id.iv_album_collect1);
        tv_album_time1 = requireActivity().findViewById(R.id.tv_album_time1);
        tv_album_remake1 = requireActivity().findViewById(R.id.tv_album_remake1);
        tv_album_title1 = requireActivity().findViewById(R.id.tv_album_title1);
        cl_album_collect_view2 = requireActivity().findViewById(R.id.cl_album_collect_view2);
        iv_album_collect2 = requireActivity().findViewById(R.id.iv_album_collect2);
        tv_album_time2 = requireActivity().findViewById(R.id.tv_album_time2);
        tv_album_remake2 = requireActivity().findViewById(R.id.tv_album_remake2);
        tv_album_title2 = requireActivity().findViewById(R.id.tv_album_title2);
        cl_album_collect_view3 = requireActivity().findViewById(R.id.cl_album_collect_view3);
        iv_album_collect3 = requireActivity().findViewById(R.id.iv_album_collect3);
        tv_album_time3 = requireActivity().findViewById(R.id.tv_album_time3);
        tv_album_remake3 = requireActivity().findViewById(R.id.tv_album_remake3);
        tv_album_title3 = requireActivity().findViewById(R.id.tv_album_title3);
        tv_album_title1_1 = requireActivity().findViewById(R.id.tv_album_title1_1);
        tv_album_time1_1 = requireActivity().findViewById(R.id.tv_album_time1_1);
        tv_album_time2_2 = requireActivity().findViewById(R.id.tv_album_time2_2);
        tv_album_title2_2 = requireActivity().findViewById(R.id.tv_album_title2_2);
        tv_album_title3_3 = requireActivity().findViewById(R.id.tv_album_title3_3);
        // The list does not take part in nested scrolling with its parent.
        rc_remake_event.setNestedScrollingEnabled(false);
        scrollTop();
        // Fills or empties the list from the database as soon as the views exist.
        pushUI();
    }
    public void scrollTop(){
        // Does nothing before the views are bound or while the list is hidden.
        if(rc_remake_event != null && rc_remake_event.getVisibility() == View.VISIBLE) {
            rc_remake_event.scrollToPosition(0);
        }
    }

    @OnClick({R.id.ll_home_title, R.id.iv_home_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the profile editor.
            case R.id.ll_home_title:  //进入个人信息界面
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(requireContext() , AmendInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_home_add:
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // The add action goes to whichever of the two host activities holds this fragment;
                // in any other host the tap does nothing after the debounce.
                if(requireActivity() instanceof  HomeActivity) {
                    ((HomeActivity) requireActivity()).customButtonClick();
                }else if(requireActivity() instanceof  RemakeActivity) {
                    ((RemakeActivity) requireActivity()).customButtonClick();
                }
                break;
        }
    }

    //制作视频
    public void click() {
        // At most one run per second, sharing currentTime with the other handlers.
        if (System.currentTimeMillis() - currentTime < 1000) {
            return;
        }
        currentTime = System.currentTimeMillis();
        // Without write permission, the explanation dialog appears only on the first attempt,
        // recorded in savePhotoAlbumQuest2; later attempts show a toast instead. Either way
        // nothing is generated on this tap.
        if(ContextCompat.checkSelfPermission(requireContext() , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(!PreferenceUtil.getBoolean("savePhotoAlbumQuest2", false)){
                PreferenceUtil.put("savePhotoAlbumQuest2", true);
                NotifyUtil.setHomePermission(requireContext(), 7, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        NotifyUtil.closeNoticeDialog();
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Both storage permissions are requested through the fragment with request
                        // code 14.
                        requestPermissions(permissions, 14);
                    }

                    @Override
                    public void onRefused() {
                        NotifyUtil.closeNoticeDialog();
                    }
                });
            }else{
                CommonUtil.showToast(requireContext(), "保存相册，需要开启存储权限");
            }
            return;
        }
        // An existing video is reused unless a delete has set newBuildVideo. videoExists looks for
        // test1.mp4 or test8.mp4 depending on musicSuccess.
        if(videoExists() && !PreferenceUtil.getBoolean("newBuildVideo",false)) {
            Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
            Bundle homeBundle = new Bundle();
            // firstinto false tells the collection screen it is reopening an existing video. It is
            // written both to preferences and to the intent extras.
            PreferenceUtil.put("firstinto",false);
            homeBundle.putBoolean("firstinto", false);
            intent.putExtras(homeBundle);
            startActivity(intent);
        }else{
            // An analytics event is recorded for each generation attempt.
            MobclickAgent.onEvent(requireContext(), "017_1.3.0_function9");
            isPro = true;
            // 检测相册权限,然后 进行音乐复制,然后判断是不是第一次进入 ,如果是 生成视频,然后保存视频成功后直接进入视频编辑页
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If read or write permission is still absent, both are requested through the
                // activity with code 0, and nothing is started on this tap.
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }else{
                showLoadingDialog();
                // The 1 s delay lets the loading dialog's bind run first. That sets loadingLayer,
                // and the capture loop stops as soon as loadingLayer is missing or hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        File file3 = new File(Environment.getExternalStorageDirectory() + "/MusicAac2/test1.mp3");
                        File file1 = new File(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4");
                        File file2  = new File(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4");
                        // Picks where the copy chain begins from which assets are present.
                        // Example: music and start clip present but no end clip, so read3 copies
                        // only end.mp4; only music present, so read2 copies start.mp4 and then
                        // goes on to read3. When all three exist, capture starts at once.
                        if(!file3.exists() || !file1.exists() || !file2.exists() ){
                            if(file3.exists() && file1.exists()){
                                read3(null);
                            }else if(file3.exists()){
                                read2(null);
                            }else{
                                read(null);
                            }
                            Log.e("bitmaps ","读写中");
                        }else{
                            // All assets are in place, so capture starts at record 0.
                            getBitmapArray(0);
                        }
                    }
                },1000);
            }
            // Tips are hidden whenever generation is attempted, even if this tap only asked for
            // permissions.
            if(remakeEventAdapter != null) {
                remakeEventAdapter.hideTips();
            }
            Log.e("qrw1","55");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set pushRemake to request a refresh on return; it is cleared once
        // handled.
        if(PreferenceUtil.getBoolean("pushRemake", false)){
            pushUI();
            PreferenceUtil.put("pushRemake", false);
        }
        // The list title is rebuilt on each resume so a changed name shows, with a fixed default
        // when no name is stored.
        if(rc_remake_event.getVisibility() == View.VISIBLE) {
            String name = PreferenceUtil.getString("name", "");
            if (name.equals("")) {   //没有名字时显示默认标题
                name = "小宝宝";
            }
            String title = "| " + name + "的回忆相册";
            remakeEventAdapter.setName(title);
        }
        // The name and age fields keep their previous text when nothing is stored.
        String name = PreferenceUtil.getString("name", "");
        if (!"".equals(name)) {
            tv_home_name.setText(name);
        }
        String birth = PreferenceUtil.getString("birth", "");
        if (!"".equals(birth)) {
            // Only the presence of a birth date is checked; the displayed text comes from
            // CommonUtil.getAge.
            tv_home_birth.setText(CommonUtil.getAge());
        }
    }

    public void pushUI(){   //获取最新数据然后进行刷新
        // Does nothing until finishCreateView has created the adapter.
        if(remakeEventAdapter == null) return;
        // Loaded oldest first and, unlike the delete path, not reversed. The last element is
        // therefore the newest record and provides the background.
        remakeItems =  (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        if(remakeItems.size() == 0) {
            cl_no_remake.setVisibility(View.VISIBLE);
            cl_has_remake.setVisibility(View.INVISIBLE);
        }else{
            remakeEventAdapter.pushPhotobg(remakeItems.get(remakeItems.size()-1).getPhotoAddress());
            cl_no_remake.setVisibility(View.INVISIBLE);
            cl_has_remake.setVisibility(View.VISIBLE);
            String name = PreferenceUtil.getString("name", "");
            if (name.equals("")) {   //没有名字时显示默认标题
                name = "小宝宝";
            }
            String title = "| " + name + "的回忆相册";
            remakeEventAdapter.setName(title);
            if(remakeEventAdapter != null) {
                // The adapter reloads and redraws its own data; the list stored in remakeItems
                // here is not passed to it.
                remakeEventAdapter.updateData();
                remakeEventAdapter.notifyDataSetChanged();
            }
        }
        // needTips is read on every refresh, and the tips are shown even when the empty layout is
        // active.
        if(PreferenceUtil.getBoolean("needTips", false)){
            remakeEventAdapter.showTips();
            Log.e("qzz","2");
        }
    }
    private boolean videoExists() {
        File videoFile;
        // musicSuccess decides which output counts: test1.mp4 with music, or the silent test8.mp4
        // that is kept when the music step fails.
        if(PreferenceUtil.getBoolean("musicSuccess",false)){
            videoFile = new File(CommonUtil.getAppPath(requireContext()), "test1.mp4");
        }else{
            videoFile = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
        }
        if (videoFile.exists()) {
            return true;
        }
        return false;
    }

    public void read(AnyLayer anyLayer){
        // Copies the bundled music to MusicAac2/test1.mp3, then continues with read2 through type
        // 0.
        String path =  Environment.getExternalStorageDirectory() + "/MusicAac2";
        InputStream is =     requireActivity().getResources().openRawResource(R.raw.test1);
        //a.把文件变成输入流
        File file = new File(path);
        if(!file.exists()){ //检测目录是否存在，不存在就创建
            file.mkdirs();
        }
        path +=  "/test1.mp3";
        readInputStream(path,is,anyLayer,0);
    }
    public void read2(AnyLayer anyLayer){
        File videoFile_Start = new File(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4");
        // When start.mp4 is already present its copy is skipped and the chain goes straight to the
        // end clip.
        if(!videoFile_Start.exists()) {
            String path =  Environment.getExternalStorageDirectory() + "/BabyMP4";
            InputStream is =     requireActivity().getResources().openRawResource(R.raw.start);
            //a.把文件变成输入流
            File file = new File(path);
            if(!file.exists()){ //检测目录是否存在，不存在就创建
                file.mkdirs();
            }
            path +=  "/start.mp4";
            readInputStream(path,is,anyLayer,1);
        }else{
            read3(anyLayer);
        }
    }
    public void read3(AnyLayer anyLayer){
        File videoFile_End = new File(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4");
        // When end.mp4 is present, capture starts at record 0.
        if(!videoFile_End.exists()) {
            String path =  Environment.getExternalStorageDirectory() + "/BabyMP42";
            InputStream is =     requireActivity().getResources().openRawResource(R.raw.end);
            //a.把文件变成输入流
            File file = new File(path);
            if(!file.exists()){ //检测目录是否存在，不存在就创建
                file.mkdirs();
            }
            path +=  "/end.mp4";
            readInputStream(path,is,anyLayer,2);
        }else{
            getBitmapArray(0);
        }
    }
    /**
     * Copies the stream to the path and continues the chain given by type: 0 goes to read2, 1 to
     * read3, 2 to frame capture. If the file already exists, the chain stops and the loading
     * dialog stays open; if the copy throws, the dialog closes with a failure toast.
     */
    public void readInputStream(String path , InputStream is, AnyLayer anyLayer ,int type){
        File file = new File(path);
        if(!file.exists()){
            try{
                FileOutputStream fos = new FileOutputStream(file);  //b.建立一个空文件
                // The buffer is sized by available(). The loop writes whatever each read returns
                // until read gives -1, so a smaller buffer still copies the whole resource over
                // several passes.
                byte[] buffer = new byte[is.available()];  //c建立一个字节缓冲区
                int contentsize =   is.read(buffer); //d,开始把数据从输入流读到字节输出流
                while(contentsize!=-1) {   //有读到内容
                    fos.write(buffer,  0, contentsize);
                    contentsize =  is.read(buffer);
                }
                // The chain continues only after both streams are flushed and closed, so later
                // steps find the complete file.
                fos.flush();
                fos.close();
                is.close();
                if(type == 0){
                    read2(anyLayer);
                }else if(type == 1){
                    read3(anyLayer);
                }else if(type == 2){
                    getBitmapArray(0);
                }
            }catch (FileNotFoundException ex){
                ex.printStackTrace();
                buildFailed();
            }catch (IOException e){
                e.printStackTrace();
                buildFailed();
            }
        }
    }

    //生成视频时的等待弹窗
    public void showLoadingDialog() {
        // The dialog sits at the bottom over a dimmed background and cannot be cancelled by a tap
        // outside it.
        AnyLayer.with(requireContext())
                .contentView(R.layout.dialog_wait_photo)
                .backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createBottomInAnim(targetView);
                    }
                    @Override
                    public Animator outAnim(View targetView) {
                        return AnimHelper.createBottomOutAnim(targetView);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }
                    @Override
                    public void onDismissed(AnyLayer layer) {

                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Until this runs, loadingLayer keeps its previous value, which is null on
                        // the first generation or an already dismissed layer afterwards.
                        loadingLayer = anyLayer;
                        ImageView imageView = anyLayer.getContentView().findViewById(R.id.iv_loading);
                        // The pivot is relative to the icon itself, so it turns about its centre,
                        // and it repeats for as long as the view is shown.
                        RotateAnimation animation = new RotateAnimation(0.0F, 179.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                        animation.setFillAfter(true);
                        // Each 1.5 s cycle turns the icon from 0 to 179 degrees and then starts
                        // over.
                        animation.setDuration(1500L);
                        animation.setRepeatCount(Animation.INFINITE);
                        imageView.startAnimation(animation);
                        TextView textView = anyLayer.getView(R.id.tv_wait);
                        textView.setText("生成视频需要较长时间请耐心等待！");
                    }
                })
                .show();
    }

    /**
     * Captures record i and then, if the dialog is still shown, continues with i+1 on a new thread
     * started at the end of this one, so records are handled strictly one after another. Example
     * with three records: i=0 uses template 0, i=1 template 1, i=2 template 2; six frames are
     * queued, and after i=2 the templates are hidden and encoding starts.
     */
    private void getBitmapArray(int i) {
        // The records are reloaded on every step. If records change during a run, pictureNumber and
        // the indices follow the new list.
        List<UserRecordInfo> userRecordInfos =  LitePal.order("timeNum asc").find(UserRecordInfo.class);
        // Only the first step resets the cover captures; later steps leave them alone.
        if(i == 0) bitmaps.clear();
        pictureNumber=userRecordInfos.size();
        // The wait and the 400 ms sleep run off the UI thread, so the UI thread is free to fill
        // and draw the templates meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // requireContext throws once the fragment is detached; the thread then ends
                    // quietly and the chain stops.
                    requireContext();
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
               // Fills the template views on the UI thread and waits until that post has run,
               // however long the photo takes to decode. The 400 ms sleep that follows gives the
               // filled views time to draw before they are captured.
               setAlbumView(userRecordInfos , i);
               CountDownLatch filled = new CountDownLatch(1);
               requireActivity().runOnUiThread(filled::countDown);
                try {
                    filled.await();
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each record adds pictureTime frames to the queue. With the default of 2 frames,
                // each record is shown for two frames of the encoded clip.
                for(int frame = 0;frame <pictureTime; frame++){
                    addBitmaps(i);
                }
               // More records remain, and the chain goes on only while the dialog is shown.
               if(userRecordInfos.size() > i + 1){
                   if(loadingLayer != null && loadingLayer.isShow()) {
                        getBitmapArray(i + 1);
                       Log.e("Bitmps.size()= ",""+bitmaps.size());
                   }else{
                       //弹窗已关闭，隐藏相册视图
                       try {
                           requireContext();
                       }catch (Exception e){
                           e.printStackTrace();
                           return;
                       }
                       // Views can be changed only on the UI thread, so hiding the templates is
                       // posted there.
                       requireActivity().runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               // Only the first template is checked for null; the other three are
                               // set without a check.
                               if(cl_album_collect_view != null) {
                                   cl_album_collect_view.setVisibility(View.INVISIBLE);
                                   cl_album_collect_view1.setVisibility(View.INVISIBLE);
                                   cl_album_collect_view2.setVisibility(View.INVISIBLE);
                                   cl_album_collect_view3.setVisibility(View.INVISIBLE);
                               }
                           }
                       });
                   }
               }else {
                   //不继续循环;
                   try {
                       requireContext();
                   }catch (Exception e){
                       e.printStackTrace();
                       return;
                   }
                   requireActivity().runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if(cl_album_collect_view != null) {
                               cl_album_collect_view.setVisibility(View.INVISIBLE);
                               cl_album_collect_view1.setVisibility(View.INVISIBLE);
                               cl_album_collect_view2.setVisibility(View.INVISIBLE);
                               cl_album_collect_view3.setVisibility(View.INVISIBLE);
                           }
                       // Encoding starts only if the dialog was not closed while the last record
                       // was being captured.
                       if(loadingLayer != null && loadingLayer.isShow()) {
                                   makeVideoForJcodec(requireContext());
                               }
                       }
                   });
               }
            }
        }).start();
    }
    private void addBitmaps(int i) {
        // Record 0's capture also goes into bitmaps. Each call adds one, so with pictureTime 2 the
        // list holds two captures.
        if(i == 0){
            bitmaps.add(CommonUtil.viewConversionBitmap(cl_album_collect_view));
        }
        // The template chosen here has to match setAlbumView's choice, index % 4, or the frame
        // would show a different record.
        int template = i%4;
        switch (template){
            case 0:
                queue.add(CommonUtil.viewConversionBitmap3(cl_album_collect_view));
                break;
            case 1:
                queue.add(CommonUtil.viewConversionBitmap3(cl_album_collect_view1));
                break;
            case 2:
                queue.add(CommonUtil.viewConversionBitmap3(cl_album_collect_view2));
                break;
            case 3:
                queue.add(CommonUtil.viewConversionBitmap3(cl_album_collect_view3));
                break;
        }
    }
    /**
     * Loads record index into template index % 4 and decodes its photo at full size on the UI
     * thread.
     * Templates 1 and 2 have extra time and title fields. Template 3 has only an extra title.
     */
    public void setAlbumView(List<UserRecordInfo> userRecordInfos , int index){
        int template = index%4;
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (template){
                    case 0:
                        cl_album_collect_view.setVisibility(View.VISIBLE);
                        tv_album_time.setText(userRecordInfos.get(index).getTime());
                        tv_album_remake.setText(userRecordInfos.get(index).getRemake());
                        tv_album_title.setText(userRecordInfos.get(index).getTitle());
                        // decodeFile returns null when the file cannot be decoded, and the image
                        // view is then left empty.
                        Bitmap photo = BitmapFactory.decodeFile(userRecordInfos.get(index).getPhotoAddress());
                        iv_album_collect.setImageBitmap(photo);
                        break;
                    case 1:
                        cl_album_collect_view1.setVisibility(View.VISIBLE);
                        tv_album_time1.setText(userRecordInfos.get(index).getTime());
                        tv_album_remake1.setText(userRecordInfos.get(index).getRemake());
                        tv_album_title1.setText(userRecordInfos.get(index).getTitle());
                        tv_album_time1_1.setText(userRecordInfos.get(index).getTime());
                        tv_album_title1_1.setText(userRecordInfos.get(index).getTitle());
                        Bitmap photo1 = BitmapFactory.decodeFile(userRecordInfos.get(index).getPhotoAddress());
                        iv_album_collect1.setImageBitmap(photo1);
                        break;
                    case 2:
                        cl_album_collect_view2.setVisibility(View.VISIBLE);
                        tv_album_time2.setText(userRecordInfos.get(index).getTime());
                        tv_album_remake2.setText(userRecordInfos.get(index).getRemake());
                        tv_album_title2.setText(userRecordInfos.get(index).getTitle());
                        tv_album_time2_2.setText(userRecordInfos.get(index).getTime());
                        tv_album_title2_2.setText(userRecordInfos.get(index).getTitle());
                        Bitmap photo2 = BitmapFactory.decodeFile(userRecordInfos.get(index).getPhotoAddress());
                        iv_album_collect2.setImageBitmap(photo2);
                        break;
                    case 3:
                        cl_album_collect_view3.setVisibility(View.VISIBLE);
                        tv_album_time3.setText(userRecordInfos.get(index).getTime());
                        tv_album_remake3.setText(userRecordInfos.get(index).getRemake());
                        tv_album_title3.setText(userRecordInfos.get(index).getTitle());
                        tv_album_title3_3.setText(userRecordInfos.get(index).getTitle());
                        Bitmap photo3 = BitmapFactory.decodeFile(userRecordInfos.get(index).getPhotoAddress());
                        iv_album_collect3.setImageBitmap(photo3);
                        break;
                }
            }
        });
    }
    private void makeVideoForJcodec(Context context) {
        // Skipped entirely when the dialog has already closed.
        if(loadingLayer != null && loadingLayer.isShow()) {
            String outPath = null;
            String audio = null;
            // Any earlier encoder output is deleted first, so the poll below cannot take an old
            // file for the new result.
            File oldvideo = new File(requireContext().getExternalCacheDir() + "/test4.mp4");
            CommonUtil.deleteDir(oldvideo);
            Log.e("test4a",oldvideo.exists() + "   " + context.getFileStreamPath("test4.mp4").getPath());
            // outPath is in the app's internal files directory, while the poll watches the
            // external cache path that is handed to MergyHandler as audio.
            outPath = context.getFileStreamPath("test4.mp4").getPath();
            audio =  context.getExternalCacheDir() + "/test4.mp4";
            MergyHandler handler = new MergyHandler(mLoadingDialog , outPath ,audio) {
                @Override
                public void onFailure(Object msg) {
                    // The slideshow was not made or not copied: no merge follows.
                    buildFailed();
                }
            };
            if(bitmaps == null){
                buildFailed();
                return;
            }
            // The provider receives the cover captures and the queued frame data. The encoder runs
            // asynchronously and reports through handler.
            BitmapProvider provider = new BitmapProvider(bitmaps , queue);
            AvcExecuteAsyncTask.execute(provider, 1, handler, outPath);
        }

        // start is reset before polling, so startVideo runs once test4.mp4 appears.
        if(loadingLayer != null && loadingLayer.isShow()){
            start = false;
            handler.post(runnable);
        }
    }

    /**
     * True once startVideo has been entered; the poll stops rescheduling itself from then on.
     */
    private boolean start ;

    /**
     * Created with the fragment, on the thread that constructs it. onDestroy removes the poll from
     * it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops polling for good once the fragment is detached.
            try {
                requireContext();
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            File file = new File(requireContext().getExternalCacheDir() + "/test4.mp4");
            // Existence of the file alone is taken as the end of encoding; its size is not
            // checked.
            boolean encoded = file.exists();
            Log.e("bug",encoded + "");
            if(encoded && !start) {
                startVideo();     // 开启编辑
            }
            // The order matters: the task posts itself again first and then, if startVideo has set
            // start, removes that post. Example: a tick with no file runs again 2 s later; a tick
            // that finds the file calls startVideo, start becomes true, and the new post is
            // cancelled.
            handler.postDelayed(this, 2000);
            if (handler != null && start) {
                handler.removeCallbacks(runnable); // 此处移除后，log不再打印，延时任务不再执行
            }
        }
    };

    /**
     * Joins the start clip, the encoded slideshow and the end clip into test8.mp4, then lays the
     * music over it to make test1.mp4. videoExists later picks whichever of the two is valid.
     */
    private void startVideo(){
        // Set before the dialog check so the poll stops even when generation was already
        // abandoned.
        start = true;
        if(loadingLayer != null && loadingLayer.isShow()){
            final String outPath = CommonUtil.getAppPath(requireContext()) + "/test8.mp4";
            File outFile = new File(outPath);
            // An older merge result is removed first, so videoExists never finds a leftover file.
            if(outFile.exists()){
                outFile.delete();
            }
            List<EpVideo> epVideos = new ArrayList<EpVideo>();
            // The list order is the playback order: start clip, encoded slideshow, end clip.
            epVideos.add(new EpVideo(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4"));
            epVideos.add(new EpVideo(requireContext().getExternalCacheDir() + "/test4.mp4"));
            epVideos.add(new EpVideo(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4"));
            EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outPath);
            // Output is 720 by 1280 at 30 frames per second.
            outputOption.setWidth(720);
            outputOption.setHeight(1280);
            outputOption.frameRate = 30;
            outputOption.bitRate = 10;
            EpEditor.merge(epVideos, outputOption, new OnEditorListener() {
                @Override
                public void onSuccess() {   //成功
                    loadingNext = true;
                    // Only when this holds does the music step run. Otherwise the merge ends with
                    // test8.mp4 on disk and the dialog still open.
                    if(isPro || adCompleteClose) {
                        adCompleteClose = false;
                        loadingNext = false;
                        if (loadingLayer != null && loadingLayer.isShow()) {
                         // Any earlier music version is removed before a new one is written.
                         File oldvideo = new File(CommonUtil.getAppPath(requireContext()) + "/test1.mp4");
                            if (oldvideo.exists()) {
                                oldvideo.delete();
                            }
                            final String musicOutPath = CommonUtil.getAppPath(requireContext()) + "/test1.mp4";
                            aacPath = Environment.getExternalStorageDirectory() + "/MusicAac2/test1.mp3";
                            EpEditor.music(outPath, aacPath, musicOutPath, 1f, 1f, new OnEditorListener() {
                                @Override
                                public void onSuccess() {
                                    if (loadingLayer != null && loadingLayer.isShow()) {
                                        success = true;
                                        // Once the music version exists, the silent merge is
                                        // removed. Storing musicSuccess true sends videoExists to
                                        // test1.mp4.
                                        File oldvideo = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
                                        if (oldvideo.exists()) {
                                            oldvideo.delete();
                                        }
                                        // The toast and dismissal are posted to the UI thread. The
                                        // dialog closes 1.5 s after the toast, while the code
                                        // below has already started the collection screen.
                                        requireActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CommonUtil.showToast(requireContext(), "视频生成成功");
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (loadingLayer != null && loadingLayer.isShow()) {
                                                                    loadingLayer.dismiss();
                                                                }
                                                            }
                                                        }, 1500);
                                                    }
                                                });
                                        if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
                                            PreferenceUtil.put("isAlbumSet", true);
                                        }
                                        // Before the collection screen opens, the stale flag is
                                        // cleared, the music result is stored and the first
                                        // capture is saved as the cover.
                                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                                        PreferenceUtil.put("newBuildVideo",false);
                                        PreferenceUtil.put("musicSuccess",success);
                                        if (bitmaps.size() > 0) {
                                            // saveBitmapFile recycles the bitmap it writes, so
                                            // bitmaps.get(0) cannot be drawn afterwards.
                                            saveBitmapFile(bitmaps.get(0));
                                        }
                                        Log.e("" + success, "12");
                                        Bundle homeBundle = new Bundle();
                                        PreferenceUtil.put("firstinto",true);
                                        homeBundle.putBoolean("firstinto", true);
                                        intent.putExtras(homeBundle);
                                        startActivityForResult(intent, 169);
                                    }
                                }
                                @Override
                                public void onFailure() {
                                    // If the music step fails, musicSuccess is false, so
                                    // videoExists uses the silent test8.mp4, which is still on
                                    // disk. The user sees the same flow as on success.
                                    success = false;
                                    requireActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommonUtil.showToast(requireContext(), "视频生成成功");
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (loadingLayer != null && loadingLayer.isShow()) {
                                                                loadingLayer.dismiss();
                                                            }
                                                        }
                                                    }, 1500);
                                                }
                                            });
                                    if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
                                        PreferenceUtil.put("isAlbumSet", true);
                                    }
                                    // Unlike the success path, firstinto is neither stored in
                                    // preferences nor added to the intent here.
                                    Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                                    PreferenceUtil.put("newBuildVideo",false);
                                    PreferenceUtil.put("musicSuccess",success);
                                    if (bitmaps.size() > 0) {
                                        saveBitmapFile(bitmaps.get(0));
                                    }
                                    Log.e("" + success, "12");
                                    startActivityForResult(intent, 169);
                                }

                                @Override
                                public void onProgress(float v) {
                                }
                            });
                        }
                    }
                }
                @Override
                public void onFailure() {
                    Log.e("视频合成失败","");
                    // A failed merge closes the dialog with the failure toast if it is still
                    // shown.
                    buildFailed();
                }

                @Override
                public void onProgress(float v) {
                    Log.e("视频合成进度=",""+v);
                }
            });
        }
    }

    /** Closes the waiting dialog with a failure toast, unless generation was already ended. */
    private void buildFailed() {
        if(loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
            CommonUtil.showToast(requireContext(), "生成失败请重试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 2 s poll so it does not run after the fragment is gone.
        if(handler != null){
            handler.removeCallbacks(runnable);
        }
        // Closing the dialog also halts the capture chain and any later merge callback at their
        // isShow checks.
        if(loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }
    }

    public  void  saveBitmapFile(Bitmap bitmap) {
        // A counter gives each cover a new file name. Example: a stored 3 writes first3.JPEG and
        // saves 4.
        int imgNumber = PreferenceUtil.getInt("firstphotoid", 0);
        PreferenceUtil.put("firstphotoid" ,imgNumber + 1);
        File file = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto");
        Log.e("11www", "zzz");
        // The folder is emptied and recreated, so only the newest cover remains in it.
        if (!file.exists()) {
            file.mkdirs();
        }else{
            CommonUtil.deleteDir(file);
            file.mkdirs();
        }
        File imageFile = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto/first" + imgNumber + ".JPEG");
        if(imageFile.exists()){
            imageFile.delete();
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            // Quality 100 is the highest JPEG setting; the bitmap is recycled as soon as it is
            // written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); // JPEG 100% //保存图像品质为原图
            bitmap.recycle();
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // A write error is only logged; generation has already been reported as successful by
            // then.
            e.printStackTrace();
        }
    }
}

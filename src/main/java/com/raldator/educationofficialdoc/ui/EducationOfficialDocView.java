/*
 * Shows three age-stage tabs over a ViewPager of document fragments and turns a chosen item into a
 * shared picture. init builds a helper from the security string, hides the security notice when
 * the package check passes, and creates the pages. Tapping an item leads to the moments share and
 * a long press to the friend share, each only once the host's permission hook calls back. A share
 * reuses a cached PNG when one exists; otherwise a hidden view is drawn into a bitmap that is
 * saved on a background thread, with name and path as shared fields set by the click step and read
 * by save.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldator.educationofficialdoc.core.EducationOfficialDoc;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDocView extends BaseConstraintLayout {
    public BFYBaseActivity activity;
    public Context context;
    public ImageView iv_src;
    public ConstraintLayout cl_share;
    public ImageView iv_wx_src;
    public TextView tv_wx_content;
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public ViewPager viewPager;
    /**
     * Tab titles; they also fix the page count, since initFragment makes one fragment per entry
     * and setTextUi reads indexes 0 to 2.
     */
    public String[] TEMPLATE_TAG_EDU = {"幼儿期", "童年期", "青春期"};

    public EducationOfficialDoc educationOfficialDoc;
    public Fragment fragment;
    /**
     * Filled only by init, so it is empty until then; the tab listeners check its size before
     * casting.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public PermissionApply permissionApply;
    /**
     * Set by clickWechat or clickWechatCircle just before rendering; save reads name to choose the
     * output file.
     */
    public String path = "";
    public String name = "";

    @Override
    public int getLayout() {
        return R.layout.view_education_official_doc;
    }


    public EducationOfficialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The security notice starts visible; init hides it only after the package check passes.
        findViewById(R.id.tvSecurity).setVisibility(View.VISIBLE);
        iv_src = findViewById(R.id.iv_src);
        cl_share = findViewById(R.id.cl_share);
        iv_wx_src = findViewById(R.id.iv_wx_src);
        tv_wx_content = findViewById(R.id.tv_wx_content);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        viewPager = findViewById(R.id.viewPaper);
        tv_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab casts to the fragment class initFragment put at that index, scrolls it
                // to the top, then shows its page.
                if (fragments.size() > 0 && fragments.get(0) != null) {
                    ((EducationOfficialDocFragment) fragments.get(0)).scrollToTop();
                }
                viewPager.setCurrentItem(0);
            }
        });
        tv_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragments.size() > 1 && fragments.get(1) != null) {
                    ((EducationDocFragment) fragments.get(1)).scrollToTop();
                }
                viewPager.setCurrentItem(1);
            }
        });
        tv_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragments.size() > 2 && fragments.get(2) != null) {
                    ((EducationOfficialDoc3Fragment) fragments.get(2)).scrollToTop();
                }
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Must run before any tab or item click, since it creates educationOfficialDoc, the fragments
     * and the pager adapter those handlers use. The fragments are built before viewPagerInit so
     * the adapter has pages when it is set.
     */
    public void init(BFYBaseActivity activity, Fragment fragment, String security, PermissionApply permissionApply) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissionApply = permissionApply;

        educationOfficialDoc = new EducationOfficialDoc(activity, security);
        // securityPackageName returning true hides the notice; false keeps it shown.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security) ? View.GONE : View.VISIBLE);
        clickType(0);
        initFragment(security);
        viewPagerInit();
    }

    /**
     * Serves pages straight from the outer fragments list, so the pager shows exactly the pages
     * initFragment added.
     */
    public class DocPagerAdapter extends FragmentPagerAdapter {
        public DocPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Indexes 0, 1 and 2 get three different fragment classes, each given its tab name and the
     * security string as arguments and the same listener pair: a tap goes to clickFriendCircle and
     * a long press to clickFriend.
     */
    private void initFragment(String security) {
        for (int i = 0; i < TEMPLATE_TAG_EDU.length; i++) {
            if (i == 0) {
                EducationOfficialDocFragment fragment = new EducationOfficialDocFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", TEMPLATE_TAG_EDU[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
                fragment.setListener(new DocItemListener() {
                    @Override
                    public void onItemClick(DocItem item) {
                        clickFriendCircle(item);
                    }

                    @Override
                    public void onItemLongClick(DocItem item) {
                        clickFriend(item);
                    }
                });
                fragments.add(fragment);
            } else if (i == 1) {
                EducationDocFragment fragment = new EducationDocFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", TEMPLATE_TAG_EDU[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
                fragment.setListener(new DocItemListener() {
                    @Override
                    public void onItemClick(DocItem item) {
                        clickFriendCircle(item);
                    }

                    @Override
                    public void onItemLongClick(DocItem item) {
                        clickFriend(item);
                    }
                });
                fragments.add(fragment);
            } else {
                EducationOfficialDoc3Fragment fragment = new EducationOfficialDoc3Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", TEMPLATE_TAG_EDU[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
                fragment.setListener(new DocItemListener() {
                    @Override
                    public void onItemClick(DocItem item) {
                        clickFriendCircle(item);
                    }

                    @Override
                    public void onItemLongClick(DocItem item) {
                        clickFriend(item);
                    }
                });
                fragments.add(fragment);
            }
        }
    }

    private void viewPagerInit() {
        // Inside a host fragment the pages use its child fragment manager; otherwise the
        // activity's manager is used.
        if (fragment != null) {
            viewPager.setAdapter(new DocPagerAdapter(fragment.getChildFragmentManager()));
        } else {
            viewPager.setAdapter(new DocPagerAdapter(activity.getSupportFragmentManager()));
        }
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive, so none is torn down as the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with swipes as well as tab taps.
                clickType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTextUi(int position) {
        // The selected tab is opaque at 20 sp; the others keep the same RGB at alpha 0xB3 (about
        // 70%) and 18 sp. For position 1, tv_2 is opaque at 20 while tv_1 and tv_3 are dimmed at
        // 18.
        tv_1.setTextColor(position == 0 ? 0xFF272236 : 0xB3272236);
        tv_2.setTextColor(position == 1 ? 0xFF272236 : 0xB3272236);
        tv_3.setTextColor(position == 2 ? 0xFF272236 : 0xB3272236);
        tv_1.setTextSize(position == 0 ? 20 : 18);
        tv_2.setTextSize(position == 1 ? 20 : 18);
        tv_3.setTextSize(position == 2 ? 20 : 18);

        tv_1.setText(TEMPLATE_TAG_EDU[0]);
        tv_2.setText(TEMPLATE_TAG_EDU[1]);
        tv_3.setText(TEMPLATE_TAG_EDU[2]);
    }

    private void clickType(int position) {
        setTextUi(position);
    }

    /**
     * The friend image is named "style_" + picName, apart from the moments image, so both can be
     * cached at once.
     */
    private void clickWechat(DocItem item) {
        if (item == null) return;
        // Example: picName "a1" gives style_a1.png here and a1.png for the moments share, both in
        // the same base folder.
        name = "style_" + item.picName + ".png";
        path = educationOfficialDoc.getBasePicPath() + "/" + name;
        // A cached file skips rendering and is shared at once; otherwise the picture is built and
        // saved first.
        if (new File(path).exists()) {
            educationOfficialDoc.shareWeChatSrc(context, path);
        } else {
            saveToAlbumToWXFriend(item);
        }
    }

    private void clickWechatCircle(DocItem item) {
        // Also returns when init has not run yet, since the helper supplies the base folder.
        if (item == null || educationOfficialDoc == null) return;
        name = item.picName + ".png";
        path = educationOfficialDoc.getBasePicPath() + "/" + name;
        if (new File(path).exists()) {
            educationOfficialDoc.sharePicsToWXFriendCircle(context, path, item.quote);
        } else {
            saveToAlbumToWXFriendCircle(item);
        }
    }

    private void clickFriend(DocItem item) {
        // The lambda is the PermissionCallback, so sharing starts only when the hook calls its
        // onSuccess.
        permissionApply.onApply(activity, "eduODV_storage1_general", "存储权限:保存图片到系统相册并转发给微信好友", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, () -> shareToWechat(item));
    }

    private void clickFriendCircle(DocItem item) {
        permissionApply.onApply(activity, "eduODV_storage2_general", "存储权限:保存图片到系统相册并转发给微信朋友圈", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, () -> shareToWechatCircle(item));
    }

    private void shareToWechatCircle(DocItem item) {
        clickWechatCircle(item);
    }

    private void shareToWechat(DocItem item) {
        clickWechat(item);
    }

    /**
     * item.width and item.height are used as the pixel width and height of the rendered image,
     * and item.imageRes as its drawable resource.
     */
    private void saveToAlbumToWXFriendCircle(DocItem item) {
        // 获取当前布局的LayoutParams（适配ConstraintLayout）
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        // 修改宽高
        params.width = item.width;
        params.height = item.height;
        // 重新设置LayoutParams
        iv_src.setLayoutParams(params);
        iv_src.setImageResource(item.imageRes);
        // The failure branch in save is what dismisses this dialog when rendering throws.
        EducationDocs.showProductionDialog(context, "图片文案制作中...");
        // Posting defers the capture until the new size and image have been laid out; the check
        // skips it if the activity is closing by then.
        iv_src.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    save(iv_src, item.quote);
                }
            }
        });
    }

    /**
     * Renders the whole cl_share card, so the quote is drawn into the picture itself rather than
     * sent as a caption.
     */
    private void saveToAlbumToWXFriend(DocItem item) {
        iv_wx_src.setImageResource(item.imageRes);   //获取对象的drawable资源id
        tv_wx_content.setText(item.quote);
        EducationDocs.showProductionDialog(context, "图片文案制作中...");
        // Posting waits until the new picture and quote have been laid out before capturing.
        cl_share.post(() -> save(cl_share, ""));
    }

    /**
     * Hands the view and the caption to the share step once the image is saved; an empty caption
     * shares to a friend, any other to the moments feed with that caption.
     */
    public static class ShareCallback implements BitmapSaver.SaveCallback {
        public final EducationOfficialDocView view;
        public final String caption;

        public ShareCallback(EducationOfficialDocView view, String caption) {
            this.view = view;
            this.caption = caption;
        }
    }

    private void save(View view, String caption) {
        try {
            // Writes into the same base folder that clickWechat and clickWechatCircle check for
            // cached files, under the current name field.
            BitmapSaver saver = new BitmapSaver(activity, educationOfficialDoc.getBasePicPath());
            BitmapSaver.SaveCallback callback = new ShareCallback(this, caption);
            // The bitmap is drawn here on the UI thread, where view access is allowed; only the
            // file write moves to the background thread.
            Bitmap bitmap = ImageUtils.view2Bitmap(view);
            // 在后台线程中保存图片
            new Thread(new SaveBitmapRunnable(saver, bitmap, name, callback)).start();
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are reported on the UI thread, where the dialog shown by the render step is
            // closed and a failure toast appears.
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EducationDocs.dismissDialog();
                    Toast.makeText(context, "图片生成中失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

// Stand-in for AnyLayer 2.x, which cannot be had here: shows a content layout in a full-screen layer
// added to the activity's decor view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int gravity = Gravity.CENTER;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final SparseArray<LayerManager.OnLayerClickListener> clickListeners = new SparseArray<>();

    private FrameLayout container;
    private View content;
    private boolean dismissing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** The context must be (or wrap) an Activity. */
    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs an Activity context");
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            onClick(id, new LayerManager.OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer anyLayer, View v) {
                    anyLayer.dismiss();
                }
            });
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public AnyLayer show() {
        if (isShow()) {
            return this;
        }
        dismissing = false;
        container = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    return super.dispatchKeyEvent(event);
                }
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true; // Back never reaches the activity while the layer shows
            }
        };
        container.setBackgroundColor(backgroundColor);
        container.setFitsSystemWindows(true);
        container.setClickable(true); // the layer is modal: touches never reach the activity
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);

        // Inflating against the container gives FrameLayout params from the layout root's own size.
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        content.setClickable(true); // touches on the content do not count as outside
        container.addView(content, lp);

        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            View v = content.findViewById(clickListeners.keyAt(i));
            if (v == null) {
                continue;
            }
            final LayerManager.OnLayerClickListener listener = clickListeners.valueAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(AnyLayer.this, view);
                }
            });
        }

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();

        if (contentAnim != null) {
            // The animators need the laid-out size, so they start on the first draw.
            final View target = content;
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    Animator in = dismissing ? null : contentAnim.inAnim(target);
                    if (in != null) {
                        in.start();
                    }
                    return true;
                }
            });
        }
        return this;
    }

    public void dismiss() {
        if (!isShow() || dismissing) {
            return;
        }
        dismissing = true;
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        Animator out = contentAnim == null ? null : contentAnim.outAnim(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    /** True while the layer's container is attached (including during the out animation). */
    public boolean isShow() {
        return container != null && container.getParent() != null;
    }

    public <V extends View> V getView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public View getContentView() {
        return content;
    }
}

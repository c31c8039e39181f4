/*
 * Keeps the input area above the soft keyboard or an emoji panel by watching global layout changes
 * of the root view. The first keyboard height it measures is saved in preferences under "emoji"
 * and reused to size the emoji panel, so in later sessions the panel matches the keyboard before
 * the keyboard has even appeared. Content is lifted either by translating one given view or, if
 * none is given, by scrolling the root.
 */
package com.talnonex.marryapp.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.SpUtil;

public class KeywordHelper {
    private static int keywordHeight;

    static {
        String height = SpUtil.find("emoji");
        if (height != null) {
            // A stored value that is not a whole number makes parseInt throw while the class
            // initializes.
            keywordHeight = Integer.parseInt(height);
        }
    }

    public static KeywordHelper getInstance() {
        return KeywordHelperInstance.keywordHelper;
    }

    //线程安全的单例模式,静态内部类
    private static class KeywordHelperInstance {
        private static KeywordHelper keywordHelper = new KeywordHelper();
    }


    /**
     * 注册回调
     *
     * @param root                        整个布局的根布局
     * @param emoj                        表情布局
     * @param withoutOutOfBoundaryView  不会顶到边界的布局
     */
    public void register(View root, final View emoj, final View withoutOutOfBoundaryView) {
        listen(root, emoj, withoutOutOfBoundaryView);
        getEmojHeight(emoj);
    }

    // 得到表情键盘的高度
    private int getEmojHeight(View emoj) {
        int height = emoj.getHeight();
        // Resizes the panel only when a positive height is known and differs from the current one.
        // Called from register, this applies a stored height at once, before the first layout
        // pass.
        if (emoj.getHeight() != keywordHeight && keywordHeight > 0) {
            ViewGroup.LayoutParams layoutParams = emoj.getLayoutParams();
            layoutParams.height = keywordHeight;
            emoj.setLayoutParams(layoutParams);
            height = keywordHeight;
        }
        return height;
    }

    // 监听尺寸的变化
    private void listen(final View root, final View emoj, final View withoutOutOfBoundaryView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获得root在窗体的可视区域
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int visibleHeight = root.getHeight();
                // 获得root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int status = visibleHeight - r.bottom;
                // 键盘没有显示
                if (emoj != null && status == 0) {
                    // With no keyboard showing, a visible panel lifts the content by its height
                    // and a GONE panel drops it back to 0. An INVISIBLE panel leaves the content
                    // where it is.
                    if (emoj.getVisibility() == View.VISIBLE) {
                        int emojHeight = getEmojHeight(emoj);
                        if (withoutOutOfBoundaryView != null) {
                            withoutOutOfBoundaryView.setTranslationY(-emojHeight);
                        } else {
                            root.scrollTo(0, emojHeight);
                        }
                    } else if (emoj.getVisibility() == View.GONE) {
                        if (withoutOutOfBoundaryView != null) {
                            withoutOutOfBoundaryView.setTranslationY(0);
                        } else {
                            root.scrollTo(0, 0);
                        }
                    }
                    // 键盘显示
                } else {
                    if (withoutOutOfBoundaryView != null) {
                        withoutOutOfBoundaryView.setTranslationY(-status);
                    } else {
                        root.scrollTo(0, status);
                    }
                    // Together these tests keep only the first positive measurement. For example,
                    // 720 is saved once, and later values are ignored until the stored value is
                    // cleared.
                    if (keywordHeight == 0 && keywordHeight < status) {
                        keywordHeight = status;
                        SpUtil.saveOrUpdate("emoji", keywordHeight + "");
                    }
                }
                Log.e("VISIBLEHEIGHT", (visibleHeight) + " " + status + " " + (emoj != null ? emoj.getVisibility() : "null"));
            }
        });
    }
}

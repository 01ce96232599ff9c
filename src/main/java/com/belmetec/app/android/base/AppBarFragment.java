/*
 * Hosts a shared app bar layout and lets callers configure it through a Builder that writes into a
 * Param holder. Nothing reaches the views until apply is called, and Param.apply reads mBinding,
 * so it only works after onCreateView has inflated the layout. A LifeCycleListener registered
 * before that point is called from onCreateView with this fragment, which is the earliest point at
 * which apply can succeed. Visibility flags default to hidden (GONE) except the title, so each
 * other element must be enabled explicitly.
 */
package com.belmetec.app.android.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belmetec.app.android.R;
import com.belmetec.app.android.commonlib.utils.AppManagerUtil;
import com.belmetec.app.android.databinding.CommonAppBarBinding;

public class AppBarFragment extends Fragment {
    /**
     * Null until onCreateView; any use of Param.apply before that point fails.
     */
    CommonAppBarBinding mBinding;

    private Builder builder;

    private LifeCycleListener listener;

    /**
     * One Builder per fragment, created lazily with the host activity as context; later calls
     * return the same instance, so settings add up across calls.
     */
    public Builder build() {
        if (builder == null) {
            builder = new Builder(getActivity());
        }
        return builder;
    }

    public class Param {

        /**
         * Only mShowTitle starts true; the other flags default to false, which apply turns into
         * GONE.
         */
        public boolean mShowBackImg, mShowLeftTv, mShowTitle = true, mShowRightButton
                , mShowRightImg, mShowRlayout, mShowRLCon, mShowRLTv;
        public Drawable mAppBarDrawble; //AppBar 背景;

        public Drawable mLFDrawble;//左上角图标;

        public Drawable mRightButtonDrawble;//通用右边button图标

        public String mLeftText;//左上角 lefttv

        public String mTitle; //标题

        public Drawable mRightImgDrawble;//右边imgbtn

        public Drawable mRLDrawble;//右侧布局图标

        public String mRLBtnText;//通用右边button文字

        public String num;//右侧圆形tv文字

        public View.OnClickListener
                mLeftImgOnClickListener,//左上角返回监听
                mListenerLeftTvOnClickListener,//左上角文字监听
                mListenerTitleTvOnClickListener,//标题监听
                mListenerRightButtonOnClickListener,//通用右侧按钮
                mListenerRightImgOnClickListener,//右侧图标
                mListenerRlayoutOnClickListener;//右侧布局监听

        public Context mContext;

        public ColorStateList resId, rightBtnResId;

        public Param(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Null or empty values are skipped, so passing null later does not clear what an earlier
         * apply set; the visibility flags at the end are always applied.
         */
        public void apply() {
            if (mAppBarDrawble != null) {
                // setBackground is available from API 16; older devices use the older
                // setBackgroundDrawable call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBinding.appBar.setBackground(mAppBarDrawble);
                } else {
                    mBinding.appBar.setBackgroundDrawable(mAppBarDrawble);
                }
            }

            if (mLFDrawble != null) {
                mBinding.backImg.setImageDrawable(mLFDrawble);
            }

            if (mLeftImgOnClickListener != null) {
                mBinding.backImg.setOnClickListener(mLeftImgOnClickListener);
            } else {
                // Without a custom listener, the back image finishes the host activity, but only
                // when AppManagerUtil reports a last activity.
                mBinding.backImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppManagerUtil.getInstance().lastActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(mLeftText)) {
                mBinding.leftTv.setText(mLeftText);
            }
            if (mListenerLeftTvOnClickListener != null) {
                mBinding.leftTv.setOnClickListener(mListenerLeftTvOnClickListener);
            }

            if (!TextUtils.isEmpty(mTitle)) {
                mBinding.fab.setText(mTitle);
            }

            // The ColorStateList lets the title color change with view state such as pressed.
            if (resId != null) {
                mBinding.fab.setTextColor(resId);
            }

            if (mListenerTitleTvOnClickListener != null) {
                mBinding.fab.setOnClickListener(mListenerTitleTvOnClickListener);
            }

            if (!TextUtils.isEmpty(mRLBtnText)) {
                mBinding.rightBtn.setText(mRLBtnText);
            }

            if (mRightButtonDrawble != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBinding.rightBtn.setBackground(mRightButtonDrawble);
                } else {
                    mBinding.rightBtn.setBackgroundDrawable(mRightButtonDrawble);
                }
            }

            if (mListenerRightButtonOnClickListener != null) {
                mBinding.rightBtn.setOnClickListener(mListenerRightButtonOnClickListener);
            }

            if (rightBtnResId != null) {
                mBinding.rightBtn.setTextColor(rightBtnResId);
            }

            if (mRightImgDrawble != null) {
                mBinding.rightImg.setImageDrawable(mRightImgDrawble);
            }

            if (mListenerRightImgOnClickListener != null) {
                mBinding.rightImg.setOnClickListener(mListenerRightImgOnClickListener);
            }

            if (mRLDrawble != null) {
                mBinding.rightRlIcon.setImageDrawable(mRLDrawble);
            }

            if (!TextUtils.isEmpty(num)) {
                mBinding.rightRlTv.setText(num);
            }

            if (mListenerRlayoutOnClickListener != null) {
                mBinding.rightRl.setOnClickListener(mListenerRlayoutOnClickListener);
            }

            // Visibility is set after content and listeners, and every flag is applied on every
            // call, so a false flag hides its view even if content was set for it.
            setViewShow(mBinding.backImg, mShowBackImg);
            setViewShow(mBinding.leftTv, mShowLeftTv);
            setViewShow(mBinding.fab, mShowTitle);
            setViewShow(mBinding.rightBtn, mShowRightButton);
            setViewShow(mBinding.rightRl, mShowRlayout);
            setViewShow(mBinding.rightRlIcon, mShowRLCon);
            setViewShow(mBinding.rightRlTv, mShowRLTv);
            setViewShow(mBinding.rightImg, mShowRightImg);
        }
    }

    public class Builder {
        /**
         * Builder setters only write into this holder and return the Builder for chaining; the
         * views change only in apply.
         */
        private final Param P;

        public Builder(Context context) {
            P = new Param(context);
        }

        /**
         * Despite its name, this sets only the app bar background.
         */
        public Builder setAppBarDrawbleLeftImgDrawble(Drawable app_bar) {
            P.mAppBarDrawble = app_bar;
            return this;
        }

        public Builder setShowBackImg(boolean b) {
            P.mShowBackImg = b;
            return this;
        }

        public Builder setLeftImgDrawble(Drawable drawable) {
            P.mLFDrawble = drawable;
            return this;
        }

        public Builder setLeftImgListener(View.OnClickListener listener) {
            P.mLeftImgOnClickListener = listener;
            return this;
        }

        public Builder setShowLeftTv(boolean b) {
            P.mShowLeftTv = b;
            return this;
        }

        public Builder setLeftTv(String left) {
            P.mLeftText = left;
            return this;
        }

        public Builder setmListenerLeftTv(View.OnClickListener listenerLeftTv) {
            P.mListenerLeftTvOnClickListener = listenerLeftTv;
            return this;
        }

        public Builder setShowTitle(boolean b) {
            P.mShowTitle = b;
            return this;
        }

        public Builder setTitle(String title) {
            P.mTitle = title;
            return this;
        }

        public Builder setResId(ColorStateList color) {
            P.resId = color;
            return this;
        }

        public Builder setListenerTitleTvOnClickListener(View.OnClickListener listener) {
            P.mListenerTitleTvOnClickListener = listener;
            return this;
        }

        public Builder setShowRLButton(boolean b) {
            P.mShowRightButton = b;
            return this;
        }

        public Builder setRightButtonDrawble(Drawable drawable) {
            P.mRightButtonDrawble = drawable;
            return this;
        }

        public Builder setRLBtnText(String rlText) {
            P.mRLBtnText = rlText;
            return this;
        }

        public Builder setRightBtnResId(ColorStateList color) {
            P.rightBtnResId = color;
            return this;
        }

        public Builder setListenerRightButtonOnClickListener(View.OnClickListener listener) {
            P.mListenerRightButtonOnClickListener = listener;
            return this;
        }

        public Builder setShowRightImg(boolean b) {
            P.mShowRightImg = b;
            return this;
        }

        public Builder setListenerRightImgOnClickListener(View.OnClickListener listener) {
            P.mListenerRightImgOnClickListener = listener;
            return this;
        }

        public Builder setRightImgDrawble(Drawable drawable) {
            P.mRightImgDrawble = drawable;
            return this;
        }

        public Builder setShowRlayout(boolean b) {
            P.mShowRlayout = b;
            return this;
        }

        public Builder setListenerRlayoutOnClickListener(View.OnClickListener listener) {
            P.mListenerRlayoutOnClickListener = listener;
            return this;
        }

        public Builder setShowRLCon(boolean b) {
            P.mShowRLCon = b;
            return this;
        }

        public Builder setRLDrawble(Drawable drawable) {
            P.mRLDrawble = drawable;
            return this;
        }

        public Builder setShowRLTv(boolean b) {
            P.mShowRLTv = b;
            return this;
        }

        public Builder setRLNum(String s) {
            P.num = s;
            return this;
        }

        /**
         * Must run after onCreateView; calling it again re-applies all stored settings.
         */
        public Builder apply() {
            P.apply();
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.common_app_bar, container, false);

        // Fired right after binding, so the listener can safely call apply.
        if (listener != null) {
            listener.onActionBarViewCreated(this);
        }
        return mBinding.getRoot();
    }

    /**
     * False maps to GONE rather than INVISIBLE, so hidden elements take up no space in the bar.
     */
    void setViewShow(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Callback invoked once the app bar view has been created.
     */
    public interface LifeCycleListener {

        void onActionBarViewCreated(AppBarFragment appBarFragment);

    }

    /**
     * Only a listener set before onCreateView is notified; setting one afterwards does not fire it
     * for the current view.
     */
    public void setLifeCycleListener(LifeCycleListener l) {
        listener = l;
    }
}

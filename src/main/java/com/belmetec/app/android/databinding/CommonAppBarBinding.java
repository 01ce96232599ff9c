/*
 * Holds typed references to the shared app bar's views, resolved by id once from the root.
 */
package com.belmetec.app.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belmetec.app.android.R;

/**
 * Binding of layout common_app_bar.
 */
public class CommonAppBarBinding extends ViewDataBinding {
    public final RelativeLayout appBar;
    public final ImageView backImg;
    public final TextView leftTv;
    /**
     * The fab field is a TextView, and ListAndAppBarTest reads the bar's title text from this id.
     */
    public final TextView fab;
    public final Button rightBtn;
    public final ImageView rightImg;
    public final ImageView rightRlIcon;
    public final TextView rightRlTv;
    public final RelativeLayout rightRl;

    /**
     * Each lookup uses root.findViewById, which also matches the root itself. Any id missing from
     * the layout leaves its field null for the life of the binding.
     */
    public CommonAppBarBinding(View root) {
        super(root);
        appBar = root.findViewById(R.id.app_bar);
        backImg = root.findViewById(R.id.back_img);
        leftTv = root.findViewById(R.id.left_tv);
        fab = root.findViewById(R.id.fab);
        rightBtn = root.findViewById(R.id.right_btn);
        rightImg = root.findViewById(R.id.right_img);
        rightRlIcon = root.findViewById(R.id.right_rl_icon);
        rightRlTv = root.findViewById(R.id.right_rl_tv);
        rightRl = root.findViewById(R.id.right_rl);
    }
}

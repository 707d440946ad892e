/*
 * Builds a photo preview dialog in code: a centred caption, a picture box 280 dp high and a row of
 * two equal-width buttons. The constructor applies the defaults from setNewTakeAPhoto. A caller
 * can then pass its own DialogButtonPictureStyle to init, which restyles both buttons and sets
 * their click actions, and fill the caption and picture with setPart and setPictureShow.
 */
package com.galmeza.knockv2.customview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeza.knockv2.entity.DialogButtonPictureStyle;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.utils.ImageUtils;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

/**
 * Preview of a stored photo: the part's name, the picture and two buttons styled by a
 * DialogButtonPictureStyle (left and right). Until init is given another style it shows the
 * setNewTakeAPhoto defaults.
 */
public class DialogTakePicture extends Dialog {
    private final Activity activity;
    private final TextView tvPart;
    private final ImageView ivPicture;
    private final TextView btnLeft;
    private final TextView btnRight;

    public DialogTakePicture(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // All sizes go through dp, so the layout keeps its physical size across screen densities.
        int pad = dp(16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        tvPart = new TextView(activity);
        tvPart.setGravity(Gravity.CENTER);
        tvPart.setPadding(0, 0, 0, pad);
        root.addView(tvPart);

        ivPicture = new ImageView(activity);
        ivPicture.setAdjustViewBounds(true);
        ivPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(ivPicture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(280)));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        btnLeft = button(buttons);
        btnRight = button(buttons);
        root.addView(buttons);

        setContentView(root);
        // Calling init here gives the buttons text and a close action even if the caller never
        // styles them.
        init(setNewTakeAPhoto(new DialogButtonPictureStyle()));
    }

    public void setPart(String part) {
        tvPart.setText(part);
    }

    public void setPictureShow(String path) {
        // A null or empty path clears the image instead of reading a file.
        Bitmap bitmap = path != null && !path.isEmpty() ? ImageUtils.resize(path, 800, 0) : null;
        ivPicture.setImageBitmap(bitmap);
    }

    /**
     * Fills the style with the defaults of a preview: close on the left, take a new photo on the
     * right (both only close the dialog until a listener is set).
     */
    public DialogButtonPictureStyle setNewTakeAPhoto(DialogButtonPictureStyle style) {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();
        // Only the texts and listeners are overwritten; the style's resource ids stay as the
        // caller set them.
        style.txtLeft = wordCommon.getBtnCancel();
        style.txtRight = wordCommon.getLbTakePhoto();
        style.leftClicked = null;
        style.rightClicked = null;
        return style;
    }

    public void init(DialogButtonPictureStyle style) {
        apply(btnLeft, style.txtLeft, style.bgLeftResId, style.icLeftResId, style.txtLeftColorResId, style.leftClicked);
        apply(btnRight, style.txtRight, style.bgRightResId, style.icRightResId, style.txtRightColorResId, style.rightClicked);
    }

    private void apply(TextView button, String text, int bgResId, int icResId, int colorResId, final View.OnClickListener listener) {
        button.setText(text);
        // A zero id keeps the current background, and below, the current text colour. The icon is
        // always replaced, so 0 removes it.
        if (bgResId != 0)
            button.setBackgroundResource(bgResId);
        button.setCompoundDrawablesWithIntrinsicBounds(icResId, 0, 0, 0);
        if (colorResId != 0)
            button.setTextColor(Utils.getColor(activity, colorResId));
        // This fallback means a style without a click action still leaves a button that closes the
        // dialog.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private TextView button(LinearLayout parent) {
        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setCompoundDrawablePadding(dp(8));
        // Width 0 with weight 1 splits the row equally between the two buttons, whatever their
        // text length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(dp(4), 0, dp(4), 0);
        parent.addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Rounds density-scaled pixels: at density 2.75, dp(16) is 44 and dp(280) is 770.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}

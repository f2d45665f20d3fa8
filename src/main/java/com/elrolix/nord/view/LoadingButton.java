/*
 * A card-styled button that, when tapped, fills from left to right over a configured time and can
 * show the percentage in its label. Colors, initial text, progress format and duration come from
 * XML attributes read in the constructor. A tap disables the button, starts the fill animation and
 * calls ClickListener.onClick. onFinish follows when the fill reaches 100 percent.
 */
package com.elrolix.nord.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elrolix.nord.AppResourceIds;
import com.elrolix.nord.databinding.LayoutLoadingBtnBinding;

public class LoadingButton extends CardView {

    private LayoutLoadingBtnBinding binding;
    private int duration;
    private String progressFormat;

    public LoadingButton(@NonNull Context context) {
        this(context, null);
    }

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout attached to this card, so its views become children of the button.
        binding = LayoutLoadingBtnBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableIds.LoadingButton);

        // When an attribute is absent, the defaults are a transparent card, a gray fill and a 2000
        // ms duration; missing texts come back null.
        int cardColor = styledAttrs.getColor(AppResourceIds.StyleableIds.LoadingButton_loadingBackground, Color.TRANSPARENT);
        int loadingColor = styledAttrs.getColor(AppResourceIds.StyleableIds.LoadingButton_loadingForground, Color.GRAY);
        String content = styledAttrs.getString(AppResourceIds.StyleableIds.LoadingButton_loadingInitText);
        progressFormat = styledAttrs.getString(AppResourceIds.StyleableIds.LoadingButton_loadingPbText);
        duration = styledAttrs.getInt(AppResourceIds.StyleableIds.LoadingButton_loadingDuration, 2000);
        // The TypedArray must be recycled after the last read, which is why every value is copied
        // out above.
        styledAttrs.recycle();

        binding.getRoot().setCardBackgroundColor(cardColor);
        binding.loadingButton.setBackgroundColor(loadingColor);
        binding.contentText.setText(content);

        binding.loadingButton.setOnClickListener(v -> {
            startAnim();
            if (mClickListener != null) {
                mClickListener.onClick();
            }
        });
    }

    /**
     * Disables the fill view for the run, and nothing in this class enables it again, so a later
     * tap gets no click.
     */
    private void startAnim() {
        binding.loadingButton.setEnabled(false);
        // A pivot at the left edge makes scaleX grow from the left rather than from the center.
        binding.loadingButton.setPivotX(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.loadingButton, "scaleX", 0, 1);
        animator.setDuration(duration);
        animator.start();
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Truncates the fraction to a whole percent, so 0.437 becomes 43; the format string
            // receives that int as its only argument.
            int progress = (int) (value * 100);
            // Without a progress format the label keeps its text.
            if (progressFormat != null) {
                binding.contentText.setText(String.format(progressFormat, progress));
            }
            if (progress == 100) {
                if (mClickListener != null) {
                    mClickListener.onFinish();
                }
            }
        });

    }

    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {

        void onClick();

        void onFinish();
    }
}

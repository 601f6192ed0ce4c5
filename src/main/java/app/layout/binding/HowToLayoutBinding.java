/*
 * Abstract base for the how-to sheet: a subclass passes in the sheet's views and this keeps the
 * four screenshots, the first two captions, the heading and the two hideable rows under step
 * names. It extends ViewDataBinding directly, so a concrete subclass must supply executeBindings,
 * hasPendingBindings, invalidateAll, setVariable and onFieldChange itself.
 */
package app.layout.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The how-to sheet (layout_how_to): a title, four steps with a screenshot each and an ad slot.
 * Steps three and four sit in LLHowToLayout and LLHowToOne, which screens showing only two steps
 * hide.
 */
public abstract class HowToLayoutBinding extends ViewDataBinding {
    public final ImageView stepOneImage, stepTwoImage, stepThreeImage, stepFourImage;
    public final TextView stepOneText, stepTwoText, titleText;
    public final LinearLayout stepThreeLayout, stepFourLayout;

    /**
     * Many arguments share a type, so order matters: rows, frame, four images, container, q_game,
     * four captions, then two headings.
     */
    public HowToLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout LLHowToLayout, LinearLayout LLHowToOne, FrameLayout frame_qureck, ImageView im_howto1, ImageView im_howto2, ImageView im_howto3, ImageView im_howto4, LinearLayout native_container, ImageView q_game, TextView tvHowTo1, TextView tvHowTo2, TextView tvHowTo3, TextView tvHowTo4, TextView tvHowToHeadOne, TextView tvHowToHeadTwo) {
        super(bindingComponent, root, localFieldCount);
        this.stepOneImage = im_howto1;
        this.stepTwoImage = im_howto2;
        this.stepThreeImage = im_howto3;
        this.stepFourImage = im_howto4;
        this.stepOneText = tvHowTo1;
        this.stepTwoText = tvHowTo2;
        this.titleText = tvHowToHeadOne;
        this.stepThreeLayout = LLHowToLayout;
        this.stepFourLayout = LLHowToOne;
    }
}

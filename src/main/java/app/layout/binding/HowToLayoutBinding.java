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
 * hide. Each screen reads these views under its own names, so the names are aliases.
 */
public abstract class HowToLayoutBinding extends ViewDataBinding {
    public final ImageView stepOneImage, stepImage1, imageStepOne, screenshotOne;
    public final ImageView stepTwoImage, stepImage2, imageStepTwo, screenshotTwo;
    public final ImageView stepThreeImage, stepImage3, imageStepThree, screenshotThree;
    public final ImageView stepFourImage, stepImage4, imageStepFour, screenshotFour;
    public final TextView stepOneText, stepText1, textStepOne;
    public final TextView stepTwoText, stepText2, textStepTwo;
    public final TextView titleText, textTitle, howToTitle;
    /** Step three. */
    public final LinearLayout optionalStepView, extraStepText, extraStepLayout, stepThreeLayout;
    /** Step four. */
    public final LinearLayout optionalHintView, optionalNoteView, extraStepImage, extraNoteLayout, stepFourLayout;

    public HowToLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout LLHowToLayout, LinearLayout LLHowToOne, FrameLayout frame_qureck, ImageView im_howto1, ImageView im_howto2, ImageView im_howto3, ImageView im_howto4, LinearLayout native_container, ImageView q_game, TextView tvHowTo1, TextView tvHowTo2, TextView tvHowTo3, TextView tvHowTo4, TextView tvHowToHeadOne, TextView tvHowToHeadTwo) {
        super(bindingComponent, root, localFieldCount);
        this.stepOneImage = this.stepImage1 = this.imageStepOne = this.screenshotOne = im_howto1;
        this.stepTwoImage = this.stepImage2 = this.imageStepTwo = this.screenshotTwo = im_howto2;
        this.stepThreeImage = this.stepImage3 = this.imageStepThree = this.screenshotThree = im_howto3;
        this.stepFourImage = this.stepImage4 = this.imageStepFour = this.screenshotFour = im_howto4;
        this.stepOneText = this.stepText1 = this.textStepOne = tvHowTo1;
        this.stepTwoText = this.stepText2 = this.textStepTwo = tvHowTo2;
        this.titleText = this.textTitle = this.howToTitle = tvHowToHeadOne;
        this.optionalStepView = this.extraStepText = this.extraStepLayout = this.stepThreeLayout = LLHowToLayout;
        this.optionalHintView = this.optionalNoteView = this.extraStepImage = this.extraNoteLayout = this.stepFourLayout = LLHowToOne;
    }
}

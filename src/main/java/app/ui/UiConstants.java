package app.ui;

import com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.R;

/**
 * The view ids of the theme screen: the twenty colour swatches and its OK and Cancel buttons.
 * Declared final, so nothing can extend it.
 */
public final class UiConstants {
    public static final int b1 = R.id.b1, b2 = R.id.b2, b3 = R.id.b3, b4 = R.id.b4, b5 = R.id.b5,
            b6 = R.id.b6, b7 = R.id.b7, b8 = R.id.b8, b9 = R.id.b9, b10 = R.id.b10,
            b11 = R.id.b11, b12 = R.id.b12, b13 = R.id.b13, b14 = R.id.b14, b15 = R.id.b15,
            b16 = R.id.b16, b17 = R.id.b17, b18 = R.id.b18, b19 = R.id.b19, b20 = R.id.b20;
    public static final int okBtn = R.id.okBtn, cancelBtn = R.id.cancelBtn;
}

/*
 * Holds the views UserListBinding maps from its layout and publishes several of them under more
 * than one name. Each view is stored once under its layout-derived name and again under alias
 * names. Every alias is a final field assigned the same reference in the constructor, so all names
 * for a view point to one object, and a change made through one name shows through the others.
 * UserListBinding passes the header from slot 2 and localFieldCount 1.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserListBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.LinearLayout LLLoginInstagram;
    public final android.widget.LinearLayout LLStories;
    public final androidx.recyclerview.widget.RecyclerView RVStories;
    public final androidx.recyclerview.widget.RecyclerView RVUserList;
    public final android.widget.Switch SwitchLogin;
    public final android.widget.EditText etText;
    public final android.widget.FrameLayout frameContainer;
    public final HeaderLayoutBinding header;
    public final android.widget.ImageView imDownload;
    public final android.widget.ProgressBar prLoadingBar;
    public final android.widget.TextView tvDownload;
    public final android.widget.TextView tvHowTo;
    public final android.widget.TextView tvOptionName;
    public final android.widget.TextView tvViewStories;
    // The names the site screens read these views under
    public final android.widget.EditText searchEdit, urlInput;
    /**
     * Same object as header.
     */
    public final HeaderLayoutBinding toolbar;
    /**
     * downloadText and downloadButton both hold tvDownload, and optionNameText and appNameText
     * both hold tvOptionName. optionTagText is the one field here that references tvOptionTag.
     */
    public final android.widget.TextView downloadText, downloadButton, optionNameText, appNameText, optionTagText;
    /**
     * howToText, howToButton and howToUseButton all hold tvHowTo, and loggedInText holds
     * tvViewStories.
     */
    public final android.widget.TextView howToText, howToButton, howToUseButton, loggedInText;
    public final android.widget.ImageView downloadIcon, actionButton;
    public final android.widget.Switch loginSwitch;
    public final android.widget.LinearLayout privateOptionLayout, loginButton;

    /**
     * UserListBinding supplies these from its bindings array, for example et_text from slot 12,
     * imDownload from slot 13 and SwitchLogin from slot 21.
     */
    public UserListBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout LLLoginInstagram, android.widget.LinearLayout LLStories, android.widget.LinearLayout RLDownloadLayout, android.widget.RelativeLayout RLEdittextLayout, android.widget.RelativeLayout RLTopLayout, androidx.recyclerview.widget.RecyclerView RVStories, androidx.recyclerview.widget.RecyclerView RVUserList, android.widget.Switch SwitchLogin, android.widget.RelativeLayout ad_layout, android.widget.LinearLayout banner_container, android.widget.EditText et_text, android.widget.FrameLayout frame_qureck, HeaderLayoutBinding header, android.widget.ImageView imDownload, android.widget.ProgressBar pr_loading_bar, android.widget.ImageView q_game, android.widget.RelativeLayout qureka1, android.widget.RelativeLayout qureka2, android.widget.TextView tvDownload, android.widget.TextView tvHowTo, android.widget.TextView tvOptionName, android.widget.TextView tvOptionTag, android.widget.TextView tvViewStories) {
        super(bindingComponent, root, localFieldCount);
        this.LLLoginInstagram = LLLoginInstagram;
        this.LLStories = LLStories;
        this.RVStories = RVStories;
        this.RVUserList = RVUserList;
        this.SwitchLogin = SwitchLogin;
        this.etText = et_text;
        this.frameContainer = frame_qureck;
        this.header = header;
        this.imDownload = imDownload;
        this.prLoadingBar = pr_loading_bar;
        this.tvDownload = tvDownload;
        this.tvHowTo = tvHowTo;
        this.tvOptionName = tvOptionName;
        this.tvViewStories = tvViewStories;
        // The chained assignment stores et_text in urlInput, then stores the same value in
        // searchEdit, so these two and etText refer to one EditText.
        this.searchEdit = this.urlInput = et_text;
        this.toolbar = header;
        this.downloadText = this.downloadButton = tvDownload;
        this.downloadIcon = this.actionButton = imDownload;
        this.optionNameText = this.appNameText = tvOptionName;
        this.optionTagText = tvOptionTag;
        // These three names all point to tvHowTo, so a click listener set through any one of them
        // replaces a listener set through another.
        this.howToText = this.howToButton = this.howToUseButton = tvHowTo;
        this.loginSwitch = SwitchLogin;
        // The private-account row, tapped to log in or out, and its text
        this.privateOptionLayout = this.loginButton = LLLoginInstagram;
        // loggedInText reads the same TextView as tvViewStories.
        this.loggedInText = tvViewStories;
    }
}

package app.ui.projector.data;

/**
 * An item with a title and a subtitle.
 *
 */
public class TitledItem {
    public String subtitle;
    public String title;

    /**
     * The argument order is subtitle first, then title.
     */
    public TitledItem(String subtitle, String title, String background) {
        this.subtitle = subtitle;
        this.title = title;
    }

}

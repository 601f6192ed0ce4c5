package app.ui.projector.data;

/**
 * An item with a title and a subtitle.
 *
 */
public class TitledItem {
    public String subtitle;
    public String title;

    public TitledItem(String title, String subtitle, String background) {
        this.subtitle = subtitle;
        this.title = title;
    }

}

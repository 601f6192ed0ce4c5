package app.listener.item;

import android.view.View;

/**
 * Represents actions processed on an item, a click event along with the view's position.
 *
 */
public interface ItemActionListener {
    /**
     * An item's click event is dispatched with view's position.
     *
     * @param viewPosition The position of the item bound to the view
     * @param view         View involved in the click event
     */
    public void onItemClick(int viewPosition, View view);

    /**
     * An item's long click event is dispatched with view's position.
     *
     * @param viewPosition The position of the item bound to the view
     * @param view         View involved in the click event
     */
    public void onItemLongClick(int viewPosition, View view);

    /**
     * An item's menu click event is dispatched with the view's position.
     *
     * @param viewPosition The position of the item bound to the view
     * @param view         View involved in the click event
     */
    public void onItemMenuClick(int viewPosition, View view);
}

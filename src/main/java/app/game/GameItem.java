/*
 * Holds the drawable resource id that one game tile shows.
 */
package app.game;

public class GameItem {
    public  int imageRes;

    public GameItem(int imageRes){
        this.imageRes=imageRes;
    }

}

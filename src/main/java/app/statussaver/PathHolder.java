/*
 * Stores one path string; only the path argument is kept.
 */
package app.statussaver;

public class PathHolder {

    public String path ;

    public PathHolder(String path, String name ){
        this.path = path ;
    }

}

/*
 * Declares a serializable class whose body is empty, so its instances hold no data.
 */
package app.gallery.model.store;

import java.io.Serializable;

public class CheckableEntry  implements Serializable {
}

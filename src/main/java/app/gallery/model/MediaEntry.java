/*
 * Declares an empty serializable class whose instances carry no state beyond their type.
 */
package app.gallery.model;

import java.io.Serializable;

public class MediaEntry implements Serializable {
}

/*
 * Pairs an integer with a text string, both held in public mutable fields.
 */
package app.gallery.whatsapp;

public class TextItem {
   public int number;
   public String text;

   public TextItem(int number, String text) {
      this.number = number;
      this.text = text;
   }
}

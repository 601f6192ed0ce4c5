/*
 * Holds a latest-version string and its download URL, and toString prints both in quotes.
 */
package app.gallery.whatsapp;

public class UpdateInfo {
   public String latestVersion;
   public String downloadUrl;

   public UpdateInfo(String latestVersion, String downloadUrl) {
      this.latestVersion = latestVersion;
      this.downloadUrl = downloadUrl;
   }

   /**
    * For example, version 2.1 and URL u give Update{latestVersion='2.1', downloadUrl='u'}, and a
    * null field prints as null.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Update{latestVersion=\'");
      sb.append(this.latestVersion);
      sb.append('\'');
      sb.append(", downloadUrl=\'");
      sb.append(this.downloadUrl);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
   }
}

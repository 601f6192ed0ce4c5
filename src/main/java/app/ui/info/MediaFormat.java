package app.ui.info;

import java.text.DecimalFormat;

/**
 * Holds static methods to provide information about a media file.
 *
 */
public class MediaFormat {

    /**
     * Formats a duration into a human readable format.
     *
     * @param duration The duration
     * @return The formatted string
     */
    public static String formatDuration(int duration) {
        // duration is in milliseconds. For example, 3,725,000 ms gives 1 h, 2 min, 5 s, shown as
        // 01:02:05. Under an hour only mm:ss is shown.
        int hours = duration / (1000 * 60 * 60);
        int minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String time = "";
        if (hours > 0)
            time += String.format("%02d:%02d:%02d", hours, minutes, seconds);
        else
            time += String.format("%02d:%02d", minutes, seconds);
        return time;
    }

    /**
     * Formats the file size into a human readable format.
     *
     * @param val File size in bytes
     * @return Human readable form
     */
    public static String formatSize(long val) {
        // Zero and negative sizes return a bare "0" with no unit. This also keeps log10 off
        // non-positive input.
        if (val <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Each power of 1024 moves up one unit. For example, 1,572,864 bytes gives about 2.06,
        // which truncates to 2 and is shown as "1.5 MB".
        int digitGroups = (int) (Math.log10(val) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(val / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}

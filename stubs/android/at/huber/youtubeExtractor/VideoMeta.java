// Stand-in for android-youtubeExtractor's VideoMeta (at.huber.youtubeExtractor, not served): the
// video's details, which nothing here reads.
package at.huber.youtubeExtractor;

public class VideoMeta {
}

package app.model.folder;

/**
 * Contains the media file properties: name, size, resolution, etc.
 *
 */

public class FileProperties {
	
	/**
	 * Target file name
	 */
	public String fileName;
	/**
	 * Target file location (path)
	 */
	public String location;
	/**
	 * Target file length
	 */
	public String duration;
	/**
	 * Target file size
	 */
	public String size;
	/**
	 * Target file resolution
	 */
	public String resolution;
}

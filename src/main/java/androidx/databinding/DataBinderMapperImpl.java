/*
 * Registers the mapper of the hdvideoplayer package with the merged mapper, so binding lookups
 * made through this class are answered by that one mapper.
 */
package androidx.databinding;

/**
 * Generated in a normal build: DataBindingUtil creates it to find the app's bindings. The app's
 * mapper lists the downloader's mapper and the library adapters' mapper as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pridatec.saxvideoplayer.allformatvideoplayer.hdvideoplayer.DataBinderMapperImpl());
    }
}

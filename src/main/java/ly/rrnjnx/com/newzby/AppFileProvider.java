package ly.rrnjnx.com.newzby;

import android.support.v4.content.FileProvider;

/**
 * An app file provider.
 */
public class AppFileProvider extends FileProvider {
}

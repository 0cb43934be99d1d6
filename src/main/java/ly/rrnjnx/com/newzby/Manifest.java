/*
 * Holds the permission name string declared for JPush messages.
 */
package ly.rrnjnx.com.newzby;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "ly.rrnjnx.com.newzby.permission.JPUSH_MESSAGE";
    }
}

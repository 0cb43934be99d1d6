// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.UpdateBuilder); not the library's code.
package org.lzh.framework.updatepluginlib;

/**
 * Update check. There is no update server for this build, so a check never finds a newer version
 * and nothing is shown.
 */
public class UpdateBuilder {

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        // No update source is configured: the installed version is the latest.
    }
}

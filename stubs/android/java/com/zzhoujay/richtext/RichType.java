// Stand-in for RichText (com.zzhoujay.richtext.RichType); not the library's code.
package com.zzhoujay.richtext;

/**
 * The markup of a RichText source.
 */
public enum RichType {
    html
}

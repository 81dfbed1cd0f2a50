/*
 * Empty class; the WatermarkDrawable constructor accepts one and ignores it.
 */
package app.util;

public class StyleBase
{
}

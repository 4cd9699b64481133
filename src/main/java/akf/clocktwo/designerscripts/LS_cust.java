/*
 * Applies the general layout variant: it auto-scales every view at rate 0.3, then pins panel pnlab
 * to the top at the full layout width.
 */
package akf.clocktwo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cust {
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(views);
 // Set after scaleAll so that scaling does not change these values.
 views.get("pnlab").vw.setTop(0);
 views.get("pnlab").vw.setWidth((int)(1*width));


}
}

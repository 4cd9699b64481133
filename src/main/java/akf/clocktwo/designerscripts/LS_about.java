/*
 * Applies the general layout variant by auto-scaling every view at rate 0.3, with no further
 * adjustments.
 */
package akf.clocktwo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_about {
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(views);


}
}
